/*
 * A horizontal tree tap that attaches to the block behind it. When that block is a blossie log
 * topped by enough blossie leaves or yellow treelight, random ticks fill a placed bucket with sap.
 * Each random tick scores the tree through checkTree and checkForLeaves and sets DRIPPING once the
 * score reaches the minimum. With a bucket present, the same tick may also raise STAGE toward 4.
 * Players place or take the empty bucket, or collect the sap bucket, through the use action, and a
 * full bucket can also be taken through the BucketPickup method. STAGE also serves as the
 * comparator signal.
 */
package ca.midenex.headintheclouds.world.block.decoration;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCBlockProperties;
import ca.midenex.util.R;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BucketPickup;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TreeTapBlock extends HorizontalDirectionalBlock implements BucketPickup {
	
	/**
	 * Whether a bucket, empty or filling, sits under the spout.
	 */
	public static final BooleanProperty BUCKET = HITCBlockProperties.HAS_BUCKET;
	/**
	 * Set while the tree behind passes the leaf check, even when no bucket is present; it drives
	 * the client drip particles.
	 */
	public static final BooleanProperty DRIPPING = HITCBlockProperties.FILLING;
	/**
	 * Fill level, from 0 (empty) to 4 (a full sap bucket ready to take).
	 */
	public static final IntegerProperty STAGE = HITCBlockProperties.STAGE_4;
	
	// Shapes
	protected static final VoxelShape BUCKET_AABB =
		Shapes.m_83124_(Block.m_49796_(4.0, 0.0, 4.0, 12.0, 1.0, 12.0),
			Block.m_49796_(3.0, 0.0, 3.0, 13.0, 10.0, 4.0),
			Block.m_49796_(3.0, 0.0, 3.0, 4.0, 10.0, 13.0),
			Block.m_49796_(3.0, 0.0, 12.0, 13.0, 10.0, 13.0),
			Block.m_49796_(12.0, 0.0, 3.0, 13.0, 10.0, 13.0));
	
	/**
	 * Each spout box reaches the face opposite its facing, where the supporting block is; for
	 * example, NORTH spans z from 5 to 16 and touches the south edge.
	 */
	protected static final VoxelShape NORTH_AABB = Block.m_49796_(5.0, 10.0, 5.0, 11.0, 16.0, 16.0);
	protected static final VoxelShape SOUTH_AABB = Block.m_49796_(5.0, 10.0, 0.0, 11.0, 16.0, 11.0);
	protected static final VoxelShape WEST_AABB = Block.m_49796_(5.0, 10.0, 5.0, 16.0, 16.0, 11.0);
	protected static final VoxelShape EAST_AABB = Block.m_49796_(0.0, 10.0, 5.0, 11.0, 16.0, 11.0);
	
	
	/**
	 * Each sample climbs the trunk between 5 and 10 blocks.
	 */
	private static final int CHECK_HEIGHT_MIN = 5;
	private static final int CHECK_HEIGHT_MAX = 10;
	/**
	 * The number of samples per tree check, and also the number of walk steps per sample.
	 */
	private static final int CHECK_STEPS = 4;
	/**
	 * 4 samples × 4 steps × 2 leaf checks per step, scoring one point per leaf found.
	 */
	private static final int MAX_SCORE = CHECK_STEPS * 2 * CHECK_STEPS;		// 32
	private static final int MIN_SCORE_REQUIRED = 6;
	private static final int MAX_SCORE_REQUIRED = 26;						//32 * 5 / 6
	
	public TreeTapBlock(BlockBehaviour.Properties properties) {
		super(properties);
		
		// registerDefaultState and fill property
		this.m_49959_(this.f_49792_.m_61090_()		// Attempt to create new default state
			.m_61124_(BUCKET, false)						// Has bucket - no
			.m_61124_(STAGE, 0)							// No growth of blossie sap
			.m_61124_(DRIPPING, false));
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(new Property[]{f_54117_, BUCKET, STAGE, DRIPPING });
	}
	
	@Override
	public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		super.m_213898_(state, level, pos, random);
		// A full bucket stops any further checks.
		if (state.m_61143_(STAGE) == 4) return;

		// The tree is read at the block behind the tap, opposite its facing.
		int leaves = checkTree(level, pos.m_121945_(state.m_61143_(f_54117_).m_122424_()), random);
		// A score below 6 means the tree doesn't qualify, and only a change in DRIPPING is
		// written.
		if (leaves < MIN_SCORE_REQUIRED) {
			if (state.m_61143_(DRIPPING))
				level.m_7731_(pos, state.m_61124_(DRIPPING, false), 3);
			return;
		}
		BlockState newState = state;
		boolean flag = false;
		// flag records whether newState differs from state, so the block is set only when
		// something actually changed.
		if(!state.m_61143_(DRIPPING)) {
			newState = newState.m_61124_(DRIPPING, true);
			flag = true;
		}
		
		// If no bucket, nowhere to drip to. So stop here.
		if (!state.m_61143_(BUCKET)){
			if(flag)
				level.m_7731_(pos, newState, 3);
			return;
		}
		// The roll is a value from 6 to 25, and growth needs the roll to be below the score. A
		// score of 7 advances only on a 6 (1 in 20), a score of 16 on 6 to 15 (half the time), and
		// a score of 26 or more always advances.
		if (random.m_216339_(MIN_SCORE_REQUIRED, MAX_SCORE_REQUIRED) < leaves) {
				newState = newState.m_61124_(STAGE, state.m_61143_(STAGE) + 1);
				flag = true;
		}

		if(flag)
			level.m_7731_(pos, newState, 3);
		return;
	}
	
	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) {
		ItemStack item = player.m_21120_(hand);
		// If doesn't have bucket
		// Place bucket / clear current buckets growth
		if (!state.m_61143_(BUCKET)) {
			// Without a bucket, only an empty bucket in hand does anything; any other item falls
			// back to the parent behaviour.
			if (!item.m_150930_(Items.f_42446_)) {
				return super.m_6227_(state, level, pos, player, hand, result);
			}
			// Place bucket logic
			level.m_7731_(pos, state.m_61124_(BUCKET, true), 3);
			this.playPlaceSound(level, pos);
			// Players in creative mode keep their bucket.
			if (!player.m_150110_().f_35937_) {
				item.m_41774_(1);
			}
			if (!level.m_5776_()) {
				player.m_36246_(Stats.f_12982_.m_12902_(item.m_41720_()));
			}
			return InteractionResult.m_19078_(level.f_46443_);
		} else {
			// remove bucket from the stand (if no sap in it)
			if (state.m_61143_(STAGE) == 0) {
				// remove the bucket to inventory
				if (!player.m_150110_().f_35937_) {
					// The bucket is returned in one of three ways: stacked onto a held bucket that
					// has room, placed in an empty hand, or otherwise handed to the player through
					// the fallback call.
					if (item.m_150930_(Items.f_42446_) && item.m_41613_() < item.m_41741_()) {
						player.m_21120_(hand).m_41769_(1);
					} else if (item.m_41619_()) {
						player.m_21008_(hand, new ItemStack(Items.f_42446_, 1));
					} else {
						player.m_36176_(new ItemStack(Items.f_42446_, 1), false);
					}
				}
				level.m_7731_(pos, state.m_61124_(BUCKET, false), 3);
				this.playRemoveSound(level, pos);
				return InteractionResult.m_19078_(level.f_46443_);
			}

			// Harvest full bucket
			if (state.m_61143_(STAGE) < 4) {
				// Stages 1 to 3 are still filling, so the bucket can't be taken yet.
				return super.m_6227_(state, level, pos, player, hand, result);
			}

			// take filled bucket
			// Keep bucket on stand if not empty and player didn't pick up bucket to replace filled one.
			BlockState resultingState = state;
			// Holding an empty bucket swaps it in: the held bucket stays on the stand and is used
			// up. With any other item, the stand is left without a bucket.
			if (!item.m_150930_(Items.f_42446_)) {
				resultingState = resultingState.m_61124_(BUCKET, false);
			}
			else {
				if (!player.m_150110_().f_35937_) {
					item.m_41774_(1);
				}
				if (!level.m_5776_()) {
					player.m_36246_(Stats.f_12982_.m_12902_(item.m_41720_()));
				}
			}

			// put sap bucket in players inventory
			if(item.m_41619_()) {
				player.m_21008_(hand, new ItemStack((ItemLike) HITCItems.BLOSSIE_SAP_BUCKET.get(), 1));
			} else {
				player.m_36176_(new ItemStack((ItemLike)HITCItems.BLOSSIE_SAP_BUCKET.get(), 1), false);
			}
			// The stage resets to 0 in both cases, and both sounds play to mark the swap.
			level.m_7731_(pos, resultingState.m_61124_(STAGE, 0), 3);
			this.playPlaceSound(level, pos);
			this.playRemoveSound(level, pos);
			return InteractionResult.m_19078_(level.f_46443_);
		}
	}
	
	// Player put bucket on block
	public void playPlaceSound(LevelAccessor level, BlockPos pos){
		level.m_5594_(null, pos, HITCSounds.BLOCK_TREETAP_PLACE_BUCKET.get(), SoundSource.BLOCKS, 1.0f, R.t(level.m_213780_(), 1.0f, 0.04f));
	}
	// Player removes bucket from block
	public void playRemoveSound(LevelAccessor level, BlockPos pos){
		level.m_5594_(null, pos, HITCSounds.BLOCK_TREETAP_REMOVE_BUCKET.get(), SoundSource.BLOCKS, 1.0f, R.t(level.m_213780_(), 1.0f, 0.04f));
	}
	
	// Animation to show things are happening
	@Override
	public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
		super.m_214162_(state, level, pos, random);
		if (!level.f_46443_) return;
		if (!state.m_61143_(DRIPPING)) return;

		// The roll gives a value from 0 to 9, so about one call in ten spawns a drip.
		if (random.m_188503_(10) == 3){
			Vec3 dripPos = Vec3.m_82539_(pos);
			level.m_7106_(ParticleTypes.f_175825_, dripPos.f_82479_,
				dripPos.f_82480_ + 0.62, dripPos.f_82481_, 0.0, 0.0, 0.0);
		}
	}
	
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// VoxelShapes below for spout need to move with direction of block
		// If a bucket is placed, include that bucket
		return state.m_61143_(BUCKET) ? Shapes.m_83110_(getSpoutShape(state), BUCKET_AABB) : getSpoutShape(state);
	}

	private VoxelShape getSpoutShape(BlockState state) {
		// Any facing not listed, including EAST, uses EAST_AABB; placement only ever allows
		// horizontal facings.
		return switch(state.m_61143_(f_54117_)) {
			default -> EAST_AABB;
			case WEST -> WEST_AABB;
			case SOUTH -> SOUTH_AABB;
			case NORTH -> NORTH_AABB;
		};
	}
	
	public boolean m_7278_(BlockState state) {
		// Comparator output is offered only when a bucket holds some sap.
		return state.m_61143_(BUCKET) && state.m_61143_(STAGE) != 0;
	}
	
	// comparator output signal
	public int m_6782_(BlockState state, Level level, BlockPos pos) {
		return state.m_61143_(STAGE);
	}
	
	// Checks whether the block behind the tap has a sturdy face to attach to
	@Override
	public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
		Direction direction = state.m_61143_(f_54117_);
		BlockPos blockpos = pos.m_121945_(direction.m_122424_());
		BlockState blockstate = level.m_8055_(blockpos);
		// The facing must be horizontal, and the block behind must have a sturdy face toward the
		// tap.
		return direction.m_122434_().m_122479_() && blockstate.m_60783_(level, blockpos, direction);
	}
	
	@Override
	public BlockState m_7417_(BlockState state, Direction direction, BlockState otherState, LevelAccessor level, BlockPos pos, BlockPos otherPos) {
		// Only a change to the supporting block behind the tap can break it, and the tap turns to
		// air once it can no longer survive.
		return direction.m_122424_() == state.m_61143_(f_54117_) && !state.m_60710_(level, pos)
			? Blocks.f_50016_.m_49966_() : super.m_7417_(state, direction, otherState, level, pos, otherPos);
	}
	
	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext ctx) {
		BlockState blockstate = this.m_49966_();
		// Tries the player's look directions from nearest to farthest, skipping vertical ones. The
		// tap faces back toward the player, so it attaches to the block being looked at. Returning
		// null when no direction survives cancels placement.
		for(Direction direction : ctx.m_6232_()) {
			if (direction.m_122434_().m_122479_()) {
				blockstate = blockstate.m_61124_(f_54117_, direction.m_122424_());
				if (blockstate.m_60710_(ctx.m_43725_(), ctx.m_8083_())) {
					return blockstate;
				}
			}
		}
		return null;
	}
	
	// Checks around log for leaves as well as if that log goes up at least 5 blocks
	private int checkTree(ServerLevel level, BlockPos pos, RandomSource random){
		// Anything other than a blossie log behind the tap scores 0, which clears DRIPPING.
		if(!level.m_8055_(pos).m_60713_(HITCBlocks.BLOSSIE_LOG.get())) return 0;

		int score = 0;
		for (int t = 0; t < CHECK_STEPS; t++){
			// Four independent random samples are summed, giving a total from 0 to 32.
			score += this.checkForLeaves(level, pos, random);
		}
		return score;
	}

	private int checkForLeaves(ServerLevel level, BlockPos pos, RandomSource random){
		int checkHeight = random.m_216339_(CHECK_HEIGHT_MIN, CHECK_HEIGHT_MAX + 1);
		BlockPos.MutableBlockPos leafPos = pos.m_122032_();

		// Climbs while the blocks are logs, stopping at the first non-log or after checkHeight
		// steps, so the walk starts at or near the top of the trunk.
		for (int h = 0; h < checkHeight; h++){
			if(!level.m_8055_(leafPos).m_60713_(HITCBlocks.BLOSSIE_LOG.get())){
				break;
			}
			leafPos.m_122184_(0, 1, 0);
		}

		// Random walk around the top of the trunk, counting leaves found on the way
		Direction previousDirX = null;
		int score = 0;
		for (int s = 0; s < CHECK_STEPS; s++){
			Direction dirX = Direction.m_235672_(random);
			// Re-rolls until the direction differs from the previous step's direction.
			while (dirX == previousDirX){
				dirX = Direction.m_235672_(random);
			}
			previousDirX = dirX;
			leafPos.m_122173_(dirX);
			if(isLeaves(level.m_8055_(leafPos))){
				score += 1;
			}

			leafPos.m_122173_(
				random.m_216339_(0, 5) > 2 ? Direction.UP : Direction.DOWN);
			if(isLeaves(level.m_8055_(leafPos))){
				score += 1;
			}
		}

		return score;
	}

	private static boolean isLeaves(BlockState state){
		// Counts blossie leaves or yellow treelight, but not states where the boolean flag checked
		// here is set.
		return (HITCBlocks.BLOSSIE_LEAVES.stream().anyMatch(leaves -> state.m_60713_(leaves.get())) || state.m_60713_(HITCBlocks.YELLOW_TREELIGHT.get())) &&
				!state.m_61143_(BlockStateProperties.f_61447_);
	}


	// Lets a full sap bucket be collected through BucketPickup
	@Override
	public ItemStack m_142598_(LevelAccessor level, BlockPos pos, BlockState state) {
		// Only a full bucket can be picked up. The bucket stays on the stand with STAGE reset to
		// 0, and any other state returns the empty stack.
		if (state.m_61143_(BUCKET) && state.m_61143_(STAGE) == 4) {

			level.m_7731_(pos, state.m_61124_(STAGE, 0), 3);
			this.playRemoveSound(level, pos);
			this.playPlaceSound(level, pos);
			return new ItemStack((ItemLike)HITCItems.BLOSSIE_SAP_BUCKET.get());
		}
		return ItemStack.f_41583_;
	}
	
	@Override
	public Optional<SoundEvent> m_142298_() {
		// No pickup sound is returned here; the place and remove sounds are played directly by the
		// code above instead.
		return Optional.empty();
	}
}
