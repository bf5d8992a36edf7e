/*
 * Pairs a block state with a y coordinate: at() reads the state at a position and rebuilds it as a
 * BlockStateWPos with the same block and property values plus pos's y.
 */
package ca.midenex.util;

import com.google.common.collect.ImmutableMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.chunk.ChunkAccess;

public class BlockStateWPos extends BlockState {

    public final int height;

    public BlockStateWPos(Block p_61037_, ImmutableMap<Property<?>, Comparable<?>> p_61038_, int height) {
        super(p_61037_, p_61038_, null);
        this.height = height;
    }

    public static BlockStateWPos at(ChunkAccess level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // Each call builds a new object, so an == check against the level's own state instance
        // fails.
        return new BlockStateWPos(state.m_60734_(), state.m_61148_(), pos.m_123342_());
    }

}
