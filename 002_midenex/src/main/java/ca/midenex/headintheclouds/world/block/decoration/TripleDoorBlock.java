/*
 * A door three blocks tall. Placement checks for room and reads redstone at all three heights, and
 * setPlacedBy then writes the middle and upper thirds. Shape updates along the vertical axis copy
 * facing, open and powered from the next third, and they turn a third into air when its expected
 * neighbour is gone. Because of this, a change to one third ripples through the whole column.
 * Neighbour changes always measure power at the same three positions, counted up from the lower
 * third.
 */
package ca.midenex.headintheclouds.world.block.decoration;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A door three blocks tall. The thirds keep the same facing, open and powered values: a change to
 * one reaches the others through shape updates, and a third whose neighbours no longer belong to
 * the door goes away, so the door is always whole.
 */
public abstract class TripleDoorBlock extends Block {
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
	public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
	public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
	/**
	 * Which third this block is; its ordinal is also the distance down to the lower third.
	 */
	public static final EnumProperty<TripleBlockThird> THIRD = EnumProperty.m_61587_("third", TripleBlockThird.class);

	/**
	 * Each box is a 3-pixel slab along one edge. For example, a closed door facing south uses
	 * SOUTH_AABB, which lies along the north edge at z 0 to 3.
	 */
	private static final VoxelShape SOUTH_AABB = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 3.0D);
	private static final VoxelShape NORTH_AABB = Block.m_49796_(0.0D, 0.0D, 13.0D, 16.0D, 16.0D, 16.0D);
	private static final VoxelShape WEST_AABB = Block.m_49796_(13.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
	private static final VoxelShape EAST_AABB = Block.m_49796_(0.0D, 0.0D, 0.0D, 3.0D, 16.0D, 16.0D);

	/**
	 * Decides whether a player's use can toggle the door.
	 */
	protected final BlockSetType type;

	public TripleDoorBlock(BlockBehaviour.Properties properties, BlockSetType type) {
		super(properties);
		this.type = type;
		// setPlacedBy builds the middle and upper thirds from the placed state, so they inherit
		// these values along with the facing and power set on placement.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, false).m_61124_(POWERED, false).m_61124_(THIRD, TripleBlockThird.LOWER));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING, OPEN, POWERED, THIRD);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// An open door swings against the side of its frame, a quarter turn from its facing.
		Direction direction = state.m_61143_(FACING);
		if (state.m_61143_(OPEN)) direction = direction.m_122427_();
		// For example, an open door facing north turns clockwise to EAST and gets EAST_AABB.
		// FACING is horizontal only, so the default case covers NORTH.
		switch (direction) {
			case SOUTH: return SOUTH_AABB;
			case WEST: return WEST_AABB;
			case EAST: return EAST_AABB;
			default: return NORTH_AABB;
		}
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		BlockPos pos = context.m_8083_();
		Level level = context.m_43725_();
		// Needs room for the two thirds above, inside the build height.
		if (pos.m_123342_() >= level.m_151558_() - 2 || !level.m_8055_(pos.m_7494_()).m_60629_(context) || !level.m_8055_(pos.m_6630_(2)).m_60629_(context)) return null;
		// If any of the three heights is powered, the door is placed already open and powered.
		boolean powered = level.m_276867_(pos) || level.m_276867_(pos.m_7494_()) || level.m_276867_(pos.m_6630_(2));
		return this.m_49966_().m_61124_(FACING, context.m_8125_()).m_61124_(OPEN, powered).m_61124_(POWERED, powered);
	}

	@Override
	public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		// The middle third goes in before the upper one, so each new third has a door third below
		// it when it arrives.
		level.m_7731_(pos.m_7494_(), state.m_61124_(THIRD, TripleBlockThird.MIDDLE), 3);
		level.m_7731_(pos.m_6630_(2), state.m_61124_(THIRD, TripleBlockThird.UPPER), 3);
	}

	@Override
	public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
		// The middle and upper thirds stand only on this door; the lower third needs a sturdy top
		// face beneath it.
		if (state.m_61143_(THIRD) != TripleBlockThird.LOWER) return level.m_8055_(pos.m_7495_()).m_60713_(this);
		BlockPos below = pos.m_7495_();
		return level.m_8055_(below).m_60783_(level, below, Direction.UP);
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction dir, BlockState otherState, LevelAccessor level, BlockPos pos, BlockPos otherPos) {
		// Neighbours to the side never change the door.
		if (dir.m_122434_() != Direction.Axis.Y) return state;
		TripleBlockThird third = state.m_61143_(THIRD);
		// The third expected on the updated side; for example, MIDDLE updated from UP expects
		// UPPER.
		TripleBlockThird expected = dir == Direction.UP ? third.above() : third.below();
		if (expected == null) {
			// Below the lower third is the ground, above the upper third anything may be.
			return dir == Direction.DOWN && !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_() : state;
		}
		// Any mismatch, such as an upper third broken to air, turns this third into air. That
		// update reaches the next third in turn, so the whole door goes.
		if (!otherState.m_60713_(this) || otherState.m_61143_(THIRD) != expected) return Blocks.f_50016_.m_49966_();
		// Copying from the neighbour is how a change to one third reaches the others.
		return state.m_61124_(FACING, otherState.m_61143_(FACING)).m_61124_(OPEN, otherState.m_61143_(OPEN)).m_61124_(POWERED, otherState.m_61143_(POWERED));
	}

	/**
	 * A player breaking the middle or upper third in survival breaks the lower third too, so the
	 * door drops from there.
	 */
	@Override
	public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
		// This is skipped on the client and in creative mode.
		if (!level.f_46443_ && !player.m_7500_() && state.m_61143_(THIRD) != TripleBlockThird.LOWER) {
			// The ordinal gives the distance down: 1 from the middle third and 2 from the upper
			// third.
			BlockPos lower = pos.m_6625_(state.m_61143_(THIRD).ordinal());
			// The lower third is broken with drops, so the door drops once, from there.
			if (level.m_8055_(lower).m_60713_(this)) level.m_46961_(lower, true);
		}
		super.m_5707_(level, pos, state, player);
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// Returns PASS when the block set type cannot be opened by hand.
		if (!this.type.f_271479_()) return InteractionResult.PASS;
		this.setOpen(player, level, state, pos, !state.m_61143_(OPEN));
		// Gives SUCCESS on the client and CONSUME on the server.
		return InteractionResult.m_19078_(level.f_46443_);
	}

	/**
	 * Redstone reaching any third opens or closes the whole door.
	 */
	@Override
	public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
		// Every third measures power at the same three positions, starting from the lower one.
		BlockPos lower = pos.m_6625_(state.m_61143_(THIRD).ordinal());
		boolean powered = level.m_276867_(lower) || level.m_276867_(lower.m_7494_()) || level.m_276867_(lower.m_6630_(2));
		// Updates caused by this door's own block are ignored, and nothing happens unless the
		// power actually changed.
		if (!this.m_49966_().m_60713_(block) && powered != state.m_61143_(POWERED)) {
			if (powered != state.m_61143_(OPEN)) {
				this.setOpen(null, level, state, pos, powered);
				// setOpen rewrote the block, so the state is read again; otherwise writing POWERED
				// would undo OPEN.
				state = level.m_8055_(pos);
			}
			// Flag 2 sends the change to clients without a neighbour-changed update. The other
			// thirds still copy POWERED through shape updates.
			level.m_7731_(pos, state.m_61124_(POWERED, powered), 2);
		}
	}

	public void setOpen(@Nullable Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
		// Nothing happens if the block is no longer this door or already has that open value. The
		// entity is null when redstone moves the door.
		if (state.m_60713_(this) && state.m_61143_(OPEN) != open) {
			// Flag 10 sends the change to clients and redraws the block at once.
			level.m_7731_(pos, state.m_61124_(OPEN, open), 10);
			level.m_142346_(entity, open ? GameEvent.f_157796_ : GameEvent.f_157793_, pos);
		}
	}

	/**
	 * The three thirds, bottom to top; the ordinal is the height above the lower third.
	 */
	public static enum TripleBlockThird implements StringRepresentable {
		LOWER("lower"),
		MIDDLE("middle"),
		UPPER("upper");

		private final String name;

		TripleBlockThird(String name) {
			this.name = name;
		}

		@Nullable
		public TripleBlockThird above() {
			// UPPER has nothing above it, and updateShape reads that null as the end of the
			// column; for example, LOWER.above() is MIDDLE.
			return this == UPPER ? null : values()[this.ordinal() + 1];
		}

		@Nullable
		public TripleBlockThird below() {
			return this == LOWER ? null : values()[this.ordinal() - 1];
		}

		@Override
		public String m_7912_() {
			return this.name;
		}

		@Override
		public String toString() {
			return this.name;
		}
	}
}
