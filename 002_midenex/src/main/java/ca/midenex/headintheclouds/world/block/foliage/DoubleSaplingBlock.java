package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.world.features.tree.TwoStageTreeGrower;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.grower.AbstractMegaTreeGrower;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Two-block sapling that takes two steps to grow: the first step only raises STAGE, the second
 * grows the tree.
 */
public class DoubleSaplingBlock extends DoublePlantBlock implements BonemealableBlock
{

	public static final IntegerProperty STAGE = BlockStateProperties.f_61387_;
	private final AbstractTreeGrower treeGrower;
	private final boolean isMega;
	
	public DoubleSaplingBlock(AbstractTreeGrower tallGrower, BlockBehaviour.Properties properties) 
	{
		super(properties);
		this.treeGrower = tallGrower;
		// Mega growers need a 2x2 of saplings, so bonemeal first moves to the north-west corner.
		this.isMega = (treeGrower instanceof AbstractMegaTreeGrower);
		this.m_49959_(this.m_49966_().m_61124_(STAGE, 0));
	}
	
	// Turns into air when the other half is gone or the ground can't hold it
	@Override @SuppressWarnings("deprecation") //declaredly deprecated interface-implemented only: #updateShape
	public BlockState m_7417_(BlockState state, Direction dir, BlockState otherState, LevelAccessor level, BlockPos pos, BlockPos otherPos) {
		DoubleBlockHalf half = state.m_61143_(f_52858_);
		// A vertical update from the partner's side, where the partner is gone or is the same
		// half, removes this half.
		if (dir.m_122434_() == Direction.Axis.Y 
				&& (half == DoubleBlockHalf.LOWER ? 1 : 0) == (dir == Direction.UP ? 1 : 0) 
					&& (!otherState.m_60713_(this) || otherState.m_61143_(f_52858_) == half)) {
			return Blocks.f_50016_.m_49966_(); //AIR
		} else {
			// Otherwise the lower half drops when the block under it changes and it can no longer
			// survive.
			return half == DoubleBlockHalf.LOWER && dir == Direction.DOWN && !state.m_60710_(level, pos) ? 
					Blocks.f_50016_.m_49966_() : super.m_7417_(state, dir, otherState, level, pos, otherPos);
		}
	}
	
	// Random tick code branch
	@Override
	public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Only the lower half drives growth, so one plant does not get two growth rolls per tick.
		if (state.m_61143_(f_52858_) != DoubleBlockHalf.LOWER) {
			return; // Return early if it's the upper half block
		}
		if (level.isAreaLoaded(pos, 1)) {
			// Needs light 9 or more above and a 1 in 7 roll.
			if (level.m_46803_(pos.m_7494_()) >= 9 && random.m_188503_(7) == 0) {
				if (treeGrower instanceof TwoStageTreeGrower twoStage) {
					// Tells a two-stage grower whether this growth came from bonemeal or a random
					// tick.
					twoStage.wasBonemealed(false);
				}
		         this.advanceTree(level, pos, state, random);
			}
		}
	}
	
	// MODDED: code for rotating sapling into the next stage,
	// advances to next stage
	public void advanceTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
		
		if (!state.m_60713_(this) || state.m_61143_(f_52858_) != DoubleBlockHalf.LOWER) {
			return; //MODDED: Checks for this block and the lower half of the sapling upfront before propagating
		}
		
		if (state.m_61143_(STAGE) == 0) {
			// Flag 20 is 16 plus 4: no neighbour updates and no re-render.
			level.m_7731_(pos, state.m_61122_(STAGE), 20); //Updates next stage's state, without notifying neighbours
		} else {
			// The upper half is first swapped for whatever fluid is in its cell, so the tree can
			// grow through that space.
			BlockState st = level.m_6425_(pos.m_7494_()).m_76188_();
			level.m_7731_(pos.m_7494_(), st, 20);
			List<BlockPos> megaPositions = Lists.newArrayList();
			// For a 2x2 mega layout, i = 1, 2, 3 gives offsets (1,1,0), (0,1,1), (1,1,1), which
			// clears the other three upper halves.
			if (AbstractMegaTreeGrower.m_59998_(state, level, pos, 0, 0)) {
				for (int i = 1; i < 4; i++) {
					BlockPos p1 = pos.m_7918_(i % 2, 1, i / 2);
					megaPositions.add(p1);
					level.m_7731_(p1, level.m_6425_(p1).m_76188_(), 20);
				}
			}
			// If the tree fails, each cleared upper half is put back, with its waterlogged flag
			// set from the fluid now there.
			if (!this.treeGrower.m_213817_(level, level.m_7726_().m_8481_(), pos, state, random)) {
				level.m_7731_(pos.m_7494_(), m_182453_(level, pos.m_7494_(), 
						this.m_49966_().m_61124_(f_52858_, DoubleBlockHalf.UPPER)), 20);
				for (int i = 0; i < megaPositions.size(); i++) {
					BlockPos p1 = megaPositions.get(i);
					level.m_7731_(p1, m_182453_(level, p1, this.m_49966_()
							.m_61124_(f_52858_, DoubleBlockHalf.UPPER)), 20);
				}
			} else if (level.m_8055_(pos.m_7494_()) == st) {
				level.m_7260_(pos.m_7494_(), st, st, 2);
			}
		}
	}
	
	//BonemealableBlock 

	@Override //isValidBonemealTarget //returns true for this 
	public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
		return true;
	}
	
	@Override //isBonemealSuccess //45% chance
	public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
		// Takes its roll from the level's random, not the random passed in.
		return level.f_46441_.m_188501_() < 0.45D;
	}
	
	@Override //BonemealableBlock//grow //Doesn't bother to check for growth - it's bonemealed so must grow!
	public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		if (state.m_61143_(f_52858_) == DoubleBlockHalf.UPPER) {
			// Bonemeal on the top half acts from the base block, because advanceTree ignores upper
			// halves.
			pos = pos.m_7495_(); //Swaps out top block for base block
	    }
		if (this.isMega) { //Big trees start from the north-west corner of the 2x2 region
			if (level.m_8055_(pos.m_7918_(-1, 0, 0)).m_60713_(this)) {
				pos = pos.m_7918_(-1, 0, 0);
			}
			if (level.m_8055_(pos.m_7918_(0, 0, -1)).m_60713_(this)) {
				pos = pos.m_7918_(0, 0, -1);	
			}
		}
		if (this.treeGrower instanceof TwoStageTreeGrower twoStage) {
			twoStage.wasBonemealed(true);
		}
		// The state is read again because pos may have moved to another sapling.
		this.advanceTree(level, pos, level.m_8055_(pos), random); //Just match the advanceTree args
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(STAGE);
	}
	
}
