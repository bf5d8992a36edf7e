/*
 * Renders the boar with its model, a 0.7 shadow radius and an added BoarXmasLayer. It picks one of
 * four textures from the boar's baby state, m_6784_() and domestication.
 */
package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.client.model.entity.BoarModel;
import ca.midenex.headintheclouds.client.renderer.entity.layers.BoarXmasLayer;
import ca.midenex.headintheclouds.world.entity.Boar;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BoarRenderer extends MobRenderer<Boar, BoarModel<Boar>> {

	private static final ResourceLocation NEUTRAL_LOCATION = new ResourceLocation("head_in_the_clouds", "textures/entity/blossie_boar/neutral.png");
	private static final ResourceLocation ANGRY_LOCATION = new ResourceLocation("head_in_the_clouds", "textures/entity/blossie_boar/angry.png");
	private static final ResourceLocation TAMED_LOCATION = new ResourceLocation("head_in_the_clouds", "textures/entity/blossie_boar/tamed.png");
	private static final ResourceLocation BABY_LOCATION = new ResourceLocation("head_in_the_clouds", "textures/entity/blossie_boar/baby.png");
	
	public BoarRenderer(EntityRendererProvider.Context context) {
		super(context, new BoarModel<>(context.m_174023_(BoarModel.LAYER_LOCATION)), 0.7F);
		m_115326_(new BoarXmasLayer<>(this));
	}
	
	@Override
	public ResourceLocation m_5478_(Boar boar) {
		if(boar.m_6162_()) return BABY_LOCATION;
		// The checks run in order: a baby always wins, then any m_6784_() above 0 gives angry,
		// then domestication of 50 or more gives tamed. An adult with m_6784_() 0 and
		// domestication 50 is tamed; at 49 it is neutral.
		return boar.m_6784_() > 0 ? ANGRY_LOCATION : boar.getDomestication() >= 50 ? TAMED_LOCATION : NEUTRAL_LOCATION;
	}
}
