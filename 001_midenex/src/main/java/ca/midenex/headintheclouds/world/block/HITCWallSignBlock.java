/*
 * Wall-mounted counterpart of the standing sign: it keeps WallSignBlock behaviour for the given
 * WoodType and uses HITCSignBlockEntity as its block entity.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.world.block.entity.HITCSignBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

public class HITCWallSignBlock extends WallSignBlock {

    public HITCWallSignBlock(Properties properties, WoodType woodType) {
        super(properties, woodType);
    }

    /**
     * Each wall sign gets its own new entity for its position and state.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new HITCSignBlockEntity(pos, state);
    }
}
