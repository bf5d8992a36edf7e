/*
 * Defines a thin, walk-through layer of leaf litter that sits on a tagged block or on any block
 * with a full top face, and disappears when that support goes. When bonemealed, it turns a
 * suitable block beneath it into duff. One survival rule serves both placement and shape updates.
 * Faces are culled against neighbouring litter and against leafy bushes that accept this litter.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.init.HITCBlocks;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IForgeShearable;

public class LeafLitterBlock extends Block implements BonemealableBlock, IForgeShearable
{
	/**
	 * Blocks in this tag hold litter even without a full top face.
	 */
	public static final TagKey<Block> CAN_SURVIVE_ON = HITCTags.SAFE_LEAF_LITTER;
	/**
	 * Blocks in this tag become duff when the litter above them is bonemealed.
	 */
	public static final TagKey<Block> CAN_DUFFIFY = HITCTags.GROWABLE_DUFF;
	
	public LeafLitterBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) { // propagatesSkylightDown
		return true;
	}
	
	@Override //shouldHideAdjacentSides
	public boolean m_6104_(BlockState state, BlockState other, Direction dir) {
		// Hides the shared face with another litter block, with a leafy bush whose is check
		// accepts this state, or wherever the parent rule hides it.
		return other.m_60713_(this) || (other.m_60734_() instanceof LeafyBushBlock leafy 
				&& (boolean)(other.m_61143_(LeafyBushBlock.LEAFY)) && (leafy.is(state))) || 
				super.m_6104_(state, other, dir);
	}
	
	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) { //getLightBlock
		// Blocks no light at all.
		return 0;
	}
	
	@Override //updateShape 
	public BlockState m_7417_(BlockState state, Direction direction, BlockState otherState, 
			LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
		// Any neighbour change rechecks only the support below; otherwise the state is returned
		// unchanged.
		return !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_() : state;
	}
	
	@Override //canPlaceAt //needs a tagged block or a full top face below
	public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
		BlockState blockstate = level.m_8055_(pos.m_7495_());
		// A tagged block below is enough; otherwise the block below needs a collision shape
		// covering its whole top face, so a full block passes and a fence does not.
		if (blockstate.m_204336_(CAN_SURVIVE_ON)) {
			return true;
		}
		else return Block.m_49918_(blockstate.m_60812_(level, pos.m_7495_()), Direction.UP);
	}
	
	@Override //getCollisionShape
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Entities pass straight through litter.
        return Shapes.m_83040_();
    }
	
	@Override //getShape
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// The outline is a 2 pixel high layer across the whole cell floor.
		return m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 2.0D, 16.0D);
	}
	
	@Override //m_6864_ //canBeReplaced
	public boolean m_6864_(BlockState state, BlockPlaceContext context) {
		// Replaceable by any item other than litter itself.
		return context.m_43722_().m_41720_() != this.m_5456_();
	}
	
	public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		return 100;
	}
	
	public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		return 60;
	}
	
	@Override
	public BlockPathTypes getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, Mob entity) {
		// Pathfinding treats litter as open ground.
		return BlockPathTypes.OPEN;
	}
	
	@Override @SuppressWarnings("deprecation") //declaredly deprecated interface-implemented only: #getPushReaction
	public PushReaction getPistonPushReaction(BlockState state) {
		return PushReaction.DESTROY;
	}
	
	//BonemealableBlock
	
	@Override
	public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean flag) {
		// Bonemeal is always accepted, and the next method always reports success; the outcome
		// depends only on the block below.
		return true;
	}
	
	@Override
	public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
		return true;
	}
	
	@Override
	public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		// Only the block below changes; the litter itself stays in place, and untagged ground is
		// left as it is.
		if (level.m_8055_(pos.m_7495_()).m_204336_(CAN_DUFFIFY)) {
			level.m_7731_(pos.m_7495_(), HITCBlocks.DUFF.get().m_49966_(), 3);
		}
	}
	
}
