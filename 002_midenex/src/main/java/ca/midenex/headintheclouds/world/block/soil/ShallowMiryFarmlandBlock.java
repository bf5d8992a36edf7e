/*
 * Implements a thin, waterloggable farmland variant that no plant can grow on, that entities pass
 * through, and whose dirt form is air. Its state holds only WATERLOGGED and MOISTURE. Placement
 * sets WATERLOGGED from any water already at the spot, and the fluid state and neighbour updates
 * follow that flag. Placement and scheduled ticks both test survival, using the inherited rule
 * widened by the safe miry tag on the block above. Random ticks do nothing.
 */
package ca.midenex.headintheclouds.world.block.soil;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IPlantable;

public class ShallowMiryFarmlandBlock extends FarmBlock implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    private static final TagKey<Block> IS_SAFE = HITCTags.SAFE_FARMLAND_MIRY;

    public ShallowMiryFarmlandBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Only WATERLOGGED is set explicitly here. MOISTURE keeps whatever value the definition's
        // base state already holds.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(WATERLOGGED, Boolean.valueOf(false)));
    }

    @Override
    public BlockState getDirt(BlockState state, Level level, BlockPos pos) {
        // Air is returned, so the dirt form of this farmland is an empty cell.
        return Blocks.f_50016_.m_49966_();
    }

    @Override
    public void turnToDirt(BlockState state, Level level, BlockPos pos) {
        // A level event with the current state's id is sent before the inherited conversion runs.
        level.m_46796_(2001, pos, Block.m_49956_(state));
        super.turnToDirt(state, level, pos);
    }

    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The collision shape is empty, so entities fall through even though the outline is 7/16
        // of a block tall.
        return Shapes.m_83040_();
    }

    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // As in the full miry farmland, a safe-tagged block on top keeps this block alive when the
        // inherited check fails.
        return super.m_7898_(pState, pLevel, pPos) || pLevel.m_8055_(pPos.m_7494_()).m_204336_(IS_SAFE);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The outline covers the bottom 7 of 16 units across the full footprint.
        return m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 7.0D, 16.0D);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(WATERLOGGED);
        pBuilder.m_61104_(MOISTURE);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Water present at the clicked spot decides waterlogging, and the flag is set on whichever
        // state is chosen, including the miry dirt fallback.
        boolean flag = pContext.m_43725_().m_6425_(pContext.m_8083_()).m_76152_() == Fluids.f_76193_;
        return (!m_49966_().m_60710_(pContext.m_43725_(), pContext.m_8083_()) ? HITCBlocks.MIRY_DIRT.get().m_49966_() : super.m_5573_(pContext)).m_61124_(WATERLOGGED, flag);
    }

    @Override
    public FluidState m_5888_(BlockState pState) {
        // A waterlogged block reports a still water source, otherwise an empty fluid.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : Fluids.f_76191_.m_76145_();
    }

    @Override
    public boolean canSustainPlant(BlockState state, BlockGetter world, BlockPos pos, Direction direction, IPlantable plantable) {
        // Every plant is rejected, the opposite of the full miry farmland.
        return false;
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        if (!pState.m_60710_(pLevel, pPos)) {
            turnToDirt(pState, pLevel, pPos);
        }
    }

    @Override
    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {}


    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // Scheduling a water tick at this spot lets the held water react to neighbour changes. The
        // inherited update then decides the returned state.
        if (pState.m_61143_(WATERLOGGED)) {
            pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
        }

        return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }
}
