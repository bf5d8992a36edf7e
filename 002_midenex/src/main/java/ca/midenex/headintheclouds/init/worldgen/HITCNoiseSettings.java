/*
 * Holds only the key of the stratos noise generator settings, built from Registries.f_256932_ and
 * HITCMod.prefix("stratos"). It registers nothing.
 */
package ca.midenex.headintheclouds.init.worldgen;

import ca.midenex.headintheclouds.HITCMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

public class HITCNoiseSettings {
    public static final ResourceKey<NoiseGeneratorSettings> STRATOS = ResourceKey.m_135785_(Registries.f_256932_, HITCMod.prefix("stratos"));

}
