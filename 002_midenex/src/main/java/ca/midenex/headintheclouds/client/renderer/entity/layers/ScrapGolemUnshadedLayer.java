package ca.midenex.headintheclouds.client.renderer.entity.layers;

import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.entity.enemy.AbstractScrapGolem;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws a scrap golem's emissive texture at full brightness. The lights fade out as the golem
 * shuts down and come back as it wakes.
 */
public class ScrapGolemUnshadedLayer<T extends AbstractScrapGolem, M extends EntityModel<T>> extends RenderLayer<T, M> {
    /**
     * The client counts the shutdown time from 0 to 20 ticks.
     */
    private static final float SHUTDOWN_TICKS = 20.0F;
    private final RenderType renderType;

    public ScrapGolemUnshadedLayer(RenderLayerParent<T, M> parent, ResourceLocation emissive) {
        super(parent);
        // The texture never changes, so the render type is built once here.
        this.renderType = HITCRenderTypes.entityUnshaded(emissive, false);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T golem, float limbSwing, float limbSwingAmount, float subTick, float age, float bodyX, float headX) {
        // At shutdown time 0 the lights are at full strength; at 20 they are off.
        float lit = 1.0F - Math.min(golem.getShutdownTime(subTick) / SHUTDOWN_TICKS, 1.0F);
        // A fully shut down golem returns here, so no buffer is requested for a pass that would
        // draw nothing.
        if (lit <= 0.0F) return;
        VertexConsumer vertexconsumer = bufferSource.m_6299_(renderType);
        // lit goes into red, green and blue alike while alpha stays 1, so the lights dim toward
        // black rather than turning see-through. Ten ticks into shutdown, each channel is 0.5.
        this.m_117386_().m_7695_(poseStack, vertexconsumer, 15728640, LivingEntityRenderer.m_115338_(golem, 0.0F), lit, lit, lit, 1.0F);
    }
}
