/*
 * Chest block that hands ChestBlock the HITC_CHEST supplier and builds an HITCChestBlockEntity for
 * each position.
 */
package ca.midenex.headintheclouds.world.block.decoration;

import ca.midenex.headintheclouds.init.HITCBlockEntities;
import ca.midenex.headintheclouds.world.block.entity.HITCChestBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class HITCChestBlock extends ChestBlock
{
    public HITCChestBlock(BlockBehaviour.Properties properties)
    {
        // The method reference defers HITC_CHEST.get() until the supplier is invoked.
        super(properties, HITCBlockEntities.HITC_CHEST::get);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state)
    {
        // Always a new entity, bound to the given position and state.
        return new HITCChestBlockEntity(pos, state);
    }
}
