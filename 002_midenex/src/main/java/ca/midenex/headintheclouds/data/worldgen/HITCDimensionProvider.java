/*
 * Registers the STRATOS level stem: its dimension type plus a StratosChunkGenerator fed by a
 * multi-noise biome source and the STRATOS noise settings. generate fills three static lookups
 * first. biome() reads the biomes lookup while the parameter list is built, so it depends on that
 * assignment. Each entry pairs a climate box, given as min and max for six parameters plus an
 * offset, with the biome's holder.
 */
package ca.midenex.headintheclouds.data.worldgen;

import ca.midenex.headintheclouds.init.worldgen.HITCBiomes;
import ca.midenex.headintheclouds.init.worldgen.HITCDimensionTypes;
import ca.midenex.headintheclouds.init.worldgen.HITCDimensions;
import ca.midenex.headintheclouds.init.worldgen.HITCNoiseSettings;
import ca.midenex.headintheclouds.world.levelgen.StratosChunkGenerator;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

public class HITCDimensionProvider {
    //get existing registry
    private static HolderGetter<Biome> biomes;
    
    private static HolderGetter<NoiseGeneratorSettings> noiseSettings;
    
    private static HolderGetter<DimensionType> dimensionTypes;
    
    /**
     * Assigned before the list below is built, because biome() reads the biomes field during
     * construction.
     */
    public static void generate(BootstapContext<LevelStem> ctx) {
        biomes = ctx.m_255420_(Registries.f_256952_);
        noiseSettings = ctx.m_255420_(Registries.f_256932_);
        dimensionTypes = ctx.m_255420_(Registries.f_256787_);
        
        // Entries split on isCont and weirdness. The seven land biomes take isCont -0.5 to 2 and
        // weirdness up to 0.9. The three sky biomes take isCont -2 to -0.5: UNDERSKIES has
        // weirdness -2 to 0 and depth -2 to -1.3, OPEN_SKIES has weirdness -2 to 0 and depth -1.3
        // to 2, and DEBRIS_DRIFTS has weirdness 0 to 2 and depth 1.4 to 2. SERPENTINE_BARRENS
        // takes isCont -0.5 to 2, weirdness 0.9 to 2 and offset 0.32.
        ctx.m_255272_(HITCDimensions.STRATOS, new LevelStem(
                dimensionTypes.m_255043_(HITCDimensionTypes.STRATOS),
                new StratosChunkGenerator(
                        MultiNoiseBiomeSource.m_274596_(
                        new Climate.ParameterList<>(List.of(
                                biome(HITCBiomes.BLOSSIE_WOODLAND, .4f, 2.0f, -2.0f, 0.2f, -0.5f, 2.0f, -0.3f, 2.0f, -2f, 0.9f, -1.3f, 0.9f, .03f),
                                biome(HITCBiomes.OLD_GROWTH_BLOSSIE_WOODLAND, .5f, 2.0f, -1.8f, 0.0f, -0.0f, 2.0f, -0.1f, 1.8f, -2f, 0.9f, -1.3f, 0.9f, 0f),
                                biome(HITCBiomes.MIDNIGHT_MIRE, 0f, 2.0f, 0.7f, 2.0f, -0.5f, 2.0f, -0.3f, 2.0f, -2f, 0.9f, -1.3f, 0.9f, 0f),
                                biome(HITCBiomes.STONE_FOREST, -2f, 2.0f, -2f, 0.0f, -0.5f, 2.0f, -2f, 0.4f, -2f, 0.9f, -1.3f, 0.9f, 0f),
                                biome(HITCBiomes.SHIELD, 0.0f, 0.4f, -2.0f, -0.7f, -0.5f, 2.0f, -0.4f, 0.1f, -2f, 0.9f, -1.0f, 0.9f, 0f),
                                biome(HITCBiomes.WILLOW_WETLAND, .3f, 2.0f, 0.2f, 0.5f, -0.5f, 2.0f, -0.3f, 2.0f, -2f, 0.9f, -1.3f, 0.9f, 0f),
                                biome(HITCBiomes.MIDNIGHT_CRAGS, -.5f, 2.0f, 0.7f, 1.0f, -0.5f, 2.0f, -1f, -0.3f, -2f, 0.9f, -1.3f, 0.9f, 0.1f),
                                
                                //sky biomes
                                biome(HITCBiomes.UNDERSKIES, -2f, 2.0f, -2.0f, 2f, -2.0f, -0.5f, -2f, 2.0f, -2f, 0.0f, -2.0f, -1.3f, 0.0f),
                                biome(HITCBiomes.OPEN_SKIES, -2f, 2.0f, -2.0f, 2f, -2.0f, -0.5f, -2f, 2.0f, -2f, 0.0f, -1.3f, 2.0f, 0f),
                                biome(HITCBiomes.DEBRIS_DRIFTS, -2f, 2.0f, -2.0f, 2f, -2.0f, -0.5f, -2f, 2.0f, 0f, 2.0f, 1.4f, 2.0f, 0f),
                                
                                biome(HITCBiomes.SERPENTINE_BARRENS, -2f, 2.0f, -2.0f, 2f, -0.5f, 2.0f, -2f, 2f, 0.9f, 2.0f, -2f, 1.6f, 0.32f)
                        ))), 
                        noiseSettings.m_255043_(HITCNoiseSettings.STRATOS)
        )));
    }
    
    /**
     * Arguments come with weirdness before depth, but the ParameterPoint takes depth in its fifth
     * slot and weirdness in its sixth, so call sites list the weirdness pair ahead of the depth
     * pair.
     */
    private static Pair<Climate.ParameterPoint, Holder<Biome>> biome(ResourceKey<Biome> target, float tempMin, float tempMax, float humidityMin, float humidityMax, float isContMin, float isContMax, float erosionMin, float erosionMax, float weirdMin, float weirdMax, float depthMin, float depthMax, float offset) {
        return Pair.of(new Climate.ParameterPoint(
                Climate.Parameter.m_186822_(tempMin, tempMax),
                Climate.Parameter.m_186822_(humidityMin, humidityMax),
                Climate.Parameter.m_186822_(isContMin, isContMax),
                Climate.Parameter.m_186822_(erosionMin, erosionMax),
                Climate.Parameter.m_186822_(depthMin, depthMax),
                Climate.Parameter.m_186822_(weirdMin, weirdMax),
                Climate.m_186779_(offset)
                ), 
                biomes.m_255043_(target));
    }
}
