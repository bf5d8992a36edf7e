/*
 * Registers the dreamy and host mob effects under the literal head_in_the_clouds namespace. The
 * constructor references act as suppliers, so neither effect is built until the mob effect
 * registry is filled.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.world.effect.DreamyMobEffect;
import ca.midenex.headintheclouds.world.effect.HostMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HITCMobEffects
{
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "head_in_the_clouds");
	
	public static final RegistryObject<MobEffect> DREAMY = REGISTRY.register("dreamy", DreamyMobEffect::new);
	public static final RegistryObject<MobEffect> HOST = REGISTRY.register("host", HostMobEffect::new);
}
