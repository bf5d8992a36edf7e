/*
 * Draws the parent model a second time with one fixed texture through an entityUnshaded render
 * type. It uses a fixed light value instead of the entity's packedLight.
 */
package ca.midenex.headintheclouds.client.renderer.entity.layers;

import ca.midenex.headintheclouds.registry.HITCRenderTypes;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class UnshadedLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private final RenderType renderType;
    public UnshadedLayer(RenderLayerParent<T, M> parent, ResourceLocation textureUnshaded) {
        super(parent);
        // The render type is built once here and reused for every frame, since the texture never
        // changes after construction.
        this.renderType = HITCRenderTypes.entityUnshaded(textureUnshaded, false);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float subTick, float age, float bodyX, float headX) {
        VertexConsumer vertexconsumer = bufferSource.m_6299_(renderType);
        // Unlike the other layers, the overlay here comes from LivingEntityRenderer.m_115338_ for
        // this entity with 0.0F, so it is computed per entity rather than being a constant.
        m_117386_().m_7695_(poseStack, vertexconsumer, 15728640, LivingEntityRenderer.m_115338_(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
