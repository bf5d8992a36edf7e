/*
 * A rotated pillar log that an axe strip turns into another block, keeping its axis. Other tool
 * actions, and logs with no stripped block, fall back to the parent's handling.
 */
package ca.midenex.headintheclouds.world.block;

import javax.annotation.Nullable;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.registries.RegistryObject;

/**
 * A log that an axe strips into the given block, keeping its axis; a log without a stripped form
 * passes null.
 */
public class StratosLogBlock extends RotatedPillarBlock {
	@Nullable
	private final RegistryObject<Block> stripped;

	public StratosLogBlock(BlockBehaviour.Properties properties, @Nullable RegistryObject<Block> stripped) {
		super(properties);
		this.stripped = stripped;
	}

	@Override
	public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
		if (toolAction == ToolActions.AXE_STRIP && this.stripped != null) {
			// Only the axis is copied over; any other property of the stripped block stays at its
			// default. For example, a log lying along X strips to the stripped block with axis X.
			return this.stripped.get().m_49966_().m_61124_(f_55923_, state.m_61143_(f_55923_));
		}
		// Also reached for a strip when stripped is null, so such a log behaves like a plain
		// pillar.
		return super.getToolModifiedState(state, context, toolAction, simulate);
	}
}
