/*
 * Names the stratos dimension type by key; HITCDimensions reuses the path "stratos" in a different
 * registry.
 */
package ca.midenex.headintheclouds.init.worldgen;

import ca.midenex.headintheclouds.HITCMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.dimension.DimensionType;

public class HITCDimensionTypes {
    public static final ResourceKey<DimensionType> STRATOS
            = ResourceKey.m_135785_(Registries.f_256787_, HITCMod.prefix("stratos"));
}
