// Stand-in for Minecraft's HalfTransparentBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class HalfTransparentBlock extends Block {
    public HalfTransparentBlock(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_6104_(BlockState state, BlockState neighborState, Direction direction) {
        return neighborState.m_60713_(this) || super.m_6104_(state, neighborState, direction);
    }
}
