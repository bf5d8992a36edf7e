/*
 * Detects which optional mods are present and keeps a compatibility module for each present one,
 * forwarding the module hooks to the event buses. Detection runs once, during enum class
 * initialization, and fills the shared modules list in declaration order. register wires the
 * mod-bus and client hooks, and registerForge wires the Forge-bus hooks.
 */
package ca.midenex.headintheclouds.compat;

import ca.midenex.headintheclouds.compat.caverns_and_chasms.CaCCompat;
import ca.midenex.headintheclouds.compat.create.CreateCompat;
import ca.midenex.headintheclouds.compat.curios.CuriosCompat;
import ca.midenex.headintheclouds.compat.farmersdelight.FDCompat;
import ca.midenex.headintheclouds.compat.identity.IdentityCompat;
import ca.midenex.headintheclouds.compat.quark.QuarkCompat;
import ca.midenex.headintheclouds.compat.thermal.ThermalCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModList;

public enum HITCCompat
{
	CAVERNS_AND_CHASMS("caverns_and_chasms", () -> new CaCCompat()),
	CREATE("create", () -> new CreateCompat()),
	CURIOS("curios", () -> new CuriosCompat()),
	FARMERSDELIGHT("farmersdelight", () -> new FDCompat()),
	/**
	 * JEI only sets the loaded flag; its supplier yields null, so no module is added for it.
	 */
	JEI("jei", () -> null),
	IDENTITY("identity", () -> new IdentityCompat()),
	QUARK("quark", () -> new QuarkCompat()),
	THERMAL("thermal", () -> new ThermalCompat());

	/**
	 * Declared before the static block so the list already exists when init adds to it.
	 */
	protected final static List<CompatModule> modules = new ArrayList<>();

	public final String name;
	private boolean loaded = false;
	private final Supplier<CompatModule> moduleProvider;

	HITCCompat(String name, Supplier<CompatModule> moduleProvider)
	{
		this.name = name;
		this.moduleProvider = moduleProvider;
	}

	/**
	 * ModList must already be populated when this enum is first used.
	 */
	static
	{
		Stream.of(HITCCompat.values()).forEach(HITCCompat::init);
	}

	public boolean loaded()
	{
		return loaded;
	}

	public <T> T ifLoadedOrElseGet(Supplier<T> ifLoaded, Supplier<T> ifNot)
	{
		return (loaded ? ifLoaded : ifNot).get();
	}

	public <T> Supplier<T> ifLoadedOrElse(Supplier<T> ifLoaded, Supplier<T> ifNot)
	{
		return loaded ? ifLoaded : ifNot;
	}

	private void init()
	{
		if (ModList.get().isLoaded(name))
		{
			loaded = true;

			// The supplier is invoked only for loaded mods, so a compat class is never constructed
			// when its mod is absent.
			CompatModule module = moduleProvider.get();
			if (module != null) modules.add(module);
		}
	}

	public static void register(final IEventBus bus)
	{
		modules.forEach(c -> c.register(bus));

		modules.forEach(m -> bus.addListener(m::setupCommon));

		// The nested lambda keeps the client-only setupClient path from running on other
		// distributions.
		DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> setupClient(bus));
	}

	public static void registerForge(final IEventBus bus)
	{
		modules.forEach(c -> c.registerForge(bus));
	}

	@OnlyIn(Dist.CLIENT)
	protected static void setupClient(final IEventBus bus)
	{
		modules.forEach(c -> c.registerClient(bus));

		modules.forEach(m -> bus.addListener(m::setupClient));
	}
}
