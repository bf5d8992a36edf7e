/*
 * On client setup, registers Curios renderers for two amulets and the jetpack. Each registration
 * passes a supplier, so no renderer is built here.
 */
package ca.midenex.headintheclouds.compat.curios;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.compat.CompatModule;
import ca.midenex.headintheclouds.compat.curios.client.renderer.AmuletRenderer;
import ca.midenex.headintheclouds.compat.curios.client.renderer.JetpackRenderer;
import ca.midenex.headintheclouds.init.HITCItems;

import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

public class CuriosCompat implements CompatModule {
    @Override
    public void setupClient(FMLClientSetupEvent event) {
        registerCurioRenderers();
    }

    public static void registerCurioRenderers() {
        CuriosRendererRegistry.register(HITCItems.STARDUST_AMULET.get(), () -> new AmuletRenderer(HITCMod.prefix("textures/models/curios/amulets/stardust.png"), HITCMod.prefix("textures/models/curios/amulets/stardust_emissive.png")));
        // Only the fairweather amulet passes true and gets the pulsing emissive layer. Stardust
        // uses the two-argument constructor, which defaults to false.
        CuriosRendererRegistry.register(HITCItems.FAIRWEATHER_AMULET.get(), () -> new AmuletRenderer(HITCMod.prefix("textures/models/curios/amulets/fairweather.png"), HITCMod.prefix("textures/models/curios/amulets/fairweather_emissive.png"), true));

        // The jetpack takes no textures; its model comes from the mod's item renderer.
        CuriosRendererRegistry.register(HITCItems.JETPACK.get(), () -> new JetpackRenderer());
    }
}
