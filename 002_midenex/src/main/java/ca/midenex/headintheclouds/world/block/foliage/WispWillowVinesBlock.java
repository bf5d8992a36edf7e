/*
 * A hanging, waterloggable vine with two booleans. VINE_END means the block below is not another
 * of these vines. WATERLOGGED marks water. Placement sets both from the surroundings. m_7417_
 * keeps VINE_END in step with the block below and, when the block above changes and m_60710_
 * fails, schedules a tick. m_213897_ then removes the vine or corrects VINE_END. m_7898_ accepts
 * support from a block above that is tagged hangable or passes m_60783_ on its down face.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCBlockProperties;
import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WispWillowVinesBlock extends Block implements SimpleWaterloggedBlock {

	private static final BooleanProperty VINE_END = HITCBlockProperties.VINE_END;
	private static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	/**
	 * Four 1-unit-thick walls, one along each side of the 16-unit cell and running its full
	 * height, with the middle left open. The 0.01 and 15.99 insets keep every box just inside the
	 * cell.
	 */
	private static VoxelShape SHAPE = Shapes.m_83124_(m_49796_(0.01D, 0D, 0.01D, 15.99D, 16D, 1D),
		m_49796_(0.01D, 0D, 0.01D, 1D, 16D, 15.99D),
		m_49796_(15.0D, 0D, 0.01D, 15.99D, 16D, 15.99D),
		m_49796_(0.01D, 0D, 15.0D, 15.99D, 16D, 15.99D));

	/**
	 * Blocks with this tag can hold the vine even if they fail the m_60783_ check in m_7898_.
	 */
	private static TagKey<Block> TAG_HANGABLE = HITCTags.HANGABLE_WISP_WILLOW_VINES;

	public WispWillowVinesBlock(BlockBehaviour.Properties properties) {
		super(properties);
		m_49959_(f_49792_.m_61090_().m_61124_(VINE_END, false).m_61124_(WATERLOGGED, false));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(VINE_END, WATERLOGGED);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		Level level = context.m_43725_();
		BlockPos pos = context.m_8083_();

		// VINE_END is the negation of "the block below is this block". A vine placed above air or
		// stone is therefore an end, and one placed above another vine is not. WATERLOGGED is true
		// when the fluid at the position passes the test against f_76193_.
		return super.m_5573_(context)
			.m_61124_(VINE_END, !level.m_7433_(pos.m_7495_(), state -> state.m_60713_(this)))
			.m_61124_(WATERLOGGED, level.m_142433_(pos, fluid -> fluid.m_192917_(Fluids.f_76193_)));
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction dir, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		// Only a change above can remove support. The check is deferred to a tick one step later
		// instead of breaking the vine inside the update.
		if (dir == Direction.UP && !state.m_60710_(level, pos)) {
			level.m_186460_(pos, this, 1);
		}
		// If the vine below is broken, neighborState is no longer this block and VINE_END becomes
		// true. Hanging a new vine below sets it back to false.
		if (dir == Direction.DOWN) {
			return state.m_61124_(VINE_END, !neighborState.m_60713_(this));
		} else {
			// For side and top neighbours that are not this block, a water tick is scheduled
			// whether or not WATERLOGGED is set.
			if (!neighborState.m_60713_(this)) {
				level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
			}
			return state;
		}
	}

	@Override
	public FluidState m_5888_(BlockState state) {
		// A dry state returns the empty fluid state from f_76191_ directly instead of asking
		// Block.
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : Fluids.f_76191_.m_76145_();
	}

	@Override
	public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Handles the tick scheduled by m_7417_. An unsupported vine is removed through m_46961_
		// with false.
		if (!state.m_60710_(level, pos)) {
			level.m_46961_(pos, false);
		} else {
			boolean flag = state.m_61143_(VINE_END);
			// The two values are equal only when VINE_END disagrees with the world. For example,
			// VINE_END is true but a vine now hangs below. The flag is then flipped and written
			// with flag 3.
			if (level.m_7433_(pos.m_7495_(), neighbor -> neighbor.m_60713_(this)) == flag) {
				level.m_7731_(pos, state.m_61124_(VINE_END, Boolean.valueOf(!flag)), 3);
			}
		}
	}

	/**
	 * Returns true for every state and position.
	 */
	public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
		return true;
	}

	/**
	 * Returns 0 for every state and position.
	 */
	public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
		return 0;
	}

	/**
	 * The collision shape is empty, so SHAPE is used only by m_5940_.
	 */
	public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
		BlockState blockstate = level.m_8055_(pos.m_7494_());
		return blockstate.m_204336_(TAG_HANGABLE) || blockstate.m_60783_(level, pos.m_7494_(), Direction.DOWN);
	}

	/**
	 * Accepts any placement context.
	 */
	public boolean m_6864_(BlockState state, BlockPlaceContext context) {
		return true;
	}

	/**
	 * Flammability is a fixed 30 on every face.
	 */
	public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction dir) {
		return 30;
	}

	@Override
	public BlockPathTypes getBlockPathType(BlockState state, BlockGetter level, BlockPos pos, Mob entity) {
		// Every mob's pathfinding treats the vine as OPEN.
		return BlockPathTypes.OPEN;
	}

	/**
	 * Pistons destroy the vine instead of moving it.
	 */
	public PushReaction getPistonPushReaction(BlockState state) {
		return PushReaction.DESTROY;
	}

	/**
	 * Returns true only against an identical state. An end vine next to a non-end vine, or a wet
	 * vine next to a dry one, is not hidden by this method.
	 */
	public boolean hidesNeighborFace(BlockGetter level, BlockPos pos, BlockState state, BlockState neighborState, Direction dir) {
		return neighborState.equals(state);
	}

	@Override
	public boolean m_6104_(BlockState state, BlockState neighborState, Direction dir) {
		// True only when the neighbour is WISP_WILLOW_LEAVES, in any direction. A neighbouring
		// vine of this same block does not count here.
		return neighborState.m_60713_(HITCBlocks.WISP_WILLOW_LEAVES.get());
	}
}
