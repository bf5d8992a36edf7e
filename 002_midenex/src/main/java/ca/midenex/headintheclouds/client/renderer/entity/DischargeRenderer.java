package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.entity.projectile.Discharge;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Draws the prongsword's discharge as a full-bright sprite that always faces the camera and
 * flickers between the four frames of its texture. Its trail comes from the entity's particles.
 */
@OnlyIn(Dist.CLIENT)
public class DischargeRenderer extends EntityRenderer<Discharge> {
    private static final ResourceLocation TEXTURE_LOCATION = HITCMod.prefix("textures/entity/discharge.png");
    private static final int FRAMES = 4;

    public DischargeRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected int m_6086_(Discharge discharge, BlockPos pos) {
        // The same 15 is returned at every position. The quad also writes full-bright light
        // itself.
        return 15;
    }

    @Override
    public void m_7392_(Discharge discharge, float rotation, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        faceCamera(poseStack);
        // The texture is a vertical strip of four frames; one frame per tick.
        int frame = discharge.f_19797_ % FRAMES;
        float v0 = (float) frame / FRAMES;
        float v1 = (float) (frame + 1) / FRAMES;
        VertexConsumer vertexConsumer = buffer.m_6299_(HITCRenderTypes.entityUnshaded(TEXTURE_LOCATION, true));
        PoseStack.Pose pose = poseStack.m_85850_();
        quad(vertexConsumer, pose.m_252922_(), pose.m_252943_(), 0.5F, 0.0F, 1.0F, v0, v1);
        poseStack.m_85849_();
        super.m_7392_(discharge, rotation, partialTick, poseStack, buffer, light);
    }

    /**
     * Turns the local XY plane so that its +Z normal points back at the camera.
     */
    static void faceCamera(PoseStack poseStack) {
        // Worked case: a camera looking along (0, 0, -1) gives atan2(0, 1) = 0 and asin(0) = 0, so
        // no turn is needed because +Z already points back at it.
        Vec3 look = new Vec3(Minecraft.m_91087_().f_91063_.m_109153_().m_253058_());
        poseStack.m_252781_(Axis.f_252436_.m_252961_((float) Math.atan2(-look.f_82479_, -look.f_82481_)));
        // Pitch is applied after yaw, so it tilts about the already turned X axis; swapping the
        // two rotations gives a wrong facing once the camera looks up or down.
        poseStack.m_252781_(Axis.f_252529_.m_252961_((float) Math.asin(look.f_82480_)));
    }

    /**
     * A square of the given half size centred on the origin in the XY plane, full bright and
     * untinted.
     */
    static void quad(VertexConsumer vertexConsumer, Matrix4f matrix4, Matrix3f matrix3, float halfSize, float u0, float u1, float v0, float v1) {
        // The bottom corners take v1 and the top corners v0, so the frame is upright. The corners
        // run counter-clockwise as seen from +Z.
        vertex(vertexConsumer, matrix4, matrix3, -halfSize, -halfSize, u0, v1);
        vertex(vertexConsumer, matrix4, matrix3, halfSize, -halfSize, u1, v1);
        vertex(vertexConsumer, matrix4, matrix3, halfSize, halfSize, u1, v0);
        vertex(vertexConsumer, matrix4, matrix3, -halfSize, halfSize, u0, v0);
    }

    private static void vertex(VertexConsumer vertexConsumer, Matrix4f matrix4, Matrix3f matrix3, float x, float y, float u, float v) {
        // The normal is fixed at +Z in local space and turned by the pose's normal matrix,
        // matching the camera-facing turn.
        vertexConsumer.m_252986_(matrix4, x, y, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(matrix3, 0.0F, 0.0F, 1.0F).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(Discharge discharge) {
        return TEXTURE_LOCATION;
    }
}
