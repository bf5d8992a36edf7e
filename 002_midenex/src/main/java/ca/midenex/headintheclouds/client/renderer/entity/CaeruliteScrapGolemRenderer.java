/*
 * Caerulite scrap golem renderer with shadow 0.6 that passes its emissive and heat textures and a
 * colour curve to the shared golem base. The body texture is the same in every state.
 */
package ca.midenex.headintheclouds.client.renderer.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.model.entity.CaeruliteScrapGolemModel;
import ca.midenex.headintheclouds.world.entity.enemy.CaeruliteScrapGolem;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class CaeruliteScrapGolemRenderer extends AbstractScrapGolemRenderer<CaeruliteScrapGolem, CaeruliteScrapGolemModel> {
    private static final ResourceLocation BODY_LOCATION = HITCMod.prefix("textures/entity/scrap_golem/caerulite/body.png");
    private static final ResourceLocation EMISSIVE_LOCATION = HITCMod.prefix("textures/entity/scrap_golem/caerulite/emissive.png");
    private static final ResourceLocation GLOW_LOCATION = HITCMod.prefix("textures/entity/scrap_golem/caerulite/heat.png");

    public CaeruliteScrapGolemRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new CaeruliteScrapGolemModel(ctx.m_174023_(CaeruliteScrapGolemModel.LAYER_LOCATION)), 0.6F, EMISSIVE_LOCATION, GLOW_LOCATION, CaeruliteScrapGolemRenderer::glowColor);
    }

    /**
     * Red is fixed at 1, green follows brightness squared and blue follows brightness, e.g. 0.5
     * gives (1, 0.25, 0.5), so lower brightness shifts the glow toward red.
     */
    private static Vec3 glowColor(float brightness) {
        return new Vec3(1, brightness * brightness, brightness);
    }

    @Override
    public ResourceLocation m_5478_(CaeruliteScrapGolem entity) {
        return BODY_LOCATION;
    }
}
