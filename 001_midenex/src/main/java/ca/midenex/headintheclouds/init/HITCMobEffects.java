/*
 * Queues one mob effect, dreamy, on the head_in_the_clouds MobEffect register; the supplier builds
 * one DreamyMobEffect when that register fires, and DREAMY.get() returns it afterwards.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.world.effect.DreamyMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HITCMobEffects {

    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "head_in_the_clouds");

    public static final RegistryObject<MobEffect> DREAMY = REGISTRY.register("dreamy", () -> new DreamyMobEffect());

}
