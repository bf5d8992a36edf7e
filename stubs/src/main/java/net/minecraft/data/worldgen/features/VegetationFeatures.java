// Stand-in for Minecraft's VegetationFeatures: only what this mod calls.
package net.minecraft.data.worldgen.features;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class VegetationFeatures {
    public static final ResourceKey<ConfiguredFeature<?, ?>> f_195182_ = ResourceKey.m_135785_(Registries.f_256911_, ResourceLocation.withDefaultNamespace("patch_grass"));
}
