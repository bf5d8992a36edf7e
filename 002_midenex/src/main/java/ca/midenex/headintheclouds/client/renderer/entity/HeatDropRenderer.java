package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.entity.misc.HeatDrop;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Draws a heat drop like an experience orb: a full-bright camera-facing sprite that bobs, picked
 * from a 4x4 icon sheet by the drop's icon index (0 to 10, larger for more heat).
 */
@OnlyIn(Dist.CLIENT)
public class HeatDropRenderer extends EntityRenderer<HeatDrop> {
    private static final ResourceLocation TEXTURE_LOCATION = HITCMod.prefix("textures/entity/heat_drop.png");

    public HeatDropRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.15F;
    }

    @Override
    protected int m_6086_(HeatDrop drop, BlockPos pos) {
        return 15;
    }

    @Override
    public void m_7392_(HeatDrop drop, float rotation, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        // The sheet holds icons 0 to 15. Icon 10 is column 2 of row 2, and any icon above 15 would
        // give a v of 1 or more, off the sheet.
        int icon = drop.getIcon();
        // Icon 6 sits in column 2 of row 1: u 0.5 to 0.75, v 0.25 to 0.5.
        float u0 = (float) (icon % 4) / 4.0F;
        float v0 = (float) (icon / 4) / 4.0F;
        // Bobs by up to 0.05 blocks, one cycle every 20 ticks.
        float age = (float) drop.f_19797_ + partialTick;
        // The base lift of 0.1 keeps the drop between 0.05 and 0.15 blocks above its position.
        poseStack.m_252880_(0.0F, 0.1F + Mth.m_14031_(age * ((float) Math.PI / 10F)) * 0.05F, 0.0F);
        DischargeRenderer.faceCamera(poseStack);
        VertexConsumer vertexConsumer = buffer.m_6299_(HITCRenderTypes.entityUnshaded(TEXTURE_LOCATION, true));
        PoseStack.Pose pose = poseStack.m_85850_();
        // A half size of 0.15 makes the drop a 0.3-block square. The 0.25 span is one cell of the
        // 4x4 sheet.
        DischargeRenderer.quad(vertexConsumer, pose.m_252922_(), pose.m_252943_(), 0.15F, u0, u0 + 0.25F, v0, v0 + 0.25F);
        poseStack.m_85849_();
        super.m_7392_(drop, rotation, partialTick, poseStack, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(HeatDrop drop) {
        return TEXTURE_LOCATION;
    }
}
