// Stand-in for Minecraft's PlacedFeature: only what this mod calls.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> f_191775_, List<PlacementModifier> f_191776_) {
    public static final Codec<PlacedFeature> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ConfiguredFeature.CODEC.fieldOf("feature").forGetter(PlacedFeature::f_191775_),
            PlacementModifier.CODEC.listOf().fieldOf("placement").forGetter(PlacedFeature::f_191776_)).apply(instance, PlacedFeature::new));
    public static final Codec<Holder<PlacedFeature>> f_191773_ = RegistryFileCodec.create(Registries.f_256988_, () -> DIRECT_CODEC);

    public boolean m_226357_(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        PlacementContext context = new PlacementContext(level, generator, this);
        Stream<BlockPos> positions = Stream.of(origin);
        for (PlacementModifier modifier : f_191776_) {
            positions = positions.flatMap(pos -> modifier.m_213676_(context, random, pos));
        }
        ConfiguredFeature<?, ?> feature = f_191775_.m_203334_();
        boolean[] placed = {false};
        positions.forEach(pos -> {
            if (feature.m_224953_(level, generator, random, pos)) {
                placed[0] = true;
            }
        });
        return placed[0];
    }

    public Stream<ConfiguredFeature<?, ?>> m_191781_() {
        return f_191775_.m_203334_().m_65398_();
    }
}
