/*
 * Each block is one half of a plain/snowy pair and knows which half it is. Both halves answer the
 * Snowy methods with the default state of the partner block from the suppliers. Placement and any
 * shape update from the block above switch to the half whose snowiness matches that block.
 */
package ca.midenex.headintheclouds.world.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * One of a pair of blocks, a plain one and a snowy one. Placement and updates from above swap to
 * the other block of the pair whenever the block above disagrees.
 */
public class SnowyBlock extends Block implements Snowy {

	/**
	 * Fixed for each block instance, so isSnowed ignores the state it is given.
	 */
	private final boolean isSnowy;
	/**
	 * The suppliers are read on each call, so the partner block need not exist yet when this one
	 * is built.
	 */
	private final Supplier<Block> snowed;
	private final Supplier<Block> unsnowed;

	public SnowyBlock(BlockBehaviour.Properties properties, boolean snowy, Supplier<Block> snowed, Supplier<Block> unsnowed) {
		super(properties);
		this.isSnowy = snowy;
		this.snowed = snowed;
		this.unsnowed = unsnowed;
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext ctx) {
		boolean isSnow = Snowy.isSnowySetting(ctx.m_43725_().m_8055_(ctx.m_8083_().m_7494_()));
		if (isSnowy == isSnow) return this.m_49966_();
		// getSnowed and getUnsnowed ignore their argument, so null is fine here; the result is the
		// partner's default state.
		return isSnow ? getSnowed(null) : getUnsnowed(null);
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction dir, BlockState dirState, LevelAccessor level, BlockPos thisPos, BlockPos facingPos) {
		// Only the block above decides snowiness; updates from every other side keep the state.
		if (dir != Direction.UP) return state;
		boolean isSnow = Snowy.isSnowySetting(dirState);
		if (isSnowy == isSnow) return state;
		// No properties carry over to the partner block; it always comes back in its default
		// state.
		return isSnow ? getSnowed(state) : getUnsnowed(state);
	}

	@Override
	public BlockState getSnowed(BlockState state) {
		return snowed.get().m_49966_();
	}

	@Override
	public BlockState getUnsnowed(BlockState state) {
		return unsnowed.get().m_49966_();
	}

	@Override
	public boolean isSnowed(BlockState state) {
		return isSnowy;
	}
}
