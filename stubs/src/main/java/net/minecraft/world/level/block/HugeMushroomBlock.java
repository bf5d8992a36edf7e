// Stand-in for Minecraft's HugeMushroomBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * Unlike Minecraft, faces stay all true: nothing updates them from neighbouring blocks.
 */
public class HugeMushroomBlock extends Block {
    public HugeMushroomBlock(Properties properties) {
        super(properties);
        BlockState state = f_49792_.m_61090_();
        for (var property : PipeBlock.f_55154_.values()) {
            state = state.m_61124_(property, true);
        }
        m_49959_(state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(PipeBlock.f_55152_, PipeBlock.f_55153_, PipeBlock.f_55148_, PipeBlock.f_55149_, PipeBlock.f_55150_, PipeBlock.f_55151_);
    }
}
