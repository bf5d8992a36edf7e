/*
 * Draws a beam between two points as textured quads fed to a VertexConsumer, and subclasses
 * implement render for a concrete beam attack type. drawBeam measures the start-to-end vector and
 * applies its yaw and pitch to the pose stack in degrees. It derives a colour from intensity and a
 * spin angle from time, then emits the core through beamMain and a square at the far end through
 * endQuad. beamMain builds two strips with beamQuad, each strip is two quads from quad, and every
 * corner goes through vertex with a fixed alpha, overlay, light value and normal.
 */
package ca.midenex.headintheclouds.client.renderer.attack;

import ca.midenex.headintheclouds.world.level.attack.AbstractBeamAttack;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Vec3i;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public abstract class AbstractBeamRenderer<B extends AbstractBeamAttack>
{
	private float subTick;
	private int time;

	protected Vec3i color;

	public void initialize(int tickCount, float subTick)
	{
		this.subTick = subTick;
		time = time;
	}

	public abstract void render(B beam, PoseStack poseStack, MultiBufferSource bufferSource);

	/**
	 * Red is always 255, while green and blue grow with the square of intensity and are capped at
	 * 255. Intensity 0.5 squares to 0.25, so green is (int) 63.75 = 63 and blue is 195 + 15 = 210.
	 * Intensity 1 gives 255, 255, 255, and a negative intensity gives the same colour as its
	 * absolute value.
	 */
	protected Vec3i getBeamColor(float intensity)
	{
		float intensitySqr = intensity * intensity;

		return new Vec3i(
			255,
			Math.min((int) (intensitySqr * 255F), 255),
			Math.min(195 + (int) (intensitySqr * 60F), 255)
		);
	}

	protected void drawBeam(
		final PoseStack poseStack,
		// Consumer for going through the vertex building process
		final VertexConsumer vertexConsumer,
		final Vec3 start,
		final Vec3 end,
		final float time, final float intensity,
		final boolean exitEarly,
		final boolean drawEnd,
		final float beamWidth
	)
	{
		Vec3 direction = end.m_82546_(start);
		// distance becomes the far height of every quad. With exitEarly, a value under 0.8 turns
		// negative, so 0.5 becomes -0.3.
		float distance = (float) direction.m_82553_();

		// Stop the beam slightly short of its end point.
		if (exitEarly)
			distance -= 0.8F;

		direction = direction.m_82541_();

		// The component passed to acos must lie in [-1, 1] or the result is NaN; pitch then lies
		// in [0, π], and atan2 gives yaw in [-π, π].
		float pitch = (float) Math.acos(direction.f_82480_);
		float yaw = (float) Math.atan2(direction.f_82481_, direction.f_82479_);

		// 57.295776 is 180/π, converting radians to degrees. Yaw is taken from π/2 before
		// conversion, so a yaw of 0 turns by 90 degrees and a yaw of π/2 by 0. The yaw turn is
		// applied before the pitch turn.
		poseStack.m_252781_(Axis.f_252436_.m_252977_((1.5707964F - yaw) * 57.295776F));
		poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch * 57.295776F));

		// Spin of the beam around its own axis over time.
		final float time2 = time * .05f * -1.5f;

		// intensitySqr only feeds the sprite choice below; getBeamColor squares intensity on its
		// own.
		final float intensitySqr = intensity * intensity;

		final Vec3i color = getBeamColor(intensity);
		final int beamR = color.m_123341_();
		final int beamG = color.m_123342_();
		final int beamB = color.m_123343_();

		PoseStack.Pose pose = poseStack.m_85850_();
		Matrix4f posePositionMatrix = pose.m_252922_();
		Matrix3f normalMatrix = pose.m_252943_();

		// Main core of the beam.
		beamMain(
			vertexConsumer, posePositionMatrix, normalMatrix,
			time2, beamWidth,
			distance,
			beamR, beamG, beamB,
			(time * .10f) % 1.f
		);

		// V offset for the end square, either 0 or 0.5, selecting one half of its V range. It
		// stays 0 whenever intensity is 0.5 or more.
		float spriteV = 0F;

		if (intensity < 0.5F)
		{
			float progress = 6 * Mth.m_14143_(intensitySqr * intensitySqr);

			spriteV = (int) (progress - Mth.m_14143_(progress)) % 2 == 0 ? 0.5F : 0F;
		}

		// "End circle" of the beam.
		endQuad(
			vertexConsumer, posePositionMatrix, normalMatrix,
			time2, beamWidth * 2.0F, distance, beamR, beamG, beamB, spriteV
		);

		poseStack.m_85849_();
	}

	/**
	 * Emits the core as two strips crossing the beam axis, each spanning height 0 to end. The
	 * first joins the points at angles time2 + π and time2, the second those at time2 + π/2 and
	 * time2 + 3π/2, each scaled by beamWidth. The strips sit a quarter turn apart and turn
	 * together as time2 changes; drawBeam passes time2 = time × -0.075, so time 20 gives -1.5.
	 */
	protected static void beamMain(
		VertexConsumer vertexConsumer, Matrix4f posePositionMatrix, Matrix3f normalMatrix,
		float time2, float beamWidth,
		float end,
		int beamR, int beamG, int beamB,
		float tickTextureOffset
	)
	{
		// Creating vertexes with an offset rotation to avoid images from looking like 2D when moving the camera around.
		final float ox1 = Mth.m_14089_(time2 + 3.1415927F) * beamWidth, oz1 = Mth.m_14031_(time2 + 3.1415927F) * beamWidth;
		final float ox2 = Mth.m_14089_(time2 + 0.0F) * beamWidth, oz2 = Mth.m_14031_(time2 + 0.0F) * beamWidth;
		final float ox3 = Mth.m_14089_(time2 + 1.5707964F) * beamWidth, oz3 = Mth.m_14031_(time2 + 1.5707964F) * beamWidth;
		final float ox4 = Mth.m_14089_(time2 + 4.712389F) * beamWidth, oz4 = Mth.m_14031_(time2 + 4.712389F) * beamWidth;

		// Texture V units per block of beam length.
		final float clipWidth = 0.2F / beamWidth;

		// The core samples only U in [0, 0.5), split at about a quarter between the two halves of
		// each strip; endQuad uses U from 0.5 to 1.
		final float startU = 0.0f;
		final float midU = 0.24999f;
		final float endU = 0.4999f;
		// drawBeam passes (time × 0.1) % 1, which lies in [0, 1) for non-negative time, so time 13
		// gives 0.3 and startV -0.7. Java's % keeps the sign, so negative time gives values in
		// (-1, 0].
		final float startV = tickTextureOffset - 1.0F;
		beamQuad(vertexConsumer, posePositionMatrix, normalMatrix, ox1, end, oz1, ox2, clipWidth, oz2, beamR, beamG, beamB, startU, midU, endU, startV);
		beamQuad(vertexConsumer, posePositionMatrix, normalMatrix, ox3, end, oz3, ox4, clipWidth, oz4, beamR, beamG, beamB, startU, midU, endU, startV);
	}

	/**
	 * The first quad runs from (x1, z1) in to the axis at (0, 0), and the second from the axis out
	 * to (x2, z2); both reach from height 0 up to end.
	 */
	protected static void beamQuad(
		VertexConsumer vertexConsumer, Matrix4f posePositionMatrix, Matrix3f normalMatrix,
		float x1, float end, float z1, float x2, float clipWidth, float z2,
		int beamR, int beamG, int beamB,
		float startU, float midU, float endU, float startV
	)
	{
		// startV is offset - 1 while endV is -offset, so an offset of 0.3 gives -0.7 and -0.3. As
		// the offset rises, the two halves scroll in opposite V directions. Each half spans end ×
		// clipWidth in V from base to top.
		final float endV = -(startV + 1.f);

		quad(vertexConsumer, posePositionMatrix, normalMatrix, x1, end, z1, 0.0f, 0.f, 0.0f, beamR, beamG, beamB, startU, end * clipWidth + startV, midU, startV);
		quad(vertexConsumer, posePositionMatrix, normalMatrix, 0.f, end, 0.f, x2, 0.f, z2, beamR, beamG, beamB, midU, end * clipWidth + endV, endU, endV);
	}

	/**
	 * Corners run (x1, h1), (x1, h2), (x2, h2), (x2, h1), walking around the rectangle in order. u
	 * pairs with the x1 side and u2 with x2, v with h1 and v2 with h2. Reordering these calls
	 * changes the quad's winding.
	 */
	protected static void quad(
		VertexConsumer vertexConsumer,
		Matrix4f posePositionMatrix, Matrix3f normalMatrix,
		float x1, float h1, float z1, float x2, float h2, float z2,
		int beamR, int beamG, int beamB,
		float u, float v, float u2, float v2
	)
	{
		vertex(vertexConsumer, posePositionMatrix, normalMatrix, x1, h1, z1, beamR, beamG, beamB, u, v);
		vertex(vertexConsumer, posePositionMatrix, normalMatrix, x1, h2, z1, beamR, beamG, beamB, u, v2);
		vertex(vertexConsumer, posePositionMatrix, normalMatrix, x2, h2, z2, beamR, beamG, beamB, u2, v2);
		vertex(vertexConsumer, posePositionMatrix, normalMatrix, x2, h1, z2, beamR, beamG, beamB, u2, v);
	}

	/**
	 * Places four corners at height end, at angles time2 + 3π/4, π/4, 7π/4 and 5π/4 scaled by
	 * beamWidth and visited in that circular order, so the square spins with the core. drawBeam
	 * passes twice the core width. UVs cover U 0.5 to 1 and V startV to startV + 0.5.
	 */
	private static void endQuad(
		VertexConsumer vertexConsumer, Matrix4f posePositionMatrix, Matrix3f normalMatrix,
		float time2, float beamWidth,
		float end,
		int beamR, int beamG, int beamB,
		float startV
	)
	{
		final float px1 = Mth.m_14089_(time2 + 2.3561945F) * beamWidth, pz1 = Mth.m_14031_(time2 + 2.3561945F) * beamWidth;
		final float px2 = Mth.m_14089_(time2 + 0.7853982F) * beamWidth, pz2 = Mth.m_14031_(time2 + 0.7853982F) * beamWidth;
		final float no1 = Mth.m_14089_(time2 + 3.926991F) * beamWidth, nz1 = Mth.m_14031_(time2 + 3.926991F) * beamWidth;
		final float no2 = Mth.m_14089_(time2 + 5.4977875F) * beamWidth, nz2 = Mth.m_14031_(time2 + 5.4977875F) * beamWidth;
		vertex(vertexConsumer, posePositionMatrix, normalMatrix, px1, end, pz1, beamR, beamG, beamB, 0.5F, startV + 0.5F);
		vertex(vertexConsumer, posePositionMatrix, normalMatrix, px2, end, pz2, beamR, beamG, beamB, 1.0F, startV + 0.5F);
		vertex(vertexConsumer, posePositionMatrix, normalMatrix, no2, end, nz2, beamR, beamG, beamB, 1.0F, startV);
		vertex(vertexConsumer, posePositionMatrix, normalMatrix, no1, end, nz1, beamR, beamG, beamB, 0.5F, startV);
	}

	/**
	 * Every vertex gets alpha 255, the same overlay constant, the packed light value 15728880 and
	 * a fixed normal of (0, 1, 0). None of these vary with the beam's direction or with which quad
	 * is drawn.
	 */
	private static void vertex(VertexConsumer vertexConsumer, Matrix4f posePositionMatrix, Matrix3f normalMatrix, float x, float y, float z,
												  int beamR, int beamG, int beamB, float u, float v)
	{
		vertexConsumer.m_252986_(posePositionMatrix, x, y, z)
			.m_6122_(beamR, beamG, beamB, 255)
			.m_7421_(u, v)
			.m_86008_(OverlayTexture.f_118083_)
			.m_85969_(15728880)
			.m_252939_(normalMatrix, 0.0F, 1.0F, 0.0F)
			.m_5752_();
	}
}
