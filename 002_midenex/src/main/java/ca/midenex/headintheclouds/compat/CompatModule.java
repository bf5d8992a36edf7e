package ca.midenex.headintheclouds.compat;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Per-mod integration hook; every method is optional and runs only when the target mod is loaded.
 */
public interface CompatModule
{
	/**
	 * e.g. register Config Options/{@link net.minecraftforge.registries.DeferredRegister DeferredRegisters}
	 */
	default void register(final IEventBus bus) {}

	/**
	 * register config overlays, for example
	 */
	default void registerClient(final IEventBus bus) {}

	/**
	 * e.g. add potions to a {@link net.minecraftforge.common.brewing.BrewingRecipeRegistry#addRecipe potion}, or make new {@link net.minecraft.world.item.CreativeModeTab CreativeModeTab}
	 */
	default void setupCommon(final FMLCommonSetupEvent event) {}

	/**
	 * e.g. register listeners on the Forge event bus
	 */
	default void registerForge(final IEventBus bus) {}

	/**
	 * e.g. register a basic {@link net.minecraft.client.renderer.item.ItemPropertyFunction ItemPropertyFunction} for a modded item
	 */
	@OnlyIn(Dist.CLIENT)
	default void setupClient(final FMLClientSetupEvent event) {}
}
