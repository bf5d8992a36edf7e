// Stand-in for Minecraft's FenceBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Sides stay false here: unlike Minecraft's fence, nothing updates connections to neighbours.
 */
public class FenceBlock extends Block implements SimpleWaterloggedBlock {
    public FenceBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(PipeBlock.f_55148_, false).m_61124_(PipeBlock.f_55149_, false)
                .m_61124_(PipeBlock.f_55150_, false).m_61124_(PipeBlock.f_55151_, false).m_61124_(BlockStateProperties.f_61362_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(PipeBlock.f_55148_, PipeBlock.f_55149_, PipeBlock.f_55150_, PipeBlock.f_55151_, BlockStateProperties.f_61362_);
    }
}
