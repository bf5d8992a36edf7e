/*
 * Names the stratos level stem by key; HITCDimensionTypes reuses the path "stratos" in a different
 * registry.
 */
package ca.midenex.headintheclouds.init.worldgen;

import ca.midenex.headintheclouds.HITCMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.dimension.LevelStem;

public class HITCDimensions {
    public static final ResourceKey<LevelStem> STRATOS
            = ResourceKey.m_135785_(Registries.f_256862_, HITCMod.prefix("stratos"));
}
