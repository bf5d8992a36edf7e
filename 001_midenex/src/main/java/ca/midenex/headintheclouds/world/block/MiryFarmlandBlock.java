/*
 * Farmland block on miry soil. Tilling it with a hoe gives SHALLOW_MIRY_FARMLAND with the same
 * MOISTURE, and failing the m_60710_ check turns it into MIRY_DIRT, both at placement and whenever
 * m_213897_ runs. Its m_7898_ override also accepts any spot whose block above is tagged
 * SAFE_FARMLAND_MIRY, and canSustainPlant accepts every plant.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCTags;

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

public class MiryFarmlandBlock extends FarmBlock
{
    private final static TagKey<Block> IS_SAFE = HITCTags.SAFE_FARMLAND_MIRY;

    public MiryFarmlandBlock(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    @Override
    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction action, boolean simulate)
    {
        ItemStack itemStack = context.m_43722_();
        // A stack that cannot perform the action yields null, meaning no change, and so does any
        // action other than HOE_TILL.
        if (!itemStack.canPerformAction(action)) return null;
        else if (ToolActions.HOE_TILL == action)
            return HITCBlocks.SHALLOW_MIRY_FARMLAND.get().m_49966_().m_61124_(MOISTURE, state.m_61143_(MOISTURE));
        return null;
    }

    @Override
    public boolean canSustainPlant(BlockState state, BlockGetter world, BlockPos pos, Direction direction, IPlantable plantable)
    {
        return true;
    }

    public BlockState m_5573_(BlockPlaceContext context)
    {
        // When the default state would fail m_60710_ at the clicked position, MIRY_DIRT is placed
        // instead; otherwise the parent chooses the state.
        return !this.m_49966_().m_60710_(context.m_43725_(), context.m_8083_()) ? HITCBlocks.MIRY_DIRT.get().m_49966_() : super.m_5573_(context);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand)
    {
        if (!state.m_60710_(level, pos)) this.turnToDirt(state, level, pos);
    }

    @Override
    public BlockState getDirt(BlockState state, Level level, BlockPos pos)
    {
        return HITCBlocks.MIRY_DIRT.get().m_49966_();
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos)
    {
        // Keeps the parent's rule but also passes whenever the block directly above is in the
        // IS_SAFE tag.
        return super.m_7898_(state, level, pos) || level.m_8055_(pos.m_7494_()).m_204336_(IS_SAFE);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) { }
}
