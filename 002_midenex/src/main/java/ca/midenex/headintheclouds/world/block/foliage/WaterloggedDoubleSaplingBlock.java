/*
 * Adds a WATERLOGGED boolean to DoubleSaplingBlock. The property is registered in m_7926_, starts
 * false and is set on placement through m_182453_. While it is true, m_5888_ reports a water fluid
 * state and m_7417_ schedules a water tick on every neighbour update.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class WaterloggedDoubleSaplingBlock extends DoubleSaplingBlock implements SimpleWaterloggedBlock {

	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	public WaterloggedDoubleSaplingBlock(AbstractTreeGrower tallGrower, Properties properties) {
		super(tallGrower, properties);
		// Without placement context, a state starts dry, so only placement or a later state change
		// can make it wet.
		m_49959_(m_49966_().m_61124_(WATERLOGGED, false));
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext ctx) {
		BlockState state = super.m_5573_(ctx);
		// The parent may return null, since the method is marked Nullable. Null is passed straight
		// on; any other state goes to m_182453_ with the level and the target position.
		return state != null ? this.m_182453_(ctx.m_43725_(), ctx.m_8083_(), state) : null;
	}

	@Override
	public FluidState m_5888_(BlockState state) {
		// Dry states defer to the parent's fluid state instead of assuming empty.
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction dir, BlockState newState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		// The water tick is scheduled before the parent handles the update. Its delay comes from
		// water's m_6718_ for this level.
		if (state.m_61143_(WATERLOGGED))
			level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));

		return super.m_7417_(state, dir, newState, level, pos, neighborPos);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Calling super first keeps the parent's properties. The constructor's m_61124_ on
		// WATERLOGGED only works because the property is added here.
		super.m_7926_(builder);
		builder.m_61104_(WATERLOGGED);
	}
}
