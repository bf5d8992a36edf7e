// Stand-in for Minecraft's BlockPredicateFilter: only what this mod calls.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public class BlockPredicateFilter extends PlacementModifier {
    static final Codec<BlockPredicateFilter> CODEC = BlockPredicate.f_190392_.fieldOf("predicate").xmap(BlockPredicateFilter::new, filter -> filter.predicate).codec();
    private final BlockPredicate predicate;

    private BlockPredicateFilter(BlockPredicate predicate) {
        this.predicate = predicate;
    }

    public static BlockPredicateFilter m_191576_(BlockPredicate predicate) {
        return new BlockPredicateFilter(predicate);
    }

    @Override
    public Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos) {
        return predicate.test(context.level(), pos) ? Stream.of(pos) : Stream.empty();
    }
}
