/*
 * Base renderer for celestial mobs that can draw a spinning, textured beam to a target. drawBeam
 * measures the origin-to-target vector and normalises it, then rotates the pose so local y runs
 * along it. It emits two crossed strips for the shaft and a square at the far end, coloured by
 * getBeamColor. beamMain, beamQuad and quad split each strip into halves whose v coordinates
 * scroll in opposite directions, and every vertex passes through vertex. The frustum check keeps
 * the mob drawn while its beam to a live target is on screen, even when the mob itself is not.
 */
package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.world.entity.AbstractCelestizen;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Vec3i;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractCelestialRenderer<T extends AbstractCelestizen, M extends EntityModel<T>> extends MobRenderer<T, M> {

	public AbstractCelestialRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context, model, shadowRadius);
	}

	/**
	 * Red is always 255. Green rises with intensity squared, and blue rises from 195 toward 255,
	 * each capped at 255. Intensity 0 gives (255, 0, 195), 0.5 gives (255, 63, 210) and 1 gives
	 * (255, 255, 255).
	 */
	protected Vec3i getBeamColor(float intensity) {
		final float intensitySqr = intensity * intensity;
		return new Vec3i(255, Math.min((int)(intensitySqr * 255.0F), 255), Math.min(195 + (int)(intensitySqr * 60.0F), 255));
	}

	/**
	 * Renders a beam from <code>origin</code> to <code>target</code>.
	 * @param origin the <code>Vec3</code> to render the beam from
	 * @param target the <code>Vec3</code> to render the beam to
	 * @param beamWidth the radius of the beam
	 */
	protected void drawBeam(PoseStack poseStack, MultiBufferSource buffer, RenderType renderType, Vec3 origin, Vec3 target, float time, float intensity, boolean exitEarly, boolean drawEnd, float beamWidth) {
		Vec3 beamVector = target.m_82546_(origin);
		float beamLength = (float)beamVector.m_82553_();
		// Shortens the drawn beam by 0.8 blocks so it stops short of the target. The shaft and the
		// end square both use the shortened length.
		if(exitEarly) beamLength -= 0.8F;

		// After normalising, acos of the y component is the angle from vertical and atan2(z, x) is
		// the heading in the horizontal plane.
		beamVector = beamVector.m_82541_();
		final float pitch = (float)Math.acos(beamVector.f_82480_);
		final float yaw = (float)Math.atan2(beamVector.f_82481_, beamVector.f_82479_);
		// 57.295776 converts radians to degrees. The first rotation turns by a quarter turn minus
		// yaw and the second tilts by pitch. Together they aim the local y axis at the target,
		// since every quad is built along y from 0 to beamLength.
		poseStack.m_85845_(Vector3f.f_122225_.m_122240_(((1.5707964F - yaw) * 57.295776F)));
		poseStack.m_85845_(Vector3f.f_122223_.m_122240_(pitch * 57.295776F));

		// The spin angle in radians grows linearly at -0.075 per unit of time; at time 100 it is
		// -7.5.
		final float beamRotation = time * 0.05F * -1.5F;
		final float intensitySqr = intensity * intensity;

		final Vec3i color = getBeamColor(intensity);
		final int beamR = color.m_123341_(), beamG = color.m_123342_(), beamB = color.m_123343_();
		final VertexConsumer vertexConsumer = buffer.m_6299_(renderType);
		final PoseStack.Pose pose = poseStack.m_85850_();
		final Matrix4f matrix4f = pose.m_85861_();
		final Matrix3f matrix3f = pose.m_85864_();
		// The last argument scrolls the texture once every 10 time units: time 25 gives 0.5 and
		// time 30 gives 0.0.
		beamMain(vertexConsumer, matrix4f, matrix3f, beamRotation, beamWidth, beamLength, beamR, beamG, beamB, (time * 0.1F) % 1.0F);

		float endSpriteV = 0.0F;
		// At intensity 0.5 or more the end sprite stays at v 0. Below 0.5, the parity of the
		// derived value picks v 0 or v 0.5, so the end can alternate between two sprites.
		if(intensity < 0.5F) {
			float targetProgress = 6 * Mth.m_14143_(intensitySqr * intensitySqr);
			if(((int)(targetProgress - Mth.m_14143_(targetProgress))) % 2 == 0) endSpriteV = 0.5F;
		}
		// The end square's corners sit at twice the beam width from the axis.
		endQuad(vertexConsumer, matrix4f, matrix3f, beamRotation, beamWidth * 2.0F, beamLength, beamR, beamG, beamB, endSpriteV);
		poseStack.m_85849_();
	}

	/**
	 * Places four points on a circle of radius beamWidth, at beamRotation plus 0, PI, PI/2 and
	 * 3PI/2. These form two perpendicular diameters, and each becomes one flat vertical strip, so
	 * the shaft shows a cross from any side. Both strips use u 0 to 0.4999, split at 0.24999
	 * between their two halves.
	 */
	protected static void beamMain(VertexConsumer vertexConsumer, Matrix4f matrix4f, Matrix3f matrix3f, float beamRotation, float beamWidth, float beamLength, int beamR, int beamG, int beamB, float vScroll) {
		final float x0 = Mth.m_14089_(beamRotation + (float)Math.PI) * beamWidth;
		final float z0 = Mth.m_14031_(beamRotation + (float)Math.PI) * beamWidth;
		final float x1 = Mth.m_14089_(beamRotation) * beamWidth;
		final float z1 = Mth.m_14031_(beamRotation) * beamWidth;
		final float x2 = Mth.m_14089_(beamRotation + 1.5707964F) * beamWidth;
		final float z2 = Mth.m_14031_(beamRotation + 1.5707964F) * beamWidth;
		final float x3 = Mth.m_14089_(beamRotation + 4.712389F) * beamWidth;
		final float z3 = Mth.m_14031_(beamRotation + 4.712389F) * beamWidth;
		final float uStart = 0.0F, uEnd = 0.4999F, vStart = vScroll - 1.0F;

		// Each strip spans length times 0.2 / beamWidth in v. At width 0.2 that is one v unit per
		// block, and at width 0.4 it is half a unit.
		beamQuad(vertexConsumer, matrix4f, matrix3f, x0, beamLength, z0, x1, 0.2F / beamWidth, z1, beamR, beamG, beamB, uStart, 0.24999F, uEnd, vStart);
		beamQuad(vertexConsumer, matrix4f, matrix3f, x2, beamLength, z2, x3, 0.2F / beamWidth, z3, beamR, beamG, beamB, uStart, 0.24999F, uEnd, vStart);
	}

	protected static void beamQuad(VertexConsumer vertexConsumer, Matrix4f matrix4f, Matrix3f matrix3f, float x, float length, float z, float x1, float y, float z1, int beamR, int beamG, int beamB, float uStart, float uMid, float uEnd, float vStart) {
		// Mirrors the scroll for the second half so the two halves move in opposite directions; a
		// vStart of -0.75 gives -0.25.
		float vStartReversed = -(vStart + 1.0F);

		// The first half runs from the outer point (x, z) in to the axis and the second from the
		// axis out to (x1, z1). The top edge is at length and the bottom edge at 0.
		quad(vertexConsumer, matrix4f, matrix3f, x, length, z, 0.0F, 0.0F, 0.0F, beamR, beamG, beamB, uStart, length * y + vStart, uMid, vStart);
		quad(vertexConsumer, matrix4f, matrix3f, 0.0F, length, 0.0F, x1, 0.0F, z1, beamR, beamG, beamB, uMid, length * y + vStartReversed, uEnd, vStartReversed);
	}

	/**
	 * Emits four vertices in this order: top at (x, z), bottom at (x, z), bottom at (x1, z1), top
	 * at (x1, z1). The y edge carries v and the y1 edge carries v1.
	 */
	protected static void quad(VertexConsumer vertexConsumer, Matrix4f matrix4f, Matrix3f matrix3f, float x, float y, float z, float x1, float y1, float z1, int beamR, int beamG, int beamB, float u, float v, float u1, float v1) {
		vertex(vertexConsumer, matrix4f, matrix3f, x, y, z, beamR, beamG, beamB, u, v);
		vertex(vertexConsumer, matrix4f, matrix3f, x, y1, z, beamR, beamG, beamB, u, v1);
		vertex(vertexConsumer, matrix4f, matrix3f, x1, y1, z1, beamR, beamG, beamB, u1, v1);
		vertex(vertexConsumer, matrix4f, matrix3f, x1, y, z1, beamR, beamG, beamB, u1, v);
	}

	/**
	 * @param beamRotation To rotate the beam
	 * @param endWidth The length of the end from center to a side (half width)
	 * @param beamLength The length of the main beam
	 * @param beamR The red value (0 - 255)
	 * @param beamG The green value (0 - 255)
	 * @param beamB The blue value (0 - 255)
	 * @param endV The v coord to use for the end texture
	 */
	private static void endQuad(VertexConsumer vertexConsumer, Matrix4f matrix4f, Matrix3f matrix3f, float beamRotation, float endWidth, float beamLength, int beamR, int beamG, int beamB, float endV) {
		// These values decide the size of the end
		final float x0 = Mth.m_14089_(beamRotation + 2.3561945F) * endWidth;
		final float z0 = Mth.m_14031_(beamRotation + 2.3561945F) * endWidth;
		final float x1 = Mth.m_14089_(beamRotation + 0.7853982F) * endWidth;
		final float z1 = Mth.m_14031_(beamRotation + 0.7853982F) * endWidth;
		final float x2 = Mth.m_14089_(beamRotation + 3.926991F) * endWidth;
		final float z2 = Mth.m_14031_(beamRotation + 3.926991F) * endWidth;
		final float x3 = Mth.m_14089_(beamRotation + 5.4977875F) * endWidth;
		final float z3 = Mth.m_14031_(beamRotation + 5.4977875F) * endWidth;

		// The corners at 135, 45, 315 and 225 degrees past the spin angle are emitted in that
		// order so they go round the square. They use u 0.5 to 1 and a band 0.5 tall starting at
		// endV.
		vertex(vertexConsumer, matrix4f, matrix3f, x0, beamLength, z0, beamR, beamG, beamB, 0.5F, endV + 0.5F);
		vertex(vertexConsumer, matrix4f, matrix3f, x1, beamLength, z1, beamR, beamG, beamB, 1.0F, endV + 0.5F);
		vertex(vertexConsumer, matrix4f, matrix3f, x3, beamLength, z3, beamR, beamG, beamB, 1.0F, endV);
		vertex(vertexConsumer, matrix4f, matrix3f, x2, beamLength, z2, beamR, beamG, beamB, 0.5F, endV);
	}

    private static void vertex(VertexConsumer vertexConsumer, Matrix4f matrix4, Matrix3f matrix3, float x, float y, float z, int beamR, int beamG, int beamB, float u, float v) {
		// Alpha is fixed at 255, and the light is the packed full-bright value 15728880, so the
		// beam ignores world lighting. The normal (0, 1, 0) is transformed by the pose's normal
		// matrix.
		vertexConsumer.m_85982_(matrix4, x, y, z).m_6122_(beamR, beamG, beamB, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(15728880).m_85977_(matrix3, 0.0F, 1.0F, 0.0F).m_5752_();
	}

	/**
	 * @return True if the entity is visible, or if it has an active beam target and the beam between them is visible, otherwise false.
	 */
	@Override
	public boolean m_5523_(T celestial, Frustum frustum, double camX, double camY, double camZ) {
		// The inherited check on the mob's own bounds runs first; the beam case runs only when
		// that check fails.
		if(super.m_5523_(celestial, frustum, camX, camY, camZ)) return true;
		if(!celestial.hasActiveBeamTarget()) return false;

		final LivingEntity livingEntity = celestial.getBeamTarget();
		if(livingEntity == null) return false;

		// Both ends are taken at mid-height with subTick 1.0. The frustum tests the box spanning
		// them, so a beam crossing the screen keeps its source rendered.
		final Vec3 targetPos = getPosition(livingEntity, livingEntity.m_20206_() * 0.5D, 1.0F);
		final Vec3 celestialPos = getPosition(celestial, celestial.m_20206_() * 0.5D, 1.0F);
		return frustum.m_113029_(new AABB(celestialPos.f_82479_, celestialPos.f_82480_, celestialPos.f_82481_, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_));
	}

	/**
	 * @param yOffset An amount to add to the y value (mostly used to set the starting height of the beam)
	 * @return A <code>Vec3</code> representing a coordinate in the world
	 */
	protected Vec3 getPosition(LivingEntity entity, double yOffset, float subTick) {
		// Each coordinate is blended by subTick between the entity's f_19790_, f_19791_ or
		// f_19792_ field and its current position getter. yOffset is added to y only.
		final double x = Mth.m_14139_(subTick, entity.f_19790_, entity.m_20185_());
		final double y = Mth.m_14139_(subTick, entity.f_19791_, entity.m_20186_()) + yOffset;
		final double z = Mth.m_14139_(subTick, entity.f_19792_, entity.m_20189_());
		return new Vec3(x, y, z);
	}
}
