/*
 * Draws the greater celestizen: its model, an unshaded body layer, an eyes layer that picks among
 * three eye textures, one shield overlay per shield, and a chain of beams. Body and armor textures
 * switch on HolidayManager's Xmas check. The body texture is picked once when the renderer is
 * built, while the armor texture is checked again on every m_5478_ call. The culling override
 * keeps the entity drawn while its beam crosses the view. Beam points are gathered as offsets from
 * the celestial's beam origin and handed, one segment at a time, to the parent's drawBeam.
 */
package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.client.model.entity.GreaterCelestizenModel;
import ca.midenex.headintheclouds.client.renderer.entity.layers.GreaterCelestizenEyesLayer;
import ca.midenex.headintheclouds.client.renderer.entity.layers.UnshadedLayer;
import ca.midenex.headintheclouds.config.HolidayManager;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class GreaterCelestizenRenderer extends AbstractCelestialRenderer<GreaterCelestizen, GreaterCelestizenModel<GreaterCelestizen>>
{
	/**
	 * Builds a PNG path in the head_in_the_clouds namespace under the greater_celestizen folder,
	 * so "eyes_0" becomes head_in_the_clouds:textures/entity/greater_celestizen/eyes_0.png.
	 */
	private static ResourceLocation tex(String name)
	{
		return new ResourceLocation(
			"head_in_the_clouds",
			"textures/entity/greater_celestizen/" + name + ".png"
		);
	}
	
	private static final ResourceLocation BODY_LOCATION = tex("body");
	private static final ResourceLocation BODY_LOCATION_XMAS = tex("body_xmas");
	private static final ResourceLocation ARMOR_LOCATION = tex("armor");
	private static final ResourceLocation ARMOR_LOCATION_XMAS = tex("armor_xmas");
	private static final ResourceLocation EYES_NEUTRAL_LOCATION = tex("eyes_0");
	private static final ResourceLocation EYES_FURIOUS_LOCATION = tex("eyes_1");
	private static final ResourceLocation EYES_ANGRY_LOCATION = tex("eyes_2");
	private static final ResourceLocation SHIELDS_LOCATION = tex("shields");
	private static final ResourceLocation BEAM_LOCATION = tex("beam");
	/**
	 * Shields and beam use the same unshaded render type helper and differ only in the boolean
	 * flag. Both are built once, statically, and shared by every instance.
	 */
	private static final RenderType SHIELDS_RENDER_TYPE = HITCRenderTypes.entityUnshaded(SHIELDS_LOCATION, false);
	private static final RenderType BEAM_RENDER_TYPE = HITCRenderTypes.entityUnshaded(BEAM_LOCATION, true);
	
	public GreaterCelestizenRenderer(EntityRendererProvider.Context ctx)
	{
		super(
			ctx,
			new GreaterCelestizenModel<>(ctx.m_174023_(GreaterCelestizenModel.LAYER_LOCATION)),
			0.5F
		);

		// The Xmas check runs only here, so this layer keeps the texture chosen at construction
		// for the renderer's whole life.
		m_115326_(new UnshadedLayer<>(this, HolidayManager.instance.isXmas() ? BODY_LOCATION_XMAS : BODY_LOCATION));
		m_115326_(new GreaterCelestizenEyesLayer<>(
			this,
			EYES_NEUTRAL_LOCATION,
			EYES_FURIOUS_LOCATION,
			EYES_ANGRY_LOCATION
		));
	}

	/**
	 * Widens the parent's visibility test. When the parent says visible, that answer stands.
	 * Otherwise the entity still counts as visible if it has a non-null active beam target and the
	 * box between the two beam ends touches the frustum. Without this, the beam would vanish
	 * whenever the celestial itself was culled.
	 */
	@Override
	public boolean m_5523_(GreaterCelestizen celestial, Frustum frustum, double x, double y, double z)
	{
		if (super.m_5523_(celestial, frustum, x, y, z)) {
			return true;
		} else if (!celestial.hasActiveBeamTarget()) {
			return false;
		}
		LivingEntity livingEntity = celestial.getBeamTarget();
		if (livingEntity == null) {
			return false;
		}
		// Both ends sit at half of each entity's m_20206_ value and use a tick fraction of 1.0F,
		// so the test box spans the two mid-heights.
		Vec3 targetPos = getPosition(livingEntity, (double)livingEntity.m_20206_() * 0.5D, 1.0F);
		Vec3 celestialPos = getPosition(celestial, (double)celestial.m_20206_() * 0.5D, 1.0F);
		return frustum.m_113029_(new AABB(celestialPos.f_82479_, celestialPos.f_82480_, celestialPos.f_82481_, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_));
	}

	@Override
	protected Vec3i getBeamColor(float intensity)
	{
		// Red and blue stay at 255 and green rises with the square of intensity, clamped at 255.
		// For example, 0.5 gives 0.25 * 255 = 63.75, cast to 63, so the colour is (255, 63, 255).
		// An intensity of 1.2 gives 367, which the clamp cuts to 255.
		float intensitySqr = intensity * intensity;
		return new Vec3i(
			255,
			Math.min((int)(intensitySqr * 255.0F), 255),
			255
		);
	}

	@Override
	public void m_7392_(GreaterCelestizen celestial, float entityYaw, float subTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		// Sets the model's body rotation from f_20884_ and f_20883_ blended by subTick, converted
		// from degrees to radians, before super draws the model.
		f_115290_.rotateBody(-Mth.m_14189_(subTick, celestial.f_20884_, celestial.f_20883_) * ((float)Math.PI / 180F));
		super.m_7392_(celestial, entityYaw, subTick, poseStack, bufferSource, packedLight);
		
		// All shields share one vertex consumer fetched once, and the loop index tells the model
		// which shield it is placing.
		if (celestial.getShields() > 0) {
			VertexConsumer shieldVC = bufferSource.m_6299_(SHIELDS_RENDER_TYPE);
			for (int shield = 0; shield < celestial.getShields(); shield++) {
				f_115290_.renderShieldToBuffer(
					shield,
					poseStack,
					shieldVC,
					packedLight,
					m_115338_(celestial, m_6931_(celestial, subTick)),
					1.0F,
					1.0F,
					1.0F,
					1.0F
				);
			}
		}
		
		// A zero scale at 0.0F means no beam, so point gathering and drawing are skipped entirely.
		if (celestial.getBeamAnimationScale(0.0F) == 0.0F) {
			return;
		}
		
		LivingEntity livingEntity = celestial.getBeamTarget();
		if (livingEntity == null) {
			return;
		}
		
		List<Vec3> points = Lists.newArrayList();
		// The pose is raised by three quarters of the m_20192_ value. Every point below is
		// measured from this same height, so offsets start at the raised origin.
		float eye = celestial.m_20192_() * 0.75F;
		poseStack.m_85837_(0.0D, eye, 0.0D);
		
		Vec3 pos = getPosition(celestial, eye, subTick);
		// The first point is pos minus itself, a zero vector, so the chain always begins at the
		// translated origin.
		addPoint(pos, points, pos);
		BlockPos meteor = celestial.getClientsideMeteorPos();
		// The meteor point is optional and comes before the targets, giving the order origin,
		// meteor, then each potential target in list order.
		if (meteor != null) {
			addPoint(pos, points, Vec3.m_82512_(meteor));
		}
		List<LivingEntity> potentialTargets = celestial.potentialBeamTargets();
		for (int targetIndex = 0; targetIndex < potentialTargets.size(); targetIndex++) {
			LivingEntity target = potentialTargets.get(targetIndex);
			// Each potential target is aimed at three quarters of its m_20206_ value.
			addPoint(
				pos,
				points,
				getPosition(target, target.m_20206_() * 0.75F, subTick)
			);
		}
		
		// The origin point was always added, so this test always passes. With only that one point,
		// the loop below runs zero times and nothing is drawn.
		if (points.size() > 0) {
			float animationTime = celestial.getBeamAnimationScale(subTick);
			// World time plus subTick gives a continuous clock for the beam animation between
			// ticks.
			float time = celestial.f_19853_.m_46467_() + subTick;
			
			for (int i = 0; i < points.size() - 1; i++) {
				int next = i + 1;
				Vec3 start = points.get(i);
				Vec3 end = points.get(next);
				poseStack.m_85836_();
				poseStack.m_85837_(start.f_82479_, start.f_82480_, start.f_82481_);
				// Only the last segment is flagged as the end, and the flag fills both end
				// arguments. With three points, segment 0 to 1 is not an end and segment 1 to 2
				// is.
				boolean isEnd = next == points.size() - 1;
				
				drawBeam(
					poseStack,
					bufferSource,
					BEAM_RENDER_TYPE,
					start,
					end,
					time,
					animationTime,
					isEnd,
					isEnd,
					0.4F
				);
			}
		}
	}
	
	/**
	 * Used for {@link #m_7392_ drawing the beams}, adds a displacement vector made by
	 * {@link Vec3#m_82546_(Vec3) subtracting} pos from vector.
	 */
	private static void addPoint(Vec3 pos, List<Vec3> points, Vec3 vector) {
		points.add(vector.m_82546_(pos));
	}

	/**
	 * Unlike the body layer, the armor texture re-reads the Xmas check on every call.
	 */
	@Override
	public ResourceLocation m_5478_(GreaterCelestizen entity)
	{
		return HolidayManager.instance.isXmas() ? ARMOR_LOCATION_XMAS : ARMOR_LOCATION;
	}
}
