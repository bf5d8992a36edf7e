// Stand-in for Minecraft's SurfaceRelativeThresholdFilter: only what this mod calls.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;

public class SurfaceRelativeThresholdFilter extends PlacementModifier {
    static final Codec<SurfaceRelativeThresholdFilter> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Heightmap.Types.f_64274_.fieldOf("heightmap").forGetter(filter -> filter.heightmap),
            Codec.INT.optionalFieldOf("min_inclusive", Integer.MIN_VALUE).forGetter(filter -> filter.minInclusive),
            Codec.INT.optionalFieldOf("max_inclusive", Integer.MAX_VALUE).forGetter(filter -> filter.maxInclusive)).apply(instance, SurfaceRelativeThresholdFilter::new));
    private final Heightmap.Types heightmap;
    private final int minInclusive;
    private final int maxInclusive;

    private SurfaceRelativeThresholdFilter(Heightmap.Types heightmap, int minInclusive, int maxInclusive) {
        this.heightmap = heightmap;
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static SurfaceRelativeThresholdFilter m_191930_(Heightmap.Types heightmap, int minInclusive, int maxInclusive) {
        return new SurfaceRelativeThresholdFilter(heightmap, minInclusive, maxInclusive);
    }

    @Override
    public Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos) {
        long surface = context.level().m_6924_(heightmap, pos.m_123341_(), pos.m_123343_());
        long min = surface + minInclusive;
        long max = surface + maxInclusive;
        return min <= pos.m_123342_() && pos.m_123342_() <= max ? Stream.of(pos) : Stream.empty();
    }
}
