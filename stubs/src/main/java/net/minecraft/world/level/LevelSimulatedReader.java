// Stand-in for Minecraft's LevelSimulatedReader: only what this mod calls.
package net.minecraft.world.level;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface LevelSimulatedReader {
    boolean m_7433_(BlockPos pos, Predicate<BlockState> predicate);

    boolean m_142433_(BlockPos pos, Predicate<FluidState> predicate);
}
