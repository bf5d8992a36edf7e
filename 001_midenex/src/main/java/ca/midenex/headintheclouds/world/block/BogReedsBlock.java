/*
 * Defines a two-block reed with a half property and a waterlogged flag. It reports a water source
 * while waterlogged and schedules water ticks when a neighbour changes. Its lower half survives on
 * GROWABLE_BOG_REEDS ground, or on ground with water at the plant's base that passes the parent
 * check. A new reed defaults to waterlogged, and holding the reed's own item does not replace it.
 * Placement runs the parent's state through m_182453_ with the level and position, and the fire,
 * pathing and plant-type hooks return constants.
 */
package ca.midenex.headintheclouds.world.block;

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

public class BogReedsBlock extends DoublePlantBlock implements SimpleWaterloggedBlock {
    private static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    private static final TagKey<Block> GROWABLE = HITCTags.GROWABLE_BOG_REEDS;


    public BogReedsBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Defaults to the lower half with WATERLOGGED true; m_7926_ must register both properties
        // for these calls to work.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_52858_, DoubleBlockHalf.LOWER).m_61124_(WATERLOGGED, true));
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockState blockstate = super.m_5573_(pContext);
        // A null from the parent is returned as-is, so the level-based step runs only on a real
        // state.
        if (blockstate != null) {
            LevelAccessor levelaccessor = pContext.m_43725_();
            BlockPos blockpos = pContext.m_8083_();
            return m_182453_(levelaccessor, blockpos, blockstate);
        } else {
            return null;
        }
    }

    public FluidState m_5888_(BlockState pState) {
        // With WATERLOGGED true this reports a non-falling water source; a dry reed uses the
        // parent's fluid.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        if (pState.m_61143_(WATERLOGGED)) {
            // The delay comes from water's own tick rate for this level, and it is scheduled
            // before the parent update decides the returned state.
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        }

        return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> p_53824_) {
        p_53824_.m_61104_(f_52858_, WATERLOGGED);
    }

    /**
     * Survives on tagged blocks, or where water sits above and the default ground check passes.
     */
    @Override
    protected boolean m_6266_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        // pPos is the ground block, so pPos.m_7494_() is where the reed's lower half stands;
        // tagged ground needs no water at all.
        return pState.m_204336_(GROWABLE) || (pLevel.m_6425_(pPos.m_7494_()).m_164512_(Fluids.f_76193_) && super.m_6266_(pState, pLevel, pPos));
    }

    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // Example: an upper half at y 65 is judged by the parent rule, while a lower half at y 64
        // tests the ground at y 63 through m_6266_.
        if (pState.m_61143_(f_52858_) == DoubleBlockHalf.UPPER) {
            return super.m_7898_(pState, pLevel, pPos);
        }
        else {
            BlockPos blockpos = pPos.m_7495_();
            BlockState blockstate = pLevel.m_8055_(blockpos);
            return m_6266_(blockstate, pLevel, blockpos);
        }
    }

    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext useContext)
    {
        // Using any other item on the reeds allows replacement; using the reeds' own item does
        // not.
        return useContext.m_43722_().m_41720_() != this.m_5456_();
    }
    
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face)
    {
        // Returns the same value for every face and state, as does the spread speed of 60 below.
        return 100;
    }

    public BlockPathTypes getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, Mob entity)
    {
        return BlockPathTypes.OPEN;
    }

    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face)
    {
        return 60;
    }

    public PlantType getPlantType(BlockGetter world, BlockPos pos)
    {
        // Every position reports the plains plant type.
        return PlantType.PLAINS;
    }
}
