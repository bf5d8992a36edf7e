/*
 * A chest with its own block entity that acts as a redstone source. Its weak signal on every side
 * is the open count read from ChestBlockEntity, clamped to 0..15. Its strong signal is the same
 * value, but only toward the block beneath.
 */
package ca.midenex.headintheclouds.world.block.decoration;

import ca.midenex.headintheclouds.init.HITCBlockEntities;
import ca.midenex.headintheclouds.world.block.entity.HITCTrappedChestBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Chest that gives off a redstone signal as strong as the number of players looking inside, up to
 * 15; the signal goes through the block below as well.
 */
public class HITCTrappedChestBlock extends ChestBlock
{
    public HITCTrappedChestBlock(BlockBehaviour.Properties properties)
    {
        // The block entity type is given as a supplier, so it is looked up when used rather than
        // when this block is built.
        super(properties, HITCBlockEntities.HITC_TRAPPED_CHEST::get);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state)
    {
        return new HITCTrappedChestBlockEntity(pos, state);
    }

    @Override
    public boolean m_7899_(BlockState state)
    {
        // Marks the block as a signal source so that neighbours query the two signal methods
        // below.
        return true;
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction)
    {
        // For example, 20 players looking in still give 15, and a closed chest gives 0.
        return Mth.m_14045_(ChestBlockEntity.m_59086_(level, pos), 0, 15);
    }

    @Override
    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction direction)
    {
        // The strong signal, which can pass through a solid block, is given only when queried with
        // UP, meaning from the block below.
        return direction == Direction.UP ? state.m_60746_(level, pos, direction) : 0;
    }
}
