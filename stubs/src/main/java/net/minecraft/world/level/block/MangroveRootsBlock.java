// Stand-in for Minecraft's MangroveRootsBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Unlike Minecraft's roots, overrides no fluid-state or neighbour-update method for waterlogging.
 */
public class MangroveRootsBlock extends Block implements SimpleWaterloggedBlock {
    public MangroveRootsBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61362_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61362_);
    }
}
