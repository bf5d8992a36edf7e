/*
 * Chest block entity that adds no behaviour to ChestBlockEntity; its one change is passing the
 * HITC_CHEST type from HITCBlockEntities to the superclass constructor.
 */
package ca.midenex.headintheclouds.world.block.entity;

import ca.midenex.headintheclouds.init.HITCBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class HITCChestBlockEntity extends ChestBlockEntity
{
    public HITCChestBlockEntity(BlockPos pPos, BlockState pBlockState)
    {
        super(HITCBlockEntities.HITC_CHEST.get(), pPos, pBlockState);
    }
}
