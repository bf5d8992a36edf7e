package ca.midenex.headintheclouds.world.block.entity;

import ca.midenex.headintheclouds.init.HITCBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Trapped chest that reports the HITC_TRAPPED_CHEST type; a change in the number of players
 * looking inside updates the neighbours, so its redstone signal follows.
 */
public class HITCTrappedChestBlockEntity extends ChestBlockEntity
{
    /**
     * Uses the mod's registered trapped chest type, so that registry entry must be filled before
     * any chest is made.
     */
    public HITCTrappedChestBlockEntity(BlockPos pPos, BlockState pBlockState)
    {
        super(HITCBlockEntities.HITC_TRAPPED_CHEST.get(), pPos, pBlockState);
    }

    @Override
    protected void m_142151_(Level level, BlockPos pos, BlockState state, int oldCount, int newCount)
    {
        super.m_142151_(level, pos, state, oldCount, newCount);
        // Only a real change in the count triggers updates, at the chest and at pos.m_7495_().
        if (oldCount != newCount)
        {
            Block block = state.m_60734_();
            level.m_46672_(pos, block);
            level.m_46672_(pos.m_7495_(), block);
        }
    }
}
