/*
 * Registers one loot function type, compass_needle. Its CompassNeedleFunction.Serializer is
 * created only when the registry is filled.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.data.loot.CompassNeedleFunction;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class HITCLootFunctions
{
	public static final DeferredRegister<LootItemFunctionType> REGISTRY = HITCMod.registry(Registries.f_257015_);
	
	public static final RegistryObject<LootItemFunctionType> COMPASS_NEEDLE_LOOT_FUNCTION_TYPE = REGISTRY.register("compass_needle", () -> new LootItemFunctionType(new CompassNeedleFunction.Serializer()));
	
	/**
	 * The body is empty. Calling it only loads this class, which runs the static registration
	 * above.
	 */
	public static void init() {}
}
