/*
 * Farmland that is always fertile and that widens the inherited check on the block above, so
 * blocks in the SAFE_FARMLAND_DUFF tag may sit on it as well.
 */
package ca.midenex.headintheclouds.world.block.soil;

import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class DuffFarmlandBlock extends FarmBlock {
    private static final TagKey<Block> IS_SAFE = HITCTags.SAFE_FARMLAND_DUFF;

    public DuffFarmlandBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Passes if the parent test on the block above passes; failing that, it passes if the
        // block above is in the IS_SAFE tag, so tagged blocks are accepted where the parent would
        // reject them.
        return super.m_7898_(state, level, pos) || level.m_8055_(pos.m_7494_()).m_204336_(IS_SAFE);
    }

    @Override
    public boolean isFertile(BlockState state, BlockGetter level, BlockPos pos)
    {
        return true;
    }
}
