/*
 * Draws one of sixteen eyebrow textures over a celestizen's model. The texture is chosen each
 * frame from the entity's getEyebrows() value and drawn at a fixed light value with no colour
 * change.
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

public class CelestizenEyebrowsLayer<T extends Celestizen, M extends CelestizenModel<T>> extends RenderLayer<T, M> {
    /**
     * The array is built once when the class loads and is shared by every instance of this layer.
     */
    private static final ResourceLocation[] EYEBROWS_LOCATION = createEyebrows();

    private static ResourceLocation[] createEyebrows() {
        // Entry e holds eyebrows_e.png, so index 0 maps to eyebrows_0.png and index 15 to
        // eyebrows_15.png.
        ResourceLocation[] out = new ResourceLocation[16];
        for (int e = 0; e < out.length; e++) {
            out[e] = new ResourceLocation("head_in_the_clouds", "textures/entity/celestizen/eyebrows/eyebrows_" + e + ".png");
        }
        return out;
    }

    public CelestizenEyebrowsLayer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    public RenderType renderType(ResourceLocation texture) {
        return HITCRenderTypes.entityUnshaded(texture, false);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float subTick, float age, float bodyX, float headX) {
        // getEyebrows() must return a value from 0 to 15; any other value makes this lookup throw
        // ArrayIndexOutOfBoundsException.
        VertexConsumer vertexconsumer = bufferSource.m_6299_(this.renderType(EYEBROWS_LOCATION[entity.getEyebrows()]));
        // packedLight is ignored in favour of a fixed light value, and the colour arguments of
        // 1.0F leave the texture unchanged.
        this.m_117386_().m_7695_(poseStack, vertexconsumer, 15728640, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
