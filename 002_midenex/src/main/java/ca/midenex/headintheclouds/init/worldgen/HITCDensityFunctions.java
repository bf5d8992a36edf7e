/*
 * Declares ResourceKeys for the density functions used by the terrain parameters, all with paths
 * under stratos/. Each key is built when the class initializes, through the private register
 * helper at the end. Field initializers can call it despite its later position, because the
 * forward-reference rule applies to fields, not methods.
 */
package ca.midenex.headintheclouds.init.worldgen;

import ca.midenex.headintheclouds.HITCMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.DensityFunction;

/**
 * Minecraft will load all of these density functions from the resources, so they are just labels we can use in other params.
 */
public class HITCDensityFunctions {

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Immediate terrain params

    public static final ResourceKey<DensityFunction> MONOLITH_TOGGLE = register("stratos/monolith_toggle");
    /**
     * MONOLITH_TOGGLE and MONOLITHS are separate entries.
     */
    public static final ResourceKey<DensityFunction> MONOLITHS = register("stratos/monoliths");

    public static final ResourceKey<DensityFunction> WEIRDNESS = register("stratos/weirdness");

    public static final ResourceKey<DensityFunction> TEMPERATURE = register("stratos/temperature");
    public static final ResourceKey<DensityFunction> HUMIDITY = register("stratos/humidity");
    /**
     * Temperature, humidity, erosion and weirdness each have their own path, and those paths match
     * the field names in lower case.
     */
    public static final ResourceKey<DensityFunction> EROSION = register("stratos/erosion");

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 3D noise used to generate island formations

    public static final ResourceKey<DensityFunction> BASE_3D_NOISE = register("stratos/base_3d_noise");

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 2D noise mainly used to generate island density below platform layer

    public static final ResourceKey<DensityFunction> CONTINENTS = register("stratos/continents");

    /**
     * CONTINENTS, CONTINENTALNESS and CONTINENT_DENSITY share a stem but are three distinct paths.
     * A slip between them would name a different entry.
     */
    public static final ResourceKey<DensityFunction> CONTINENTALNESS = register("stratos/continentalness");
    public static final ResourceKey<DensityFunction> CONTINENT_DENSITY = register("stratos/continent_density");

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Platforms and islands combined

    public static final ResourceKey<DensityFunction> DRIFTS_ISLANDS = register("stratos/drifts_islands");
    /**
     * DRIFTS_ISLANDS, DRIFTS_DENSITY and ISLAND_DENSITY are independent keys.
     */
    public static final ResourceKey<DensityFunction> DRIFTS_DENSITY = register("stratos/drifts_density");

    public static final ResourceKey<DensityFunction> ISLAND_DENSITY = register("stratos/island_density");

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Platform layer definition

    // Caerulite vein
    public static final ResourceKey<DensityFunction> VEIN_GAP = register("stratos/vein_gap");
    /**
     * The three vein keys are grouped under the caerulite heading, but each one is independent.
     */
    public static final ResourceKey<DensityFunction> VEIN_RIDGED = register("stratos/vein_ridged");
    public static final ResourceKey<DensityFunction> VEIN_TOGGLE = register("stratos/vein_toggle");

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Actually a helper method

    private static final ResourceKey<DensityFunction> register(String name) {
        // Pairs Registries.f_257040_ with HITCMod.prefix(name), and the return type ties that
        // registry to DensityFunction. The stratos/ folder comes from the caller:
        // register("stratos/weirdness") hands the whole string to prefix.
        return ResourceKey.m_135785_(Registries.f_257040_, HITCMod.prefix(name));
    }
}
