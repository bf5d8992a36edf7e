/*
 * Defines a farmland variant that supports any plant, never changes on random ticks, and falls
 * back to miry dirt when it cannot survive where it sits. Survival uses the inherited rule,
 * widened so that any block in the safe miry tag sitting on top also counts. Placement and
 * scheduled ticks both use this rule: placement picks miry dirt, and a tick calls the inherited
 * turnToDirt. Tilling it again with a hoe gives shallow miry farmland with the same moisture
 * value.
 */
package ca.midenex.headintheclouds.world.block.soil;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCTags;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class MiryFarmlandBlock extends FarmBlock {
    private static final TagKey<Block> IS_SAFE = HITCTags.SAFE_FARMLAND_MIRY;

    public MiryFarmlandBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
        ItemStack itemStack = context.m_43722_();
        if (!itemStack.canPerformAction(toolAction)) {
            return null;
        }
        if (ToolActions.HOE_TILL == toolAction) {
            return HITCBlocks.SHALLOW_MIRY_FARMLAND.get().m_49966_().m_61124_(MOISTURE, state.m_61143_(MOISTURE));
        }
        return null;
    }

    @Override
    public boolean canSustainPlant(BlockState state, BlockGetter world, BlockPos pos, Direction direction, IPlantable plantable) {
        return true;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // The survival test uses this block's default state rather than the state that super would
        // return.
        return !m_49966_().m_60710_(pContext.m_43725_(), pContext.m_8083_()) ? HITCBlocks.MIRY_DIRT.get().m_49966_() : super.m_5573_(pContext);
    }

    @Override
    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        if (!pState.m_60710_(pLevel, pPos)) {
            turnToDirt(pState, pLevel, pPos);
        }
    }

    @Override
    public BlockState getDirt(BlockState state, Level level, BlockPos pos) {
        return HITCBlocks.MIRY_DIRT.get().m_49966_();
    }

    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // A safe-tagged block on top keeps the farmland alive even when the inherited check fails.
        return super.m_7898_(pState, pLevel, pPos) || pLevel.m_8055_(pPos.m_7494_()).m_204336_(IS_SAFE);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {}
}
