/*
 * Chest block that supplies its own block entity type and creates HITCChestBlockEntity instances
 * for placed chests.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCBlockEntities;
import ca.midenex.headintheclouds.world.block.entity.HITCChestBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class HITCChestBlock extends ChestBlock {

    public HITCChestBlock(Properties properties) {
        // The method reference defers HITC_CHEST.get() until ChestBlock asks for the type, rather
        // than calling it at construction.
        super(properties, HITCBlockEntities.HITC_CHEST::get);
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new HITCChestBlockEntity(pos, state);
    }
}
