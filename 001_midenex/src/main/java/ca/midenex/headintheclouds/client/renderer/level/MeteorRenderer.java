/*
 * Draws a falling meteor for one frame as a spinning textured box with an optional flat glare
 * quad, using interpolated fall progress and the camera position. `render` is the entry point: it
 * finds the camera-relative position and flight direction, orients the pose stack, then calls
 * `cube`, which calls `face` and `vertex` to emit quads into the render types declared here. It
 * also writes the current glare value back onto the meteor. `renderShine` draws a separate
 * triangle fan through `RenderSystem` directly instead of a `MultiBufferSource`.
 */
package ca.midenex.headintheclouds.client.renderer.level;

import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.meteors.MeteorFall;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MeteorRenderer {

    private static final ResourceLocation METEOR_LOCATION =
            new ResourceLocation("head_in_the_clouds", "textures/environment/meteor.png");
    private static final ResourceLocation METEOR_SHINE_LOCATION =
            new ResourceLocation("head_in_the_clouds", "textures/environment/meteor_shine.png");

    /**
     * Both render types come from the same helper and differ only in texture and the boolean flag;
     * the meteor body uses the first and the glare quad uses the second.
     */
    public static final RenderType TEXTURED_METEOR = HITCRenderTypes.entityUnshaded(METEOR_LOCATION, false);
    public static final RenderType METEOR_SHINE = HITCRenderTypes.entityUnshaded(METEOR_SHINE_LOCATION, true);
    /**
     * These four constants bound the texture region used for every face of the meteor box: u from
     * 0.25 to just under 0.5, and v from 0.875 to just under 1.0.
     */
    private static final float uBall0 = 0.25f;
    private static final float uBall1 = 0.4999f;
    private static final float vBall0 = 0.875f;
    private static final float vBall1 = 0.9999f;

    public boolean shouldRender(MeteorFall meteor, Frustum frustum, double cameraX, double cameraY, double cameraZ) {
        AABB aabb = meteor.getBoundingBox().m_82400_(0.5d);
        if (aabb.m_82392_() || aabb.m_82309_() == 0d) {
            aabb = new AABB(meteor.getX() - 2.0D, meteor.getY() - 2.0D, meteor.getZ() - 2.0D, meteor.getX() + 2.0D, meteor.getY() + 2.0D, meteor.getZ() + 2.0D);
        }
        // meteors are never culled
        return true;
    }

    /**
     * Blends from the starting position toward the landing block's integer coordinates, with
     * `subTick` as the fraction. For example, 0 gives the start, 1 gives the block corner, and 0.5
     * gives the midpoint.
     */
    public static Vec3 getPosition(MeteorFall meteor, float subTick) {
        return lerpVec(meteor.getStartingPos(), meteor.getLandingPos(), subTick);
    }

    private static Vec3 lerpVec(Vec3 start, BlockPos end, float multiplier) {
        return new Vec3(
                Mth.m_14139_(multiplier, start.f_82479_, end.m_123341_()),
                Mth.m_14139_(multiplier, start.f_82480_, end.m_123342_()),
                Mth.m_14139_(multiplier, start.f_82481_, end.m_123343_())
        );
    }

    /**
     * Emits one complete vertex: the position is transformed by `pose`, the colour has alpha fixed
     * at 255, no overlay is used, and the normal always points straight up before the normal
     * matrix is applied. Every quad drawn here is therefore lit as if facing up.
     */
    private static void vertex(VertexConsumer vertexConsumer, Matrix4f pose, Matrix3f normal, float x, float y, float z, int r, int g, int b, float u, float v) {
        vertexConsumer.m_85982_(pose, x, y, z)
                .m_6122_(r, g, b, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880) // luminous
                .m_85977_(normal, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    /**
     * Quad lying in the single plane z = `z0`, with corners in order (x0,y0), (x1,y0), (x1,y1),
     * (x0,y1), matched to the UV corners in the same order.
     */
    private static void face(VertexConsumer vertexConsumer, Matrix4f pose, Matrix3f normal, float x0, float y0, float z0, float x1, float y1, int r, int g, int b, float u0, float v0, float u1, float v1) {
        vertex(vertexConsumer, pose, normal, x0, y0, z0, r,g,b, u0,v0);
        vertex(vertexConsumer, pose, normal, x1, y0, z0, r,g,b, u1,v0);
        vertex(vertexConsumer, pose, normal, x1, y1, z0, r,g,b, u1,v1);
        vertex(vertexConsumer, pose, normal, x0, y1, z0, r,g,b, u0,v1);
    }

    /**
     * Same corner order as the flat overload, but each corner has its own z, so a quad can lie in
     * a plane of constant x or constant y instead of constant z.
     */
    private static void face(VertexConsumer vertexConsumer, Matrix4f pose, Matrix3f normal, float x0, float y0, float z0,
                             float x1, float y1, float z1, float z2, float z3, int r, int g, int b, float u0, float v0, float u1, float v1) {
        vertex(vertexConsumer, pose, normal, x0, y0, z0, r, g, b, u0, v0);
        vertex(vertexConsumer, pose, normal, x1, y0, z1, r, g, b, u1, v0);
        vertex(vertexConsumer, pose, normal, x1, y1, z2, r, g, b, u1, v1);
        vertex(vertexConsumer, pose, normal, x0, y1, z3, r, g, b, u0, v1);
    }

    /**
     * Box centred on the current pose origin, with half-width `radius` on x and z and half-height
     * `sideHeight` on y. The four walls use the side UV rectangle, and the bottom and the top use
     * the end UV rectangle; the top is skipped when `topless` is true.
     */
    private static void cube(VertexConsumer vertexConsumer, Matrix4f pose, Matrix3f normal, Vec3 pos, float radius, float sideHeight, int r, int g, int b, float uSide0, float vSide0, float uSide1, float vSide1, float uEnd0, float vEnd0, float uEnd1, float vEnd1, boolean topless) {
        float r$ = radius, rH = sideHeight;

        face(vertexConsumer, pose, normal, -r$,  rH,  r$,  r$, -rH, r, g, b, uSide0, vSide0, uSide1, vSide1);
        face(vertexConsumer, pose, normal, -r$,  rH, -r$,  r$, -rH, r, g, b, uSide0, vSide0, uSide1, vSide1);
        face(vertexConsumer, pose, normal,  r$,  rH, -r$,  r$, -rH,  r$,  r$, -r$, r, g, b, uSide0, vSide0, uSide1, vSide1);
        face(vertexConsumer, pose, normal, -r$,  rH, -r$, -r$, -rH,  r$,  r$, -r$, r, g, b, uSide0, vSide0, uSide1, vSide1);

        face(vertexConsumer, pose, normal, -r$, -rH, -r$,  r$, -rH, -r$,  r$,  r$, r, g, b, uEnd0, vEnd0, uEnd1, vEnd1);
        if (!topless) {
            face(vertexConsumer, pose, normal, -r$,  rH,  r$,  r$,  rH,  r$, -r$, -r$, r, g, b, uEnd0, vEnd0, uEnd1, vEnd1);
        }
    }

    /**
     * Equal-sided box: the height equals the radius, and sides and ends share one UV rectangle.
     */
    private static void cube(VertexConsumer vertexConsumer, Matrix4f pose, Matrix3f normal, Vec3 pos, float radius, int r, int g, int b, float uStart, float vStart, float uEnd, float vEnd) {
        cube(vertexConsumer, pose, normal, pos, radius, radius, r, g, b, uStart, vStart, uEnd, vEnd, uStart, vStart, uEnd, vEnd, false);
    }

    public static void render(MeteorFall meteor, Camera camera, float subTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        // Progress is blended between the previous and current tick by `subTick`, so motion stays
        // smooth between ticks.
        float lerpedProgress = Mth.m_14179_(subTick, meteor.getFallProgressOld(), meteor.getFallProgress());
        // Subtracting the camera position makes the translation below camera-relative.
        Vec3 pos = meteor.calculateCurrentPos(lerpedProgress).m_82546_(camera.m_90583_());
        // `pos` plus the camera gives the world position again, so this is the vector from the
        // current position back to the previous one.
        Vec3 prevPos = meteor.getPreviousPos().m_82546_(pos.m_82549_(camera.m_90583_()));
        // no direction to orient the meteor by
        if (prevPos.f_82479_ == 0 && prevPos.f_82480_ == 0 && prevPos.f_82481_ == 0)
            return;

        // Normalising makes the y component a valid `acos` input for `xRot`.
        prevPos = prevPos.m_82541_();

        // Level 2 gives r = 2.5, so the box half-size is 2.5 × 0.75 = 1.875 and the glare
        // half-width factor is 24 + 8 × 2.5 = 44.
        float r = meteor.getMeteorLevel() * 1 + 0.5f;

        // The spin angle grows linearly with progress: π/2 × 10 × 360 per unit of progress, about
        // 5655 at progress 1.
        float spinMulti = (float) (Math.PI/2) * lerpedProgress * 10 * 360;
        // `xRot` is the polar angle of the direction from the vertical, and `yRot` its heading in
        // the x–z plane. Both are in radians and are converted to degrees when applied below.
        float xRot = (float) (Math.acos(prevPos.f_82480_));
        float yRot = (float) (Math.atan2(prevPos.f_82481_, prevPos.f_82479_));

        // 40 × (progress − 0.725), clamped to 0..1, rises from 0 at progress 0.725 to 1 at 0.75;
        // progress 0.7375 gives 0.5.
        final float flashTime = Mth.m_14036_(40f * (lerpedProgress - 0.725f), 0, 1);
        float glare = 1.0F - Mth.m_14207_(flashTime);

        // This outer push is balanced by the final pop, and each inner push has its own pop, so
        // the caller's stack depth is unchanged on return.
        poseStack.m_85836_();
        poseStack.m_85837_(pos.f_82479_, pos.f_82480_, pos.f_82481_);

        Matrix3f meteorMatNormal;
        VertexConsumer vertexConsumer;
        Matrix4f meteorMat;

        // larger glare for larger meteor
        if (glare > 0) {
            // The glare is drawn in its own pushed pose, before the direction rotations, so it
            // spins independently of the meteor's heading.
            poseStack.m_85836_();
            poseStack.m_85845_(Vector3f.f_122225_.m_122240_(-0.7f * spinMulti));
            PoseStack.Pose meteorPose = poseStack.m_85850_();
            meteorMat = meteorPose.m_85861_();
            meteorMatNormal = meteorPose.m_85864_();

            // The quad lies in the y = 0 plane and spans −s to s on x and z, using the whole shine
            // texture.
            final float s = glare * (24 + 8 * r);
            vertexConsumer = bufferSource.m_6299_(METEOR_SHINE);
            face(vertexConsumer, meteorMat, meteorMatNormal, -s, 0, -s,  s,0,-s, s,s, 255,255,255, 0,0,1,1);
            poseStack.m_85849_();
        }

        // Heading, then tilt, line the box up with the direction of travel.
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(((float) (Math.PI/2) - yRot) * (360/(float)(2*Math.PI))));
        poseStack.m_85845_(Vector3f.f_122223_.m_122240_((float) (xRot) * (360/(float)(2*Math.PI))));

        vertexConsumer = bufferSource.m_6299_(TEXTURED_METEOR);

        // The meteor stores the glare value each frame it is rendered, so other code reading its
        // flash time sees the latest frame's value.
        meteor.setFlashTime(glare);

        poseStack.m_85836_();
        // Two spin rotations at different rates (1 and −1.73 times `spinMulti`) make the box
        // tumble rather than turn about one axis.
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(spinMulti));
        poseStack.m_85845_(Vector3f.f_122227_.m_122240_((float) (-1.73f * spinMulti)));
        PoseStack.Pose meteorPose = poseStack.m_85850_();
        meteorMat = meteorPose.m_85861_();
        meteorMatNormal = meteorPose.m_85864_();
        cube(vertexConsumer, meteorMat, meteorMatNormal, pos, r * 0.75f, 255,255,255, uBall0, vBall0, uBall1, vBall1);
        poseStack.m_85849_();
        // Pops the outer pose pushed before the translation.
        poseStack.m_85849_();
    }

    /**
     * Builds a triangle fan of 8 segments and radius 120 at y = −4. The centre uses the given
     * `intensity` as alpha and the rim has alpha 0, so the fan fades outward. Blend state is set
     * before drawing and reset after.
     */
    private static void renderShine(Matrix4f pose, float intensity, PoseStack poseStack, BufferBuilder builder) {
        float scaleFactor = 120;
        RenderSystem.m_157427_(GameRenderer::m_172811_);
        RenderSystem.m_69472_();
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();
        RenderSystem.m_157429_(1, 1, 1, 1);

        poseStack.m_85836_();


        float ringRed = 200;
        float ringBlue = 210;
        float ringGreen = 0;

        int segments = 8;
        builder.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85815_);
        builder.m_85982_(pose, 0, 0, 0).m_85950_(247, 30, 255, intensity*255).m_5752_();
        // Runs 9 times (`segments` + 1), so the last rim vertex at angle 2π repeats the first and
        // closes the fan.
        for (int i = 0; i <= segments; i++) {
            float angle = i * (2 * (float)(Math.PI)) / segments;
            float sin = Mth.m_14031_(angle), cos = Mth.m_14089_(angle);
            builder.m_85982_(pose, sin*scaleFactor, -4, cos*scaleFactor).m_85950_(ringRed, ringGreen, ringBlue, 0).m_5752_();
        }
        // Finishes the buffer and draws it immediately, so the shader and blend state set above
        // apply to it.
        BufferUploader.m_231202_(builder.m_231175_());
        poseStack.m_85849_();

        RenderSystem.m_69493_();
        RenderSystem.m_69461_();
    }
}
