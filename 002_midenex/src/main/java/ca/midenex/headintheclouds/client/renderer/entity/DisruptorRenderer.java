package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.entity.projectile.Disruptor;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Draws the disruptor orb as a full-bright camera-facing sprite that spins and pulses in size.
 * Its sparks come from the entity's own particles.
 */
@OnlyIn(Dist.CLIENT)
public class DisruptorRenderer extends EntityRenderer<Disruptor> {
    private static final ResourceLocation TEXTURE_LOCATION = HITCMod.prefix("textures/entity/disruptor.png");

    public DisruptorRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected int m_6086_(Disruptor disruptor, BlockPos pos) {
        return 15;
    }

    @Override
    public void m_7392_(Disruptor disruptor, float rotation, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        float age = (float) disruptor.f_19797_ + partialTick;
        // Centred on the middle of the hit box, which is 1.5 wide.
        poseStack.m_252880_(0.0F, disruptor.m_20206_() * 0.5F, 0.0F);
        DischargeRenderer.faceCamera(poseStack);
        // Spins 12 degrees per tick in the camera plane; the size pulses by a tenth once every
        // 10 ticks around a half size of 0.75.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(age * 12.0F));
        // The sine swings from -1 to 1, so the half size runs from 0.675 to 0.825. At age 2.5 it
        // is 0.825.
        float halfSize = 0.75F * (1.0F + Mth.m_14031_(age * ((float) Math.PI / 5F)) * 0.1F);
        VertexConsumer vertexConsumer = buffer.m_6299_(HITCRenderTypes.entityUnshaded(TEXTURE_LOCATION, true));
        PoseStack.Pose pose = poseStack.m_85850_();
        DischargeRenderer.quad(vertexConsumer, pose.m_252922_(), pose.m_252943_(), halfSize, 0.0F, 1.0F, 0.0F, 1.0F);
        poseStack.m_85849_();
        super.m_7392_(disruptor, rotation, partialTick, poseStack, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(Disruptor disruptor) {
        return TEXTURE_LOCATION;
    }
}
