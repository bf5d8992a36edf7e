// Stand-in for Minecraft's CandleCakeBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CandleCakeBlock extends Block {
    public static final BooleanProperty f_152859_ = BlockStateProperties.f_61443_;

    public CandleCakeBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_152859_, false));
    }

    public static boolean m_152910_(BlockState state) {
        return state.m_60734_() instanceof CandleCakeBlock && !state.m_61143_(f_152859_);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_152859_);
    }
}
