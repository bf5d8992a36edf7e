package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.entity.misc.DreamRift;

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
 * Draws a dream rift as a full-bright, distorted sprite facing the camera in the middle of its
 * 2x2 box, slowly turning. An open rift is drawn at full size; one that is not open is a small
 * flickering tear.
 */
@OnlyIn(Dist.CLIENT)
public class DreamRiftRenderer extends EntityRenderer<DreamRift> {
    private static final ResourceLocation TEXTURE_LOCATION = HITCMod.prefix("textures/entity/dream_rift.png");

    public DreamRiftRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected int m_6086_(DreamRift rift, BlockPos pos) {
        return 15;
    }

    @Override
    public void m_7392_(DreamRift rift, float rotation, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        float age = (float) rift.f_19797_ + partialTick;
        // Raised to half the box height, so the sprite turns about the box centre.
        poseStack.m_252880_(0.0F, rift.m_20206_() * 0.5F, 0.0F);
        DischargeRenderer.faceCamera(poseStack);
        // Turns 2 degrees per tick in the camera plane.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(age * 2.0F));
        // An open rift has half size 1, a full 2x2 square matching its box. A closed tear stays
        // between 0.25 and 0.35, and the sine repeats about every 9 ticks (2π / 0.7).
        float halfSize = rift.isOpen() ? 1.0F : 0.3F + Mth.m_14031_(age * 0.7F) * 0.05F;
        VertexConsumer vertexConsumer = buffer.m_6299_(HITCRenderTypes.entityUnshadedDistorted(TEXTURE_LOCATION));
        PoseStack.Pose pose = poseStack.m_85850_();
        DischargeRenderer.quad(vertexConsumer, pose.m_252922_(), pose.m_252943_(), halfSize, 0.0F, 1.0F, 0.0F, 1.0F);
        poseStack.m_85849_();
        super.m_7392_(rift, rotation, partialTick, poseStack, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(DreamRift rift) {
        return TEXTURE_LOCATION;
    }
}
