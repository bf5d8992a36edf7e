/*
 * Renders the boar with BoarModel, a shadow radius of 0.7 and an extra BoarXmasLayer, picking its
 * texture from the boar's state.
 */
package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.model.entity.BoarModel;
import ca.midenex.headintheclouds.client.renderer.entity.layers.BoarXmasLayer;
import ca.midenex.headintheclouds.world.entity.animal.Boar;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BoarRenderer extends MobRenderer<Boar, BoarModel<Boar>> {
    private static final ResourceLocation NEUTRAL_LOCATION = HITCMod.prefix("textures/entity/blossie_boar/neutral.png");
    private static final ResourceLocation ANGRY_LOCATION = HITCMod.prefix("textures/entity/blossie_boar/angry.png");
    private static final ResourceLocation TAMED_LOCATION = HITCMod.prefix("textures/entity/blossie_boar/tamed.png");
    private static final ResourceLocation BABY_LOCATION = HITCMod.prefix("textures/entity/blossie_boar/baby.png");

    public BoarRenderer(EntityRendererProvider.Context context) {
        super(context, new BoarModel<>(context.m_174023_(BoarModel.LAYER_LOCATION)), 0.7F);
        this.m_115326_(new BoarXmasLayer<>(this));
    }

    @Override
    public ResourceLocation m_5478_(Boar boar) {
        if (boar.m_6162_()) {
            return BABY_LOCATION;
        } else {
            return boar.m_6784_() > 0 ? ANGRY_LOCATION : boar.getDomestication() >= 50 ? TAMED_LOCATION : NEUTRAL_LOCATION;
        }
    }
}
