/*
 * Stratostone that comes as two separate blocks, plain and snowy, told apart by the isSnowy
 * constructor flag rather than by a state property. Placement and updates from Direction.UP
 * compare Snowy.isSnowySetting of the state at m_7494_() with that flag. When the two differ, the
 * block swaps to the default state of HITCBlocks.SNOWY_STRATOSTONE or HITCBlocks.STRATOSTONE. Both
 * variants return HITCItems.STRATOSTONE from m_5456_.
 */
package ca.midenex.headintheclouds.world.block.stone;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.world.block.Snowy;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class StratostoneBlock extends BaseStratostoneBlock implements Snowy {

	/**
	 * Fixed per registered block, because the snow form is a different block and not a state
	 * value.
	 */
	private final boolean isSnowy;

	public StratostoneBlock(BlockBehaviour.Properties properties, boolean snowy) {
		super(properties);
		this.isSnowy = snowy;
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext ctx) {
		BlockState blockstate = ctx.m_43725_().m_8055_(ctx.m_8083_().m_7494_());
		var isSnow = Snowy.isSnowySetting(blockstate);
		// For example, placing the plain variant under a state that isSnowySetting accepts yields
		// SNOWY_STRATOSTONE's default state instead. getSnowed and getUnsnowed ignore their
		// argument, so null is passed.
		if (isSnowy == isSnow) return this.m_49966_();
		return isSnow ? getSnowed(null) : getUnsnowed(null);
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction dir, BlockState dirState, LevelAccessor level, BlockPos thisPos, BlockPos facingPos) {
		// Updates from the other five directions never change the block.
		if (dir != Direction.UP) return state;
		var isSnow = Snowy.isSnowySetting(dirState);
		if (isSnowy == isSnow) return state;
		return isSnow ? getSnowed(null) : getUnsnowed(null);
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}

	@Override
	public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean flag) {
		// The snowy variant also passes when Blocks.f_50125_ sits at m_7494_(). Otherwise the
		// inherited m_60795_ check decides.
		return (isSnowy && level.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_50125_)) || super.m_7370_(level, pos, state, flag);
	}

	@Override
	public BlockState getSnowed(BlockState state) {
		return HITCBlocks.SNOWY_STRATOSTONE.get().m_49966_();
	}

	@Override
	public BlockState getUnsnowed(BlockState state) {
		return HITCBlocks.STRATOSTONE.get().m_49966_();
	}

	@Override
	public boolean isSnowed(BlockState state) {
		// The answer comes from the constructor flag, so the state argument is ignored.
		return isSnowy;
	}

	@Override
	public Item m_5456_() {
		return HITCItems.STRATOSTONE.get();
	}
}
