/*
 * Draws an extra eye texture over a celestizen's model each frame, using textures the renderer
 * passes in at construction. The choice depends on the entity's beam state. The chosen texture
 * goes through renderType, which wraps it with HITCRenderTypes.entityUnshaded.
 */
package ca.midenex.headintheclouds.client.renderer.entity.layers;

import ca.midenex.headintheclouds.client.model.entity.CelestizenModel;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.entity.Celestizen;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Switches between two caller-supplied eye textures depending on whether the celestizen's beam is
 * active.
 */
public class CelestizenEyesLayer<T extends Celestizen, M extends CelestizenModel<T>> extends RenderLayer<T, M> {
    /**
     * Both textures come from the caller and stay fixed for the life of the layer; this class
     * builds no texture paths itself.
     */
    private final ResourceLocation textureNeutral, textureBeaming;

    public CelestizenEyesLayer(RenderLayerParent<T, M> parent, ResourceLocation textureNeutral, ResourceLocation textureBeaming) {
        super(parent);
        this.textureNeutral = textureNeutral;
        this.textureBeaming = textureBeaming;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T celestizen, float limbSwing, float limbSwingAmount, float subTick, float age, float bodyX, float headX) {
        // Without an active beam the neutral texture shows; while the beam is active the beaming
        // one does.
        VertexConsumer vertexconsumer = bufferSource.m_6299_(this.renderType(celestizen.getBeamAttack() == null || celestizen.getBeamAttack().isStopped() ? textureNeutral : textureBeaming));
        // The fixed light value stands in for packedLight, so the eyes look the same whatever the
        // light at the entity. The 1.0F colours leave the texture untinted.
        this.m_117386_().m_7695_(poseStack, vertexconsumer, 15728640, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    public RenderType renderType(ResourceLocation texture) {
        return HITCRenderTypes.entityUnshaded(texture, false);
    }
}
