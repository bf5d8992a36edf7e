/*
 * Passes an action from block to block. tryZap reads the block at a position and, if that block
 * implements Zappable and its canZap accepts, calls its zap with the depth raised by one.
 * Implementations can therefore use depth to cap how far the chain spreads.
 */
package ca.midenex.headintheclouds.world.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public interface Zappable {
    default void tryZap(LevelAccessor level, BlockPos pos, int depth, boolean doChunkCheck){
        // With doChunkCheck set, a position in an unloaded chunk is skipped before the block there
        // is read.
        if (doChunkCheck && !level.m_46805_(pos)) return;
        BlockState state = level.m_8055_(pos);

        if (state.m_60734_() instanceof Zappable zappable
                && zappable.canZap(level, pos, state, depth)){
            zappable.zap(level, pos, state, depth + 1);
        }
    }

    default boolean canZap(LevelAccessor level, BlockPos pos, BlockState state, int depth){
        return true;
    }

    void zap(LevelAccessor level, BlockPos pos, BlockState state, int depth);
}
