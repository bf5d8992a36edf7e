// Stand-in for Minecraft's WallBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class WallBlock extends Block implements SimpleWaterloggedBlock {
    public WallBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(PipeBlock.f_55152_, true).m_61124_(BlockStateProperties.f_61362_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The game's wall also has four side properties, not registered here.
        builder.m_61104_(PipeBlock.f_55152_, BlockStateProperties.f_61362_);
    }
}
