/*
 * Places either a wild cattail or a cattail crop from one item, choosing by the block at m_7495_
 * of the placement position. m_5965_ picks the crop over shallow miry farmland and the wild block
 * elsewhere. When the wild cattail is placed, m_7429_ first rewrites the cell above before running
 * the inherited placement.
 */
package ca.midenex.headintheclouds.world.item.block;

import ca.midenex.headintheclouds.init.HITCBlocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

public class CattailItem extends BlockItem {
    private static final RegistryObject<Block> FARMLAND = HITCBlocks.SHALLOW_MIRY_FARMLAND;
    private static final RegistryObject<Block> WILD = HITCBlocks.CATTAIL;
    private static final RegistryObject<Block> CROP = HITCBlocks.CATTAIL_CROP;

    /**
     * WILD.get() runs here, so the cattail block must already be registered when this item is
     * built.
     */
    public CattailItem(Properties properties) {
        super(WILD.get(), properties);
    }

    @Override
    protected boolean m_7429_(BlockPlaceContext pContext, BlockState pState) {
        if (pState.m_60713_(WILD.get())) {
            // Clear the block above the wild cattail, keeping water if it is there
            Level world = pContext.m_43725_();
            BlockPos blockpos = pContext.m_8083_().m_7494_();
            // Water is kept when m_46801_ reports it at that cell; otherwise f_50016_'s default
            // state goes there.
            BlockState blockstate = world.m_46801_(blockpos) ?
                    Blocks.f_49990_.m_49966_() : Blocks.f_50016_.m_49966_();
            world.m_7731_(blockpos, blockstate, 27);
        }
        return super.m_7429_(pContext, pState);
    }

    @Nullable
    @Override
    protected BlockState m_5965_(BlockPlaceContext pContext) {
        BlockState blockstate = (pContext.m_43725_().m_8055_(
                pContext.m_8083_().m_7495_()).m_60713_(FARMLAND.get())
                ? CROP : WILD).get().m_5573_(pContext);
        // Null means no placement, both when the chosen block gives no state for this context and
        // when m_40610_ rejects that state.
        return blockstate != null && m_40610_(pContext, blockstate) ? blockstate : null;
    }
}
