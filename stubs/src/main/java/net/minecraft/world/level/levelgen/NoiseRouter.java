// Stand-in for Minecraft's NoiseRouter: only what this mod calls.
package net.minecraft.world.level.levelgen;

/**
 * This stub has no body, so there is no codec or mapping method, unlike Minecraft's record.
 */
public record NoiseRouter(DensityFunction barrierNoise, DensityFunction fluidLevelFloodednessNoise, DensityFunction fluidLevelSpreadNoise,
        DensityFunction lavaNoise, DensityFunction temperature, DensityFunction vegetation, DensityFunction continents,
        DensityFunction erosion, DensityFunction depth, DensityFunction ridges, DensityFunction initialDensityWithoutJaggedness,
        DensityFunction finalDensity, DensityFunction veinToggle, DensityFunction veinRidged, DensityFunction veinGap) {
}
