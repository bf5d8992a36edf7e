/*
 * Standing sign block that passes its properties and WoodType to StandingSignBlock and overrides
 * only the block-entity factory, so each sign gets an HITCSignBlockEntity.
 */
package ca.midenex.headintheclouds.world.block.decoration;

import ca.midenex.headintheclouds.world.block.entity.HITCSignBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

public class HITCStandingSignBlock extends StandingSignBlock
{
    public HITCStandingSignBlock(BlockBehaviour.Properties properties, WoodType woodType)
    {
        super(properties, woodType);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState)
    {
        // A new instance for each call, built from the given position and state.
        return new HITCSignBlockEntity(pPos, pState);
    }
}
