/*
 * Renders a celestizen as a clothes texture under body, eyebrow and eye layers, and adds its beam
 * attack. The holiday check picks Christmas textures. Each render pass turns the model body to the
 * interpolated body yaw and draws the mob normally. It then draws the beam from mid-height when
 * the attack has a live target.
 */
package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.client.model.entity.CelestizenModel;
import ca.midenex.headintheclouds.client.renderer.entity.layers.CelestizenEyebrowsLayer;
import ca.midenex.headintheclouds.client.renderer.entity.layers.CelestizenEyesLayer;
import ca.midenex.headintheclouds.client.renderer.entity.layers.UnshadedLayer;
import ca.midenex.headintheclouds.config.HolidayManager;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;
import ca.midenex.headintheclouds.world.entity.Celestizen;
import ca.midenex.headintheclouds.world.level.attack.UnionBeamAttack;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class CelestizenRenderer extends AbstractCelestialRenderer<UnionBeamAttack, Celestizen, CelestizenModel<Celestizen>> {

	/**
	 * Every path goes through tex, so "eyes_0" becomes textures/entity/celestizen/eyes_0.png.
	 */
	private static final ResourceLocation BODY_LOCATION = tex("body"), BODY_LOCATION_XMAS = tex("body_xmas");
	private static final ResourceLocation CLOTHES_LOCATION = tex("clothes"), CLOTHES_LOCATION_XMAS = tex("clothes_xmas");
	private static final ResourceLocation EYES_OPEN_LOCATION = tex("eyes_0"), EYES_CLOSED_LOCATION = tex("eyes_1");
	private static final ResourceLocation BEAM_LOCATION = tex("beam");
	/**
	 * Built once for the class and reused for every beam.
	 */
	private static final RenderType BEAM_RENDER_TYPE = HITCRenderTypes.entityUnshaded(BEAM_LOCATION, true);
	
	private static ResourceLocation tex(String name) {
		return new ResourceLocation("head_in_the_clouds", "textures/entity/celestizen/" + name + ".png");
	}
	
	public CelestizenRenderer(EntityRendererProvider.Context context) {
		super(context, new CelestizenModel<>(context.m_174023_(CelestizenModel.LAYER_LOCATION)), 0.5F);
		// The holiday is checked only here, so the body texture is fixed for this renderer's
		// lifetime. The clothes texture in m_5478_ is checked again on every call.
		m_115326_(new UnshadedLayer<>(this, HolidayManager.instance.isXmas() ? BODY_LOCATION_XMAS : BODY_LOCATION));
		m_115326_(new CelestizenEyebrowsLayer<>(this));
		m_115326_(new CelestizenEyesLayer<>(this, EYES_OPEN_LOCATION, EYES_CLOSED_LOCATION));
	}
	
	@Override
	public void m_7392_(Celestizen celestial, float rotationYaw, float subTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		// The body yaw is blended by subTick between f_20884_ and f_20883_, converted to radians
		// and negated. It must be set before super draws the model.
		f_115290_.rotateBody(-Mth.m_14189_(subTick, celestial.f_20884_, celestial.f_20883_) * ((float)Math.PI / 180.0F));
		super.m_7392_(celestial, rotationYaw, subTick, poseStack, bufferSource, packedLight);
		
		final UnionBeamAttack beam = celestial.getBeamAttack();
		// No beam is drawn when there is no attack, when the attack has stopped, or when it has no
		// target.
		final LivingEntity livingEntity = beam == null || beam.isStopped() ? null : beam.getTarget();
		if(livingEntity != null) {
			final float celestialHeight = celestial.m_20206_() * 0.5F;
			// Pushed so the mid-height lift applies only to the beam.
			poseStack.m_85836_();
			// The translation lifts the pivot to mid-height, about where the beam starts, so the
			// beam's rotation pivots at its start.
			poseStack.m_85837_(0.0D, celestialHeight, 0.0D);
			// Time is game time plus subTick, and the beam's progress drives the colour and end
			// sprite. A width of 0.2 gives 0.2 / 0.2 = 1 v unit per block.
			drawBeam(poseStack, bufferSource.m_6299_(BEAM_RENDER_TYPE), beam.getStartPos(subTick), beam.getEndPos(subTick), celestial.m_9236_().m_46467_() + subTick, beam.getProgress(subTick), true, true, 0.2F);
		}
	}
	
	@Override
	public ResourceLocation m_5478_(Celestizen entity) {
		// Checked on every call, so the clothes follow whatever the holiday manager reports at
		// draw time.
		return HolidayManager.instance.isXmas() ? CLOTHES_LOCATION_XMAS : CLOTHES_LOCATION;
	}
}
