/*
 * Defines one constant ResourceKey for each biome of the mod, all built through makeKey when the
 * class initializes. The region comments only group the fields; the keys depend only on the
 * strings passed to makeKey.
 */
package ca.midenex.headintheclouds.init.worldgen;

import ca.midenex.headintheclouds.HITCMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class HITCBiomes {
    // Origin
    public static final ResourceKey<Biome> BLOSSIE_WOODLAND = makeKey("blossie_woodland");
    public static final ResourceKey<Biome> OLD_GROWTH_BLOSSIE_WOODLAND = makeKey("old_growth_blossie_woodland");
    public static final ResourceKey<Biome> SHIELD = makeKey("shield");

    public static final ResourceKey<Biome> WILLOW_WETLAND = makeKey("willow_wetland");

    // Canopy
    public static final ResourceKey<Biome> STONE_FOREST = makeKey("stone_forest");

    // Open skies
    public static final ResourceKey<Biome> OPEN_SKIES = makeKey("open_skies");

    // Underskies
    public static final ResourceKey<Biome> UNDERSKIES = makeKey("underskies");

    // Midnight mire
    public static final ResourceKey<Biome> MIDNIGHT_MIRE = makeKey("midnight_mire");
    public static final ResourceKey<Biome> MIDNIGHT_CRAGS = makeKey("midnight_crags");

    // Debris drifts
    public static final ResourceKey<Biome> DEBRIS_DRIFTS = makeKey("debris_drifts");

    public static final ResourceKey<Biome> SERPENTINE_BARRENS = makeKey("serpentine_barrens");
    public static final ResourceKey<Biome> SPARK_WILDS = makeKey("spark_wilds");

    /**
     * Pairs Registries.f_256952_ with the location HITCMod.prefix builds from name, and the
     * ResourceKey<Biome> return type ties that registry's element type to Biome. If prefix throws,
     * class initialization fails and no field here can be read.
     */
    private static ResourceKey<Biome> makeKey(String name) {
        return ResourceKey.m_135785_(Registries.f_256952_, HITCMod.prefix(name));
    }
}
