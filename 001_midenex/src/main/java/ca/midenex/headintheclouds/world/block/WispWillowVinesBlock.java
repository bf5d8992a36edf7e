/*
 * A hanging vine that survives only under a block in the hangable tag or under a block with a
 * sturdy underside, and that tracks whether each segment is the bottom of its column. Placement,
 * neighbour updates and scheduled ticks all recompute that end flag from the block directly below.
 * A change above that leaves the vine unsupported schedules a tick, and that tick breaks the
 * block. The vine can be waterlogged, has no collision, lets light through, and is destroyed
 * rather than moved by pistons.
 */
package ca.midenex.headintheclouds.world.block;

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
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WispWillowVinesBlock extends Block implements SimpleWaterloggedBlock {
	/**
	 * True when the block below is not another segment of this vine, meaning this is the lowest
	 * segment.
	 */
	private static BooleanProperty VINE_END = BlockStateProperties.f_61363_;
	private static BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	/**
	 * Four one-pixel walls along the block's edges at full height form a hollow outline. The 0.01
	 * and 15.99 insets keep the walls just inside the block bounds.
	 */
	private static VoxelShape SHAPE = Shapes.m_83124_(m_49796_(0.01, 0.0, 0.01, 15.99, 16.0, 1.0),
		m_49796_(0.01, 0.0, 0.01, 1.0, 16.0, 15.99),
		m_49796_(15.0, 0.0, 0.01, 15.99, 16.0, 15.99),
		m_49796_(0.01, 0.0, 15.0, 15.99, 16.0, 15.99));
	private static TagKey<Block> TAG_HANGABLE = HITCTags.HANGABLE_WISP_WILLOW_VINES;


	public WispWillowVinesBlock(BlockBehaviour.Properties properties) {
		super(properties);

		// The default state is neither an end nor waterlogged; placement overrides both values.
		this.m_49959_(this.f_49792_.m_61090_()
			.m_61124_(VINE_END, false)
			.m_61124_(WATERLOGGED, false));
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(new Property[] {VINE_END, WATERLOGGED});
	}
	
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		Level level = context.m_43725_();
		BlockPos pos = context.m_8083_();
		return super.m_5573_(context)
			.m_61124_(VINE_END, !level.m_7433_(pos.m_7495_(), state -> state.m_60713_(this)))
			.m_61124_(WATERLOGGED, level.m_142433_(pos, fluid -> fluid.m_192917_(Fluids.f_76193_)));
	}
	
	@Override
	public BlockState m_7417_(BlockState state, Direction dir, BlockState newState, LevelAccessor level, BlockPos pos, BlockPos otherPos) {
		// Only a change above can remove support, so the survival check runs only for UP. Breaking
		// is deferred to a tick scheduled one game tick later instead of happening inside the
		// update.
		if (dir == Direction.UP && !state.m_60710_(level, pos)) {
			level.m_186460_(pos, this, 1);
		}
		// Sideways and upward changes keep the state unchanged. When that neighbour is not this
		// vine, a water tick is queued using water's own delay.
		if (dir != Direction.DOWN) {
			if (!newState.m_60713_(this)) {
				level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
			}
			return state;
		}
		// Only the neighbour below decides the end flag.
		return state.m_61124_(VINE_END, !newState.m_60713_(this));
	}
	
	@Override
	public FluidState m_5888_(BlockState state) {
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : Fluids.f_76191_.m_76145_();
	}
	
	@Override
	public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Break if no longer supported
		if (!state.m_60710_(level, pos)) {
			// The false argument breaks the block without dropping items.
			level.m_46961_(pos, false);
		} else {
			boolean flag = state.m_61143_(VINE_END);
			boolean flag1 = level.m_7433_(pos.m_7495_(), neighbor -> neighbor.m_60713_(this));
			// Equal flags mean the stored end flag is stale. For example, VINE_END true with a
			// vine now below gives true == true, so the flag flips to false. Flag 3 updates both
			// neighbours and clients.
			if(flag1 == flag) {
				level.m_7731_(pos, state.m_61124_(VINE_END, !flag), 3);
			}
		}
	}
	
	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}
	
	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) { return 0; }
	
	/**
	 * The collision shape is empty so entities pass through, while the outline below still uses
	 * SHAPE.
	 */
	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) { return Shapes.m_83040_(); }
	
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) { return SHAPE; }
	
	@Override
	public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
		BlockState blockstate = level.m_8055_(pos.m_7494_());
		// Support comes from any block in TAG_HANGABLE, or otherwise from a block whose bottom
		// face is sturdy.
		return blockstate.m_204336_(TAG_HANGABLE) || blockstate.m_60783_(level, pos.m_7494_(), Direction.DOWN);
	}
	
	/**
	 * Any placement may replace this block.
	 */
	public boolean m_6864_(BlockState state, BlockPlaceContext context) {
		return true;
	}

	public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		return 30;
	}

	public BlockPathTypes getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, Mob entity) {
		return BlockPathTypes.OPEN;
	}

	/**
	 * Pistons break the vine rather than pushing it.
	 */
	public PushReaction m_5537_(BlockState state) {
		return PushReaction.DESTROY;
	}
}
