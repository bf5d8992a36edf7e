// Stand-in for Minecraft's PlacedFeature: only what this mod calls.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> f_191775_, List<PlacementModifier> f_191776_) {
    public static final Codec<Holder<PlacedFeature>> f_191773_ = Codec.of(
            holder -> new JsonPrimitive(holder.m_203543_().orElseThrow(() -> new IllegalArgumentException("Inline placed feature has no id")).m_135782_().toString()),
            json -> new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256988_, ResourceLocation.parse(json.getAsString())), null));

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
