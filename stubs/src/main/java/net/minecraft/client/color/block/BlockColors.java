// Stand-in for Minecraft's BlockColors: only what the host calls. Registered colour handlers are kept per block.
package net.minecraft.client.color.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    private final Map<Block, BlockColor> colors;

    public BlockColors(Map<Block, BlockColor> colors) {
        this.colors = colors;
    }

    public int m_92577_(BlockState state, BlockAndTintGetter level, BlockPos pos, int tintIndex) {
        BlockColor color = colors.get(state.m_60734_());
        return color == null ? -1 : color.m_92566_(state, level, pos, tintIndex);
    }
}
