/*
 * Declares painting variants on a deferred register taken from HITCRegistries and creates the
 * Forge registry that backs them. The public register(IEventBus) sets REGISTRY and subscribes the
 * deferred register to the bus. The private overload adds each variant while this class loads.
 */
package ca.midenex.headintheclouds.init;

import java.util.function.Supplier;

import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryBuilder;
import net.minecraftforge.registries.RegistryObject;

public class HITCPaintingVariants 
{
	public static final DeferredRegister<PaintingVariant> REGISTRY_DEFERRED = HITCRegistries.HITC_PAINTINGS;
	
	/**
	 * Stays null until register(IEventBus) runs. After that it supplies the created registry,
	 * which supports tags.
	 */
	public static Supplier<IForgeRegistry<PaintingVariant>> REGISTRY;
	
	// The registry itself is created through the DeferredRegister's makeRegistry
	public static void register(IEventBus eventBus) 
	{
		// makeRegistry comes before subscribing to the bus, so the registry factory is already in
		// place when the new-registry event arrives.
		REGISTRY = REGISTRY_DEFERRED.makeRegistry(() -> new RegistryBuilder<PaintingVariant>().hasTags());
		REGISTRY_DEFERRED.register(eventBus);
	}
	
	private static RegistryObject<PaintingVariant> register(String name, Supplier<PaintingVariant> variant) 
	{
		return REGISTRY_DEFERRED.register(name, variant);
	}
	
	// Width and height are given in pixels
	public static final RegistryObject<PaintingVariant> PREHISTORY = register("prehistory", () -> new PaintingVariant(48, 32));
	public static final RegistryObject<PaintingVariant> GLIMMER = register("glimmer", () -> new PaintingVariant(16, 16));
	public static final RegistryObject<PaintingVariant> TRIAL = register("trial", () -> new PaintingVariant(32, 16));
	/**
	 * At 16 pixels per block, 16 by 256 is one block wide and sixteen blocks tall.
	 */
	public static final RegistryObject<PaintingVariant> SO_TALL = register("so_tall", () -> new PaintingVariant(16, 256));
	public static final RegistryObject<PaintingVariant> GENESIS = register("genesis", () -> new PaintingVariant(32, 32));
	public static final RegistryObject<PaintingVariant> PHANERITIC = register("phaneritic", () -> new PaintingVariant(16, 32));
}
