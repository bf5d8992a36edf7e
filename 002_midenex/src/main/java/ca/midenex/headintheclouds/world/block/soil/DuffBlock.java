/*
 * A hoe tills duff into duff farmland; every other tool action falls back to the base Block's
 * answer.
 */
package ca.midenex.headintheclouds.world.block.soil;

import ca.midenex.headintheclouds.init.HITCBlocks;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

/**
 * Forest-floor soil of rotted leaves; a hoe tills it into duff farmland.
 */
public class DuffBlock extends Block {

    public DuffBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
        // An item that cannot perform the action gets null, which leaves the block unchanged.
        if (!context.m_43722_().canPerformAction(toolAction)) return null;
        // Tilling gives the farmland's default state, whatever the simulate flag says.
        if (ToolActions.HOE_TILL == toolAction) return HITCBlocks.DUFF_FARMLAND.get().m_49966_();
        return super.getToolModifiedState(state, context, toolAction, simulate);
    }
}
