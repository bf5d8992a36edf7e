/*
 * Registers HITCClientConfig's spec as a CLIENT-type config on the given mod loading context, and
 * only after that calls ClientSetup.init.
 */
package ca.midenex.headintheclouds.client;

import ca.midenex.headintheclouds.config.HITCClientConfig;

import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ClientInitiator {

    public static void call(FMLJavaModLoadingContext ctx) {

        ctx.registerConfig(ModConfig.Type.CLIENT, HITCClientConfig.getSpec());
        ClientSetup.init();
    }
}
