package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.model.entity.FalseProphetModel;
import ca.midenex.headintheclouds.client.renderer.entity.layers.FalseProphetPowerLayer;
import ca.midenex.headintheclouds.world.entity.enemy.FalseProphet;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the False Prophet with its model, plus the power layer that shows while it is powered.
 * The model itself handles sleeping and waking.
 */
public class FalseProphetRenderer extends MobRenderer<FalseProphet, FalseProphetModel<FalseProphet>> {
    private static final ResourceLocation TEXTURE_LOCATION = HITCMod.prefix("textures/entity/false_prophet/false_prophet.png");

    public FalseProphetRenderer(EntityRendererProvider.Context ctx) {
        // The last argument, 0.5, is the shadow radius.
        super(ctx, new FalseProphetModel<>(ctx.m_174023_(FalseProphetModel.LAYER_LOCATION)), 0.5F);
        // The layer gets its own baked part tree from its own layer location, separate from the
        // body model's.
        this.m_115326_(new FalseProphetPowerLayer(this, ctx.m_174023_(FalseProphetPowerLayer.LAYER_LOCATION)));
    }

    @Override
    public ResourceLocation m_5478_(FalseProphet prophet) {
        return TEXTURE_LOCATION;
    }
}
