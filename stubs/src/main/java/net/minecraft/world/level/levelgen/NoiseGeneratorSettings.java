// Stand-in for Minecraft's NoiseGeneratorSettings: only what this mod calls.
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.state.BlockState;

public record NoiseGeneratorSettings(NoiseSettings f_64439_, BlockState f_64440_, BlockState defaultFluid, NoiseRouter noiseRouter,
        SurfaceRules.RuleSource f_188871_, List<Climate.ParameterPoint> spawnTarget, int seaLevel, boolean disableMobGeneration,
        boolean aquifersEnabled, boolean oreVeinsEnabled, boolean f_209354_) {
    public static final Codec<Holder<NoiseGeneratorSettings>> f_64431_ = Codec.of(
            holder -> new JsonPrimitive(holder.m_203543_().orElseThrow(() -> new IllegalArgumentException("Inline noise settings have no id")).m_135782_().toString()),
            json -> new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256932_, ResourceLocation.parse(json.getAsString())), null));
}
