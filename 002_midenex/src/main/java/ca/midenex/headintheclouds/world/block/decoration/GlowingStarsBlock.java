package ca.midenex.headintheclouds.world.block.decoration;

import ca.midenex.headintheclouds.registry.HITCBlockProperties;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Stars stuck on the faces of the blocks around this space. Each face property says which of the
 * four star patterns sits against the block on that side, or 0 for none; a face loses its stars
 * when the block behind it can no longer hold them, and the block goes away with the last face.
 */
public class GlowingStarsBlock extends Block {
	/**
	 * This map covers all six directions, so getFaceProperty never returns null for a real
	 * direction.
	 */
	private static final Map<Direction, IntegerProperty> FACES = Map.of(
		Direction.NORTH, HITCBlockProperties.STARS_NORTH,
		Direction.SOUTH, HITCBlockProperties.STARS_SOUTH,
		Direction.WEST, HITCBlockProperties.STARS_WEST,
		Direction.EAST, HITCBlockProperties.STARS_EAST,
		Direction.UP, HITCBlockProperties.STARS_UP,
		Direction.DOWN, HITCBlockProperties.STARS_DOWN
	);
	private static final Map<Direction, VoxelShape> SHAPES = Map.of(
		Direction.NORTH, Block.m_49796_(0, 0, 0, 16, 16, 1),
		Direction.SOUTH, Block.m_49796_(0, 0, 15, 16, 16, 16),
		Direction.WEST, Block.m_49796_(0, 0, 0, 1, 16, 16),
		Direction.EAST, Block.m_49796_(15, 0, 0, 16, 16, 16),
		Direction.UP, Block.m_49796_(0, 15, 0, 16, 16, 16),
		Direction.DOWN, Block.m_49796_(0, 0, 0, 16, 1, 16)
	);

	public GlowingStarsBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// Every face starts at 0, so a default state has no stars and placement sets exactly one
		// face.
		BlockState state = this.f_49792_.m_61090_();
		for (IntegerProperty prop : FACES.values()) state = state.m_61124_(prop, 0);
		this.m_49959_(state);
	}

	public static IntegerProperty getFaceProperty(Direction direction) {
		return FACES.get(direction);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		for (Direction direction : Direction.values()) builder.m_61104_(FACES.get(direction));
	}

	/**
	 * Adds stars against the clicked block, on top of any stars already in this space.
	 */
	@Override
	public BlockState m_5573_(BlockPlaceContext ctx) {
		BlockState current = ctx.m_43725_().m_8055_(ctx.m_8083_());
		BlockState state = current.m_60713_(this) ? current : this.m_49966_();
		// The face toward the clicked block, which is the block that has to hold the stars.
		Direction face = ctx.m_43719_().m_122424_();
		// A null result refuses the placement: that face already has stars, or the block behind it
		// cannot hold them.
		if (state.m_61143_(getFaceProperty(face)) != 0 || !canHold(ctx.m_43725_(), ctx.m_8083_(), face)) return null;
		// New stars always get pattern 1.
		return state.m_61124_(getFaceProperty(face), 1);
	}

	/**
	 * Stars may be added to this space while some face is still free.
	 */
	@Override
	public boolean m_6864_(BlockState state, BlockPlaceContext ctx) {
		// Only the face toward the clicked block counts; other faces may already be full.
		return state.m_61143_(getFaceProperty(ctx.m_43719_().m_122424_())) == 0;
	}

	@Override
	public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
		for (Direction direction : Direction.values()) {
			if (state.m_61143_(getFaceProperty(direction)) != 0 && canHold(level, pos, direction)) return true;
		}
		return false;
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction dir, BlockState otherState, LevelAccessor level, BlockPos pos, BlockPos otherPos) {
		// Only the face toward the changed neighbour is rechecked; the other faces keep their
		// stars.
		IntegerProperty prop = getFaceProperty(dir);
		if (state.m_61143_(prop) != 0 && !canHold(level, pos, dir)) state = state.m_61124_(prop, 0);
		for (Direction direction : Direction.values()) {
			if (state.m_61143_(getFaceProperty(direction)) != 0) return state;
		}
		// No face is left, so the block goes away.
		return Blocks.f_50016_.m_49966_();
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// The outline is the union of a 1/16-thick plate for each face that has stars; stars on
		// NORTH and DOWN give an L of two plates.
		VoxelShape shape = Shapes.m_83040_();
		for (Direction direction : Direction.values()) {
			if (state.m_61143_(getFaceProperty(direction)) != 0) shape = Shapes.m_83110_(shape, SHAPES.get(direction));
		}
		return shape;
	}

	/**
	 * The block behind the stars must offer a sturdy face pointing back into this space.
	 */
	private static boolean canHold(BlockGetter level, BlockPos pos, Direction direction) {
		BlockPos behind = pos.m_121945_(direction);
		return level.m_8055_(behind).m_60783_(level, behind, direction.m_122424_());
	}
}
