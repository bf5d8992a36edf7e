/*
 * Declares the mod's game events and fills a map supplied by the caller with an int for each of
 * them. Both events use the one-argument register, which fixes the radius at 16.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.HITCMod;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class HITCGameEvents
{
	public static final DeferredRegister<GameEvent> REGISTRY = HITCMod.registry(Registries.f_256827_);
	
	private static RegistryObject<GameEvent> register(String id, int radius)
	{
		return REGISTRY.register(id, () -> new GameEvent(id, radius));
	}

	private static RegistryObject<GameEvent> register(String id)
	{
		return REGISTRY.register(id, () -> new GameEvent(id, 16));
	}
	
	/**
	 * Reads both RegistryObjects, so it may only be called after the game event registry has been
	 * filled; get() on an unfilled entry fails. DUSTER_SHOT maps to 3 and JETPACK_BOOST to 4.
	 */
	public static void init(final Object2IntOpenHashMap<GameEvent> vibes)
	{
		vibes.put(DUSTER_SHOT.get(), 3);
		vibes.put(JETPACK_BOOST.get(), 4);
	}
	
	public static final RegistryObject<GameEvent> DUSTER_SHOT = register("duster_shot");
	
	public static final RegistryObject<GameEvent> JETPACK_BOOST = register("jetpack_boost");
}
