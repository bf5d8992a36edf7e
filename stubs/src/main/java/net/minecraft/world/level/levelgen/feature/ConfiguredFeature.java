// Stand-in for Minecraft's ConfiguredFeature: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F f_65377_, FC f_65378_) {
    public static final Codec<ConfiguredFeature<?, ?>> DIRECT_CODEC = Codec.of(feature -> Feature.CONFIGURED_CODEC.encode(feature), json -> Feature.CONFIGURED_CODEC.decode(json));
    public static final Codec<Holder<ConfiguredFeature<?, ?>>> CODEC = RegistryFileCodec.create(Registries.f_256911_, () -> DIRECT_CODEC);

    public boolean m_224953_(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return f_65377_.m_225028_(f_65378_, level, generator, random, origin);
    }

    public Stream<ConfiguredFeature<?, ?>> m_65398_() {
        return Stream.concat(Stream.of(this), f_65378_.m_7817_());
    }

    @Override
    public String toString() {
        return "Configured: " + f_65377_ + ": " + f_65378_;
    }
}
