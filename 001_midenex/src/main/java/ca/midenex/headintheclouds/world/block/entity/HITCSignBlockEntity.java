/*
 * Sign block entity that keeps SignBlockEntity's behaviour but reports HITC_SIGN from
 * HITCBlockEntities through m_58903_.
 */
package ca.midenex.headintheclouds.world.block.entity;

import ca.midenex.headintheclouds.init.HITCBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class HITCSignBlockEntity extends SignBlockEntity
{
    public HITCSignBlockEntity(BlockPos pPos, BlockState pBlockState)
    {
        // The superclass constructor gets no type here, so the type comes only from the m_58903_
        // override below.
        super(pPos, pBlockState);
    }

    public BlockEntityType<?> m_58903_()
    {
        return HITCBlockEntities.HITC_SIGN.get();
    }
}
