// Stand-in for Minecraft's RandomState: only what this mod calls.
package net.minecraft.world.level.levelgen;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public final class RandomState {
    private final HolderGetter<NormalNoise.NoiseParameters> noises;
    private final long seed;
    private final SurfaceSystem surfaceSystem;
    private final Map<ResourceKey<NormalNoise.NoiseParameters>, NormalNoise> noiseInstances = new HashMap<>();

    private RandomState(NoiseGeneratorSettings settings, HolderGetter<NormalNoise.NoiseParameters> noises, long seed) {
        this.noises = noises;
        this.seed = seed;
        this.surfaceSystem = new SurfaceSystem(settings.f_64440_(), seed);
    }

    public static RandomState m_255302_(NoiseGeneratorSettings settings, HolderGetter<NormalNoise.NoiseParameters> noises, long seed) {
        return new RandomState(settings, noises, seed);
    }

    public NormalNoise m_224560_(ResourceKey<NormalNoise.NoiseParameters> key) {
        // This stub seeds each noise from the seed XORed with the hash of the key's id, so values
        // differ from Minecraft's, which forks them from a positional random factory.
        return noiseInstances.computeIfAbsent(key, k -> NormalNoise.m_230504_(
                RandomSource.m_216335_(seed ^ k.m_135782_().toString().hashCode()), noises.m_255043_(k).m_203334_()));
    }

    public SurfaceSystem m_224580_() {
        return surfaceSystem;
    }
}
