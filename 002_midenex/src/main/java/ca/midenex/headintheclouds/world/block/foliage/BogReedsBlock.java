/*
 * Defines a two-block reed plant that starts out waterlogged. It can root either on blocks in its
 * growable tag or on ordinary plant ground when water fills its lower cell. Placement takes
 * waterlogging from the spot it is placed in. The waterlogged flag then drives both the reported
 * fluid and the water ticks scheduled on shape updates. The survival check splits by half: the
 * lower half tests the ground, and the upper half relies on the parent's check of the half below.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.registry.HITCTags;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.common.PlantType;

public class BogReedsBlock extends DoublePlantBlock implements SimpleWaterloggedBlock
{	
	/**
	 * Registered in the state definition below together with the half property, so every state of
	 * this block carries it.
	 */
	private static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	
	private static final TagKey<Block> GROWABLE = HITCTags.GROWABLE_BOG_GRASS;
	
	public BogReedsBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
		// New reeds default to the lower half and waterlogged; placement below then sets the flag
		// from the water actually at the spot.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_52858_, DoubleBlockHalf.LOWER)
				.m_61124_(WATERLOGGED, true));
	}
	
	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext context) //getStateForPlacement()
	{
		// The parent returns null when there is no room for the upper half, and that null is
		// passed through so placement is cancelled.
		BlockState blockstate = super.m_5573_(context);
		return blockstate != null ? m_182453_(context.m_43725_(), 
				context.m_8083_(), blockstate) : null;
	}

	@Override
	public FluidState m_5888_(BlockState blockState) //getFluidState()
	{
		// A waterlogged reed reports a still water source rather than flowing water.
		return blockState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) :
			super.m_5888_(blockState); //getSource false
	}

	@Override
	public BlockState m_7417_(BlockState blockState, Direction direction, BlockState otherBlockstate, 
			LevelAccessor worldIn, BlockPos pos, BlockPos otherPos) //updateShape()
	{
		// Scheduling a water tick on each neighbour change lets nearby water flow into or out of
		// newly changed space; the half pairing checks still run in the parent.
		if (blockState.m_61143_(WATERLOGGED)) { //tickSchedule
			worldIn.m_186469_(pos, Fluids.f_76193_, (Fluids.f_76193_.m_6718_(worldIn)));
		}
		return super.m_7417_(blockState, direction, otherBlockstate, worldIn, pos, otherPos);
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> stateDefBuilder)
	{
		// Both properties are listed here instead of calling the parent, so the states are exactly
		// half combined with waterlogged.
		stateDefBuilder.m_61104_(f_52858_, WATERLOGGED);
	}
	
	protected boolean m_6266_(BlockState state, BlockGetter worldIn, BlockPos pos) { //mayPlaceOn
    	
    	// The water test looks one block above the ground, which is the lower reed's own cell: for
    	// ground at y=63 the fluid at y=64 must be water. Tagged ground skips both the water test
    	// and the parent's ground rule.
    	return state.m_204336_(GROWABLE) || (worldIn.m_6425_(pos.m_7494_()).m_164512_(Fluids.f_76193_) //WATER
        	&& super.m_6266_(state, worldIn, pos));
    }
	
	@Override
	public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) //canPlaceAt	
    {    	
        // The upper half defers to the parent, which checks for a matching lower half underneath;
        // the lower half checks the ground through the rule above.
        if (state.m_61143_(f_52858_) == DoubleBlockHalf.UPPER) { 
             return super.m_7898_(state, worldIn, pos);
        } else {
             BlockPos blockpos = pos.m_7495_();
             BlockState blockstate = worldIn.m_8055_(blockpos);
               return this.m_6266_(blockstate, worldIn, blockpos);
        }
    }
	
	@Override
	public boolean m_6864_(BlockState state, BlockPlaceContext useContext) //canBeReplaced
	{
		// Any item other than the reeds' own item may replace them, so placing reeds into reeds
		// does not overwrite them.
		return useContext.m_43722_().m_41720_() != this.m_5456_();
	}

	public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		// Uses the same 100 flammability and 60 spread speed as the cattail and leaf litter
		// blocks.
		return 100;
	}
	
	@Override
	public BlockPathTypes getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, Mob entity) {
		// Mobs path through reeds as open space.
		return BlockPathTypes.OPEN;
	}

	public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		return 60;
	}
	
	@Override
	public PlantType getPlantType(BlockGetter world, BlockPos pos) {
		return PlantType.PLAINS;
	}
	
}
