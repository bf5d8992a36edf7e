// Stand-in for Minecraft's StandingSignBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.WoodType;

public class StandingSignBlock extends SignBlock {
    public static final IntegerProperty f_56987_ = IntegerProperty.m_61631_("rotation", 0, 15);

    public StandingSignBlock(Properties properties, WoodType type) {
        super(properties, type);
        m_49959_(f_49792_.m_61090_().m_61124_(f_56987_, 0).m_61124_(f_56268_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_56987_, f_56268_);
    }
}
