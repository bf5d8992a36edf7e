// Stand-in for Minecraft's BlockLightEngine: only what this mod calls.
package net.minecraft.world.level.lighting;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockLightEngine {
    private BlockLightEngine() {
    }

    public static int m_284282_(BlockGetter level, BlockState fromState, BlockPos fromPos, BlockState toState, BlockPos toPos, Direction direction, int opacity) {
        boolean fromOccludes = fromState.m_60815_() && Block.m_49918_(fromState.m_60812_(level, fromPos), direction);
        boolean toOccludes = toState.m_60815_() && Block.m_49918_(toState.m_60812_(level, toPos), direction.m_122424_());
        return fromOccludes || toOccludes ? 16 : opacity;
    }
}
