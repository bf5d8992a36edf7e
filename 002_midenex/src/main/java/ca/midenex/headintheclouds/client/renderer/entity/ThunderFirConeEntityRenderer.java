/*
 * Draws the thunder fir cone projectile with one model and a single texture, lit at a fixed 15.
 * Each frame the model receives an age in ticks plus partialTick, together with a yaw and a pitch.
 * Both are blended by partialTick from the previous and current values. Drawing happens inside a
 * pushed pose that is popped before the parent renderer runs.
 */
package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.model.entity.ThunderFirConeModel;
import ca.midenex.headintheclouds.world.entity.projectile.ThunderFirCone;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(value=Dist.CLIENT)
public class ThunderFirConeEntityRenderer
extends EntityRenderer<ThunderFirCone> {
    private static final ResourceLocation TEXTURE_LOCATION = HITCMod.prefix("textures/entity/thunder_fir_cone.png");
    /**
     * One model instance serves every cone this renderer draws, so m_6973_ runs before each draw
     * to pose it for that cone.
     */
    private final ThunderFirConeModel<ThunderFirCone> model;

    public ThunderFirConeEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new ThunderFirConeModel<>(context.m_174023_(ThunderFirConeModel.LAYER_LOCATION));
    }

    @Override
    protected int m_6086_(ThunderFirCone cone, BlockPos pos) {
        return 15;
    }

    @Override
    public void m_7392_(ThunderFirCone cone, float rotation, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        float f = Mth.m_14189_(partialTick, cone.f_19859_, cone.m_146908_());
        float f1 = Mth.m_14179_(partialTick, cone.f_19860_, cone.m_146909_());
        // At tick count 40 with partialTick 0.25 the model gets 40.25, so its animation advances
        // between ticks rather than in whole steps.
        float f2 = (float)cone.f_19797_ + partialTick;
        this.model.m_6973_(cone, 0.0f, 0.0f, f2, f, f1);
        VertexConsumer vertexconsumer = buffer.m_6299_(this.model.m_103119_(TEXTURE_LOCATION));
        this.model.m_7695_(poseStack, vertexconsumer, light, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        poseStack.m_85849_();
        super.m_7392_(cone, rotation, partialTick, poseStack, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(ThunderFirCone cone) {
        return TEXTURE_LOCATION;
    }
}
