/*
 * Picks one of three caller-supplied eye textures for a greater celestizen each frame, based on
 * its died flag and the value of m_21223_(). It then draws the model with that texture at a fixed
 * light value, untinted.
 */
package ca.midenex.headintheclouds.client.renderer.entity.layers;

import ca.midenex.headintheclouds.client.model.entity.GreaterCelestizenModel;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class GreaterCelestizenEyesLayer<T extends GreaterCelestizen, M extends GreaterCelestizenModel<T>> extends RenderLayer<T, M> {
    private final ResourceLocation textureNeutral;
    private final ResourceLocation textureFurious;
    private final ResourceLocation textureAngry;

    /**
     * The argument order is neutral, furious, angry. The fields are assigned in a different order
     * but each by name, so callers must pass furious second and angry third.
     */
    public GreaterCelestizenEyesLayer(RenderLayerParent<T, M> parent, ResourceLocation textureNeutral, ResourceLocation textureFurious, ResourceLocation textureAngry) {
        super(parent);
        this.textureNeutral = textureNeutral;
        this.textureAngry = textureAngry;
        this.textureFurious = textureFurious;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float subTick, float age, float bodyX, float headX) {
        // getDied() overrides everything else. Otherwise an m_21223_() value above 100 gives
        // neutral, so 101 shows neutral while exactly 100 already shows angry.
        VertexConsumer vertexconsumer = bufferSource.m_6299_(this.renderType(entity.getDied() ? textureFurious : (entity.m_21223_() > 100 ? textureNeutral : textureAngry)));
        this.m_117386_().m_7695_(poseStack, vertexconsumer, 15728640, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    public RenderType renderType(ResourceLocation texture) {
        return HITCRenderTypes.entityUnshaded(texture, false);
    }
}
