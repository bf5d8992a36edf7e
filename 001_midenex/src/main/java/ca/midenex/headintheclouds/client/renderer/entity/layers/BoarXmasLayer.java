/*
 * Adds a second pass over the boar's model that draws a nose texture, but only while
 * HolidayManager.instance.isXmas() returns true. Each pass picks a baby or adult texture, wraps it
 * in the render type from renderType, and scales the colour by a sine-based pulse.
 */
package ca.midenex.headintheclouds.client.renderer.entity.layers;

import ca.midenex.headintheclouds.client.model.entity.BoarModel;
import ca.midenex.headintheclouds.config.HolidayManager;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.entity.animal.Boar;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class BoarXmasLayer<T extends Boar, M extends BoarModel<T>> extends RenderLayer<T, M> {
    private static final ResourceLocation NOSE_LOCATION = new ResourceLocation("head_in_the_clouds", "textures/entity/blossie_boar/nose_xmas.png");
    private static final ResourceLocation NOSE_LOCATION_BABY = new ResourceLocation("head_in_the_clouds", "textures/entity/blossie_boar/baby_nose_xmas.png");
    public BoarXmasLayer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    public RenderType renderType(ResourceLocation texture) {
        return HITCRenderTypes.entityUnshaded(texture, false);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T boar, float limbSwing, float limbSwingAmount, float subTick, float age, float bodyX, float headX) {
        if (!HolidayManager.instance.isXmas()) return;
        // When boar.m_6162_() is true the baby texture is used; otherwise the adult one is.
        VertexConsumer vertexconsumer = bufferSource.m_6299_(this.renderType(boar.m_6162_() ? NOSE_LOCATION_BABY : NOSE_LOCATION));
        // The pulse stays between 0.6 and 1.0, and one cycle takes about 40 age units at the
        // normal rate. For example, age 10 gives sin(1.571)≈1 and a glow of 1.0, while age 30
        // gives 0.6. When m_21660_() is true the rate doubles, giving a 20-unit cycle.
        float glow = (float)Math.sin(age * (boar.m_21660_() ? 2 : 1) * 0.157075F) * 0.2F + 0.8F;
        // A fixed light value replaces packedLight, and glow feeds all three colour channels with
        // an alpha of 1.
        this.m_117386_().m_7695_(poseStack, vertexconsumer, 15728640, OverlayTexture.f_118083_, glow, glow, glow, 1.0F);
    }
}
