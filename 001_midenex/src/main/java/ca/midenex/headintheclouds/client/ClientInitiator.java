/*
 * Registers the mod's client config spec with Forge's mod loading context, and only then runs
 * ClientSetup.init.
 */
package ca.midenex.headintheclouds.client;

import ca.midenex.headintheclouds.config.HITCClientConfig;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class ClientInitiator {
    public static void call() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, HITCClientConfig.getSpec());
        ClientSetup.init();
    }
}
