package ca.midenex.headintheclouds.client.renderer.entity.layers;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.model.entity.FalseProphetModel;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.entity.enemy.FalseProphet;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * The charged aura of a powered False Prophet. It draws a second copy of the body, baked from its
 * own layer location (the same geometry; the renderer bakes it), posed like the body and pulsing
 * in brightness.
 */
public class FalseProphetPowerLayer extends RenderLayer<FalseProphet, FalseProphetModel<FalseProphet>> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(HITCMod.prefix("false_prophet"), "power");
    private static final ResourceLocation POWER_LOCATION = HITCMod.prefix("textures/entity/false_prophet/power.png");
    private final FalseProphetModel<FalseProphet> model;

    public FalseProphetPowerLayer(RenderLayerParent<FalseProphet, FalseProphetModel<FalseProphet>> parent, ModelPart root) {
        super(parent);
        this.model = new FalseProphetModel<>(root);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, FalseProphet prophet, float limbSwing, float limbSwingAmount, float subTick, float age, float netHeadYaw, float headPitch) {
        // When this check fails, nothing is drawn and no buffer is requested.
        if (!prophet.m_7090_()) return;
        // This model is separate from the parent's, so it must be posed here with the same values
        // each frame, or the aura lags behind the body.
        this.model.m_6973_(prophet, limbSwing, limbSwingAmount, age, netHeadYaw, headPitch);
        // Brightness pulses between 0.5 and 1 once every 40 ticks.
        float pulse = Mth.m_14031_(age * ((float) Math.PI / 20F)) * 0.25F + 0.75F;
        VertexConsumer vertexconsumer = bufferSource.m_6299_(HITCRenderTypes.entityUnshadedGlow(POWER_LOCATION, true));
        // 15728640 is 15 shifted left by 20, which is sky light 15 and block light 0, so the
        // aura's brightness does not depend on where the prophet stands.
        this.model.m_7695_(poseStack, vertexconsumer, 15728640, OverlayTexture.f_118083_, pulse, pulse, pulse, 1.0F);
    }
}
