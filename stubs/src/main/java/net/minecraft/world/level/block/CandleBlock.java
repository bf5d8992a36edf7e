// Stand-in for Minecraft's CandleBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CandleBlock extends Block {
    public static final BooleanProperty f_152791_ = BlockStateProperties.f_61443_;

    public CandleBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_152791_, false));
    }

    public static boolean m_152845_(BlockState state) {
        return state.m_60734_() instanceof CandleBlock && !state.m_61143_(f_152791_)
                && !(state.m_61138_(BlockStateProperties.f_61362_) && state.m_61143_(BlockStateProperties.f_61362_));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only lit is defined here; Minecraft's candle also has candle-count and waterlogged
        // properties.
        builder.m_61104_(f_152791_);
    }
}
