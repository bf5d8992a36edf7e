/*
 * Farmland variant that widens the inherited FarmBlock m_7898_ test: it also passes when the state
 * at pos.m_7494_() carries the SAFE_FARMLAND_DUFF tag.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;

public class DuffFarmlandBlock extends FarmBlock {

    private static final TagKey<Block> IS_SAFE = HITCTags.SAFE_FARMLAND_DUFF;

    public DuffFarmlandBlock(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
        // The tag lookup runs only when the inherited check has already returned false.
        return super.m_7898_(state, world, pos) || world.m_8055_(pos.m_7494_()).m_204336_(IS_SAFE);
    }
}
