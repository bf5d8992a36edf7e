/*
 * Standing sign that keeps all StandingSignBlock behaviour for the given WoodType but uses
 * HITCSignBlockEntity as its block entity.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.world.block.entity.HITCSignBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

public class HITCStandingSignBlock extends StandingSignBlock {

    public HITCStandingSignBlock(Properties properties, WoodType woodType) {
        super(properties, woodType);
    }

    /**
     * Called for each placed sign; it creates a fresh entity bound to that position and state.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new HITCSignBlockEntity(pos, state);
    }
}
