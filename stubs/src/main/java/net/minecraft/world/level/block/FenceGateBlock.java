// Stand-in for Minecraft's FenceGateBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * Three properties here versus four in Minecraft's gate (facing, open, powered, in_wall), and no
 * use handler opens it.
 */
public class FenceGateBlock extends HorizontalDirectionalBlock {
    public static final BooleanProperty f_53341_ = BlockStateProperties.f_61446_;
    public static final BooleanProperty f_53342_ = BlockStateProperties.f_61448_;
    private final WoodType type;

    public FenceGateBlock(Properties properties, WoodType type) {
        super(properties);
        this.type = type;
        m_49959_(f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(f_53341_, false).m_61124_(f_53342_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, f_53341_, f_53342_);
    }
}
