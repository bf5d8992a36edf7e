// Stand-in for Minecraft's MultiNoiseBiomeSource: only what this mod calls.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

public class MultiNoiseBiomeSource extends BiomeSource {
    private final Climate.ParameterList<Holder<Biome>> parameters;

    private MultiNoiseBiomeSource(Climate.ParameterList<Holder<Biome>> parameters) {
        this.parameters = parameters;
    }

    public static MultiNoiseBiomeSource m_274596_(Climate.ParameterList<Holder<Biome>> parameters) {
        return new MultiNoiseBiomeSource(parameters);
    }

    Climate.ParameterList<Holder<Biome>> parameters() {
        return parameters;
    }

    @Override
    public Holder<Biome> m_203407_(int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
        return parameters.findValue(sampler.m_183445_(quartX, quartY, quartZ));
    }
}
