/*
 * A leaves-based block that also acts as a plant, so it can stand on ground blocks and on other
 * hedges. m_7898_ decides whether the block is supported. m_7417_ turns the block into
 * Blocks.f_50016_'s default state whenever blockstate.m_60710_ fails. canSustainPlant lets hedges
 * stack only on other hedges.
 */
package ca.midenex.headintheclouds.world.block;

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

public class HedgeBlock extends LeavesBlock implements IPlantable {

    public HedgeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 1;
    }

    /**
     * Ground rule used for states of other blocks: the block below must be in the
     * BlockTags.f_144274_ tag.
     */
    protected boolean mayPlaceOn(BlockState ground, BlockGetter worldIn, BlockPos pos) {
        return ground.m_204336_(BlockTags.f_144274_);
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 30;
    }

    /**
     * Always returns the default state, whatever the placed state is.
     */
    @Override
    public BlockState getPlant(BlockGetter world, BlockPos pos) {
        return m_49966_();
    }

    @Override
    public BlockState m_7417_(BlockState blockstate, Direction facing, BlockState facingState, LevelAccessor world, BlockPos pos, BlockPos facingPos) {
        return !blockstate.m_60710_(world, pos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(blockstate, facing, facingState, world, pos, facingPos);
    }

    /**
     * For a state of this block, the block below decides through canSustainPlant. For example, a
     * hedge on a hedge passes because the lower hedge accepts any HedgeBlock plantable.
     */
    @Override
    public boolean m_7898_(BlockState blockstate, LevelReader world, BlockPos pos) {
        BlockPos blockpos = pos.m_7495_();
        if (blockstate.m_60734_() == this)
            return world.m_8055_(blockpos).canSustainPlant(world, blockpos, Direction.UP, this);
        return mayPlaceOn(world.m_8055_(blockpos), world, blockpos);
    }

    /**
     * Only HedgeBlock plantables are accepted, so other plants cannot grow on a hedge.
     */
    @Override
    public boolean canSustainPlant(BlockState state, BlockGetter world, BlockPos pos, Direction facing, IPlantable plantable) {
        return plantable instanceof HedgeBlock;
    }

    @Override
    public BlockPathTypes getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, Mob entity) {
        return BlockPathTypes.LEAVES;
    }

    @Override
    public PushReaction m_5537_(BlockState state) {
        return PushReaction.DESTROY;
    }
}
