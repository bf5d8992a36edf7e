/*
 * Defines a hedge that behaves as leaves but must stand on dirt-tagged ground or on another hedge.
 * It breaks into air as soon as that support is lost. When the checked state is already a hedge,
 * survival goes through the ground's plant-sustain hook; otherwise it falls back to the dirt rule.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.common.IPlantable;

public class HedgeBlock extends LeavesBlock implements IPlantable
{
	public HedgeBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}
	
	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) { //getLightBlock
		// Reduces light passing through by one level.
		return 1;
	}
	
	protected boolean mayPlaceOn(BlockState state, BlockGetter world, BlockPos pos) {
		// Used only for the fallback branch of the survival rule below.
		return state.m_204336_(BlockTags.f_144274_); // DIRT
	}
	
	@Override
	public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		return 30;
	}
	
	@Override
	public BlockState getPlant(BlockGetter getter, BlockPos pos) {
		// Reported as the plant when a ground block is asked whether it can sustain this hedge.
		return this.m_49966_();
	}
	
	@Override
	public BlockState m_7417_(BlockState state, Direction direction, BlockState neightbourState, LevelAccessor level,
			BlockPos pos, BlockPos neighbourPos) //updateShape
	{
		// A hedge that fails its survival check becomes air at once; otherwise the parent's leaves
		// handling runs.
		return !state.m_60710_(level, pos) ? Blocks.f_50016_.m_49966_() : //AIR
				super.m_7417_(state, direction, neightbourState, level, pos, neighbourPos);
	}
	
	@Override
	public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) //canPlaceAt
	{
	    BlockPos blockpos = pos.m_7495_();
	    // With a hedge state, the ground's own canSustainPlant decides, so when the ground is
	    // another hedge the override further down applies.
	    if (state.m_60734_() == this) { //Forge: This function is called during world gen and placement, before this block is set, so if we are not 'here' then assume it's the pre-check.
	        return world.m_8055_(blockpos).canSustainPlant(world, blockpos, Direction.UP, this);
	    }
	    return this.mayPlaceOn(world.m_8055_(blockpos), world, blockpos);
	}
	
	@Override
	public boolean canSustainPlant(BlockState state, BlockGetter world, BlockPos pos, Direction facing, IPlantable plantable) {
		// A hedge supports only other hedges, which lets hedges stack; any other plant is refused.
		return plantable instanceof HedgeBlock;
	}
	
	@Override
	public BlockPathTypes getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, Mob entity) {
		return BlockPathTypes.LEAVES;
	}
	
	@Override @SuppressWarnings("deprecation") //declaredly deprecated interface-implemented only: #getPushReaction
	public PushReaction getPistonPushReaction(BlockState state) {
		// Pistons break the hedge instead of moving it.
		return PushReaction.DESTROY;
	}
	
	
}
