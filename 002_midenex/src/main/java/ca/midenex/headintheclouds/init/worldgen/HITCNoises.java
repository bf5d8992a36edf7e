/*
 * Names noise parameter entries through resource keys, each built by register from a short name.
 * Creating a key adds nothing to any registry, so each named entry must already exist wherever the
 * key is resolved.
 */
package ca.midenex.headintheclouds.init.worldgen;

import ca.midenex.headintheclouds.HITCMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.synth.NormalNoise.NoiseParameters;

public class HITCNoises {
    /**
     * Field names do not always match ids: BIOME_TRANSITION and BIOME_TRANSITION_2 use
     * "transition_biome" and "transition_biome_2".
     */
    public static final ResourceKey<NoiseParameters> FLOWERS_SHIELD = register("flowers_shield");
    public static final ResourceKey<NoiseParameters> BIOME_TRANSITION = register("transition_biome");
    public static final ResourceKey<NoiseParameters> BIOME_TRANSITION_2 = register("transition_biome_2");
    public static final ResourceKey<NoiseParameters> PERIDOTITE = register("peridotite");
    public static final ResourceKey<NoiseParameters> GABBRO = register("gabbro");
    public static final ResourceKey<NoiseParameters> UNDERSKIES_PATCHES = register("underskies_patches");
    public static final ResourceKey<NoiseParameters> MONOLITH_TOGGLE = register("monolith_toggle");
    public static final ResourceKey<NoiseParameters> DRIFTS_TEXTURE = register("drifts_texture");
    public static final ResourceKey<NoiseParameters> DRIFTS_BULK = register("drifts_bulk");


    /**
     * These five keys are built exactly like the ones above, through register with a bare name.
     */
    public static final ResourceKey<NoiseParameters> WEIRDNESS = register("weirdness");
    public static final ResourceKey<NoiseParameters> TEMPERATURE = register("temperature");
    public static final ResourceKey<NoiseParameters> HUMIDITY = register("humidity");
    public static final ResourceKey<NoiseParameters> EROSION = register("erosion");
    public static final ResourceKey<NoiseParameters> CONTINENTALNESS = register("continentalness");

    // Ores
    public static final ResourceKey<NoiseParameters> ORE_GAP = register("ore_gap");
    /**
     * The vein keys, like ORE_GAP above, are independent. Their order matters only for reading,
     * because register touches no static state of this class.
     */
    public static final ResourceKey<NoiseParameters> ORE_VEIN_A = register("ore_vein_a");
    public static final ResourceKey<NoiseParameters> ORE_VEIN_B = register("ore_vein_b");
    public static final ResourceKey<NoiseParameters> ORE_VEININESS = register("ore_veininess");

    /**
     * Despite its name, this only creates a key from Registries.f_256865_ and
     * HITCMod.prefix(name). Passing the same name twice yields two fields naming one entry.
     */
    private static ResourceKey<NoiseParameters> register(String name) {
        return ResourceKey.m_135785_(Registries.f_256865_, HITCMod.prefix(name));
    }
}
