/*
 * Defines a cattail crop that grows only on shallow miry farmland and can take a leafy form that
 * shares its cell with leaf litter. The constructor hands the parent a test and a factory, both
 * built from the given leaf litter block. The outline shape follows the leafy flag.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.RegistryObject;

public class CattailCropBlock extends LeafyBushBlock
{
	/**
	 * A 10 by 10 pixel column centred in the cell, full block height.
	 */
	private static final VoxelShape SHAPE_DEFAULT = m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 16.0D, 13.0D);
	
	/**
	 * Outline for the leafy form, merging the stem with the leaf litter outline.
	 */
	private static final VoxelShape SHAPE_LEAFY = Shapes.m_83110_(
			SHAPE_DEFAULT, SHAPE_LEAF_LITTER);
	
	private static final RegistryObject<Block> FARMLAND = HITCBlocks.SHALLOW_MIRY_FARMLAND;
	
	public CattailCropBlock(BlockBehaviour.Properties properties, RegistryObject<Block> leafLitter) {
		// The leaf litter block is only read when the lambdas run, so its registry entry need not
		// be filled yet when this block is built.
		super(properties,
				s -> s.m_60713_(leafLitter.get()), 
				s -> leafLitter.get().m_49966_());
	}
	
	@Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return state.m_61143_(LEAFY) ? SHAPE_LEAFY : SHAPE_DEFAULT;
    }
	
	@Override
	public boolean m_6266_(BlockState groundState, BlockGetter worldIn, BlockPos pos) { //mayPlaceOn
    	// Only the farmland block counts; tags and the parent's ground rules are not consulted.
    	return groundState.m_60713_(FARMLAND.get());
    }
	
	public void place(ServerLevel level, BlockPos pos) {
		// Rewrites whatever state is already at the position through getLeafy, using update flag 3
		// so neighbours and clients see the change.
		level.m_7731_(pos, this.getLeafy(level.m_8055_(pos)), 3);
	}
	
	@Override
	public boolean m_7898_(BlockState blockstate, LevelReader worldIn, BlockPos pos) //canPlaceAt	
	{
		// Survival ignores the given state and only checks the block directly below against the
		// farmland rule.
		BlockPos blockpos = pos.m_7495_();
        BlockState groundState = worldIn.m_8055_(blockpos);
        return this.m_6266_(groundState, worldIn, blockpos);
	}
	
	@Override
	public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		return 100;
	}
	
	@Override
	public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		return 60;
	}
	
	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		// Pick-block gives the cattail item rather than an item for this block.
		return new ItemStack(HITCItems.CATTAIL.get());
	}
	
}
