/*
 * Base renderer for mobs with a beam attack. It draws the beam as two crossed, spinning textured
 * strips along local +Y, capped by a square at the far end. drawBeam rotates the pose so +Y points
 * from start to end, then beamMain, beamQuad and quad emit the shell, endQuad emits the cap, and
 * vertex writes each point. The shouldRender override keeps the mob drawn while any part of its
 * active beam is in view, even when the mob itself is off-screen.
 */
package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.world.entity.AbstractCelestizen;
import ca.midenex.headintheclouds.world.level.attack.AbstractBeamAttack;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Vec3i;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public abstract class AbstractCelestialRenderer<B extends AbstractBeamAttack, T extends AbstractCelestizen<B>, M extends EntityModel<T>> extends MobRenderer<T, M> {

    public AbstractCelestialRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    /**
     * Red is always 255. Green is intensity² × 255 and blue goes from 195 to 255, e.g. intensity
     * 0.5 gives (255, 63, 210).
     */
    protected Vec3i getBeamColor(float intensity) {
        float intensitySqr = intensity * intensity;
        return new Vec3i(
                255,
                Math.min((int)(intensitySqr * 255), 255),
                Math.min(195 + (int)(intensitySqr * 60), 255)
        );
    }

    /**
     * Pops the pose stack at its end without pushing, so callers must push a pose before calling.
     */
    protected void drawBeam(PoseStack poseStack, VertexConsumer renderType, Vec3 start, Vec3 end, float time, float intensity, boolean exitEarly, boolean drawEnd, float beamWidth) {
        Vec3 beamVector = end.m_82546_(start);
        float beamLength = (float)beamVector.m_82553_();

        if (exitEarly) {
            // Pulls the beam end back by 0.8 units from the real end point.
            beamLength -= 0.8F;
        }

        beamVector = beamVector.m_82541_();

        // Pitch is the angle of the unit direction from +Y and yaw is its angle in the X–Z plane.
        // The two rotations below, converted to degrees by 57.295776, turn local +Y onto the beam
        // direction.
        float pitch = (float)Math.acos(beamVector.f_82480_);
        float yaw = (float)Math.atan2(beamVector.f_82481_, beamVector.f_82479_);

        poseStack.m_252781_(Axis.f_252436_.m_252977_((1.5707964F - yaw) * 57.295776F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch * 57.295776F));

        // The spin angle grows by -0.075 radians per unit of time, so the strips turn steadily as
        // time advances.
        float beamRotation = time * 0.05F * -1.5F;
        float intensitySqr = intensity * intensity;

        Vec3i color = getBeamColor(intensity);
        int beamR = color.m_123341_();
        int beamG = color.m_123342_();
        int beamB = color.m_123343_();

        PoseStack.Pose poseStackPose = poseStack.m_85850_();
        Matrix4f matrix4f = poseStackPose.m_252922_();
        Matrix3f matrix3f = poseStackPose.m_252943_();

        // Render beam
        beamMain(renderType, matrix4f, matrix3f, beamRotation, beamWidth, beamLength, beamR, beamG, beamB, (time * 0.1F) % 1);

        // Render beam end
        float endSpriteV = 0;

        // For intensity below 0.5, targetProgress is 6 times a floored value and so is a whole
        // number. Its fractional part is 0, which is even, so this branch always picks endV 0.5;
        // e.g. intensity 0.4 gives floor(0.0256) = 0.
        if (intensity < 0.5F) {
            float targetProgress = 6 * Mth.m_14143_(intensitySqr * intensitySqr);

            if (((int)(targetProgress - Mth.m_14143_(targetProgress))) % 2 == 0) {
                endSpriteV = 0.5F;
            }
        }

        // The cap is twice the beam width and sits at beamLength, which is already shortened when
        // exitEarly is set.
        endQuad(renderType, matrix4f, matrix3f, beamRotation, beamWidth * 2F, beamLength, beamR, beamG, beamB, endSpriteV);

        poseStack.m_85849_();
    }

    protected static void beamMain(VertexConsumer vertexConsumer, Matrix4f matrix4f, Matrix3f matrix3f, float beamRotation, float beamWidth, float beamLength, int beamR, int beamG, int beamB, float vScroll) {
        // Corner offsets at the spin angle plus 0, π/2, π and 3π/2, each at distance beamWidth
        // from the axis, give two perpendicular strips.
        float cosPi = Mth.m_14089_(beamRotation + 3.1415927F) * beamWidth;
        float sinPi = Mth.m_14031_(beamRotation + 3.1415927F) * beamWidth;

        float cos0 = Mth.m_14089_(beamRotation) * beamWidth;
        float sin0 = Mth.m_14031_(beamRotation) * beamWidth;

        float cosHalfPi = Mth.m_14089_(beamRotation + 1.5707964F) * beamWidth;
        float sinHalfPi = Mth.m_14031_(beamRotation + 1.5707964F) * beamWidth;

        float cos3HalfPi = Mth.m_14089_(beamRotation + 4.712389F) * beamWidth;
        float sin3HalfPi = Mth.m_14031_(beamRotation + 4.712389F) * beamWidth;

        float uStart = 0;
        // The shell samples only the left half of the texture in u; the right half (0.5–1) is used
        // by endQuad.
        float uEnd = 0.4999F;
        // vScroll is in 0–1, so vStart runs from -1 to 0 as time advances.
        float vStart = vScroll - 1;

        // Beam lines (outer shell)
        beamQuad(vertexConsumer, matrix4f, matrix3f, cosPi, beamLength, sinPi, cos0, 0.2F / beamWidth, sin0, beamR, beamG, beamB, uStart, 0.24999F, uEnd, vStart);
        // The v rate 0.2 / beamWidth sets how often the texture repeats along the length, e.g.
        // width 0.5 and length 10 give a v span of 4, so it repeats four times.
        beamQuad(vertexConsumer, matrix4f, matrix3f, cosHalfPi, beamLength, sinHalfPi, cos3HalfPi, 0.2F / beamWidth, sin3HalfPi, beamR, beamG, beamB, uStart, 0.24999F, uEnd, vStart);
    }

    protected static void beamQuad(VertexConsumer vertexConsumer, Matrix4f matrix4f, Matrix3f matrix3f,
                                   float x, float length, float z, float x2, float y, float z2,
                                   int beamR, int beamG, int beamB, float uStart, float uMid, float uEnd, float vStart) {
        // Equals -vScroll, so the second half-strip's v moves the opposite way from the first as
        // vScroll grows.
        float vStartReversed = -(vStart + 1);

        // Each strip is two quads meeting at the axis: one from corner (x, z) to the centre and
        // one from the centre to (x2, z2), using u ranges that meet at uMid.
        quad(vertexConsumer, matrix4f, matrix3f, x, length, z, 0, 0, 0, beamR, beamG, beamB, uStart, length * y + vStart, uMid, vStart);
        quad(vertexConsumer, matrix4f, matrix3f, 0, length, 0, x2, 0, z2, beamR, beamG, beamB, uMid, length * y + vStartReversed, uEnd, vStartReversed);
    }

    protected static void quad(VertexConsumer vertexConsumer, Matrix4f matrix4f, Matrix3f matrix3f,
                               float x, float y, float z, float x2, float y2, float z2,
                               int beamR, int beamG, int beamB, float u, float v, float u2, float v2) {
        // Corners are emitted in the order (x, y), (x, y2), (x2, y2), (x2, y). In beamQuad y is
        // the length and y2 is 0, so each quad spans the full beam.
        vertex(vertexConsumer, matrix4f, matrix3f, x, y, z, beamR, beamG, beamB, u, v);
        vertex(vertexConsumer, matrix4f, matrix3f, x, y2, z, beamR, beamG, beamB, u, v2);
        vertex(vertexConsumer, matrix4f, matrix3f, x2, y2, z2, beamR, beamG, beamB, u2, v2);
        vertex(vertexConsumer, matrix4f, matrix3f, x2, y, z2, beamR, beamG, beamB, u2, v);
    }

    private static void endQuad(VertexConsumer vertexConsumer, Matrix4f matrix4f, Matrix3f matrix3f, float beamRotation, float endWidth, float beamLength, int beamR, int beamG, int beamB, float endV) {
        // The cap corners sit at 45°, 135°, 225° and 315° from the spin angle, turning the square
        // 45° against the shell strips; endWidth is the centre-to-corner distance.
        float cos135 = Mth.m_14089_(beamRotation + 2.3561945F) * endWidth;
        float sin135 = Mth.m_14031_(beamRotation + 2.3561945F) * endWidth;

        float cos45 = Mth.m_14089_(beamRotation + 0.7853982F) * endWidth;
        float sin45 = Mth.m_14031_(beamRotation + 0.7853982F) * endWidth;

        float cos225 = Mth.m_14089_(beamRotation + 3.926991F) * endWidth;
        float sin225 = Mth.m_14031_(beamRotation + 3.926991F) * endWidth;

        float cos315 = Mth.m_14089_(beamRotation + 5.4977875F) * endWidth;
        float sin315 = Mth.m_14031_(beamRotation + 5.4977875F) * endWidth;

        // The cap samples the right half of the texture in u and a half-height band from endV to
        // endV + 0.5 in v.
        vertex(vertexConsumer, matrix4f, matrix3f, cos135, beamLength, sin135, beamR, beamG, beamB, 0.5F, endV + 0.5F);
        vertex(vertexConsumer, matrix4f, matrix3f, cos45, beamLength, sin45, beamR, beamG, beamB, 1F, endV + 0.5F);
        vertex(vertexConsumer, matrix4f, matrix3f, cos315, beamLength, sin315, beamR, beamG, beamB, 1F, endV);
        vertex(vertexConsumer, matrix4f, matrix3f, cos225, beamLength, sin225, beamR, beamG, beamB, 0.5F, endV);
    }

    private static void vertex(VertexConsumer vertexConsumer, Matrix4f matrix4, Matrix3f matrix3, float x, float y, float z, int beamR, int beamG, int beamB, float u, float v) {
        // Every vertex has full alpha and the same fixed light value, and its normal is +Y
        // transformed by the pose normal matrix.
        vertexConsumer.m_252986_(matrix4, x, y, z).m_6122_(beamR, beamG, beamB, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_252939_(matrix3, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    /**
     * When the mob is not visible, it still renders if the box between the beam's start and end
     * meets the frustum. It returns false when there is no beam, the beam has stopped, or it has
     * no target.
     */
    @Override
    public boolean m_5523_(T celestial, Frustum frustum, double camX, double camY, double camZ) {
        if (super.m_5523_(celestial, frustum, camX, camY, camZ))
            return true;

        B beamAttack = celestial.getBeamAttack();

        if (beamAttack == null || beamAttack.isStopped() || beamAttack.getTarget() == null)
            return false;

        // Both points are taken at a partial tick of 1.
        Vec3 targetPos = beamAttack.getEndPos(1);
        Vec3 celestialPos = beamAttack.getStartPos(1);

        return frustum.m_113029_(new AABB(
                celestialPos.f_82479_,
                celestialPos.f_82480_,
                celestialPos.f_82481_,
                targetPos.f_82479_,
                targetPos.f_82480_,
                targetPos.f_82481_
        ));
    }
}
