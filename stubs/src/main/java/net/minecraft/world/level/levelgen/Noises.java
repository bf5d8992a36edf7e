// Stand-in for Minecraft's Noises: only what this mod calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class Noises {
    public static final ResourceKey<NormalNoise.NoiseParameters> f_189257_ = ResourceKey.m_135785_(Registries.f_256865_, ResourceLocation.withDefaultNamespace("surface"));
    public static final ResourceKey<NormalNoise.NoiseParameters> f_189261_ = ResourceKey.m_135785_(Registries.f_256865_, ResourceLocation.withDefaultNamespace("surface_secondary"));
}
