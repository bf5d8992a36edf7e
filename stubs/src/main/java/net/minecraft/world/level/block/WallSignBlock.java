// Stand-in for Minecraft's WallSignBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.WoodType;

public class WallSignBlock extends SignBlock {
    public static final DirectionProperty f_58064_ = HorizontalDirectionalBlock.f_54117_;

    public WallSignBlock(Properties properties, WoodType type) {
        super(properties, type);
        m_49959_(f_49792_.m_61090_().m_61124_(f_58064_, Direction.NORTH).m_61124_(f_56268_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_58064_, f_56268_);
    }
}
