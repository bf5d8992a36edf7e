// Stand-in for Minecraft's PlacementModifier: only what this mod calls.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import host.TypeCodec;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class PlacementModifier {
    /**
     * Only these eleven type names can be read or written here; Minecraft's registry also holds
     * others, such as count_on_every_layer.
     */
    public static final Codec<PlacementModifier> CODEC = new TypeCodec<PlacementModifier, Class<?>>(Object::getClass)
            .add("biome", BiomeFilter.class, () -> BiomeFilter.CODEC).add("block_predicate_filter", BlockPredicateFilter.class, () -> BlockPredicateFilter.CODEC)
            .add("count", CountPlacement.class, () -> CountPlacement.CODEC).add("environment_scan", EnvironmentScanPlacement.class, () -> EnvironmentScanPlacement.CODEC)
            .add("height_range", HeightRangePlacement.class, () -> HeightRangePlacement.CODEC).add("heightmap", HeightmapPlacement.class, () -> HeightmapPlacement.CODEC)
            .add("in_square", InSquarePlacement.class, () -> InSquarePlacement.CODEC).add("noise_based_count", NoiseBasedCountPlacement.class, () -> NoiseBasedCountPlacement.CODEC)
            .add("random_offset", RandomOffsetPlacement.class, () -> RandomOffsetPlacement.CODEC).add("rarity_filter", RarityFilter.class, () -> RarityFilter.CODEC)
            .add("surface_relative_threshold_filter", SurfaceRelativeThresholdFilter.class, () -> SurfaceRelativeThresholdFilter.CODEC);

    public abstract Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos);
}
