// Stand-in for Minecraft's Aquifer: only what this mod calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

public interface Aquifer {
    interface FluidPicker {
        FluidStatus m_183538_(int x, int y, int z);
    }

    record FluidStatus(int fluidLevel, BlockState fluidType) {
        public BlockState at(int y) {
            return y < fluidLevel ? fluidType : net.minecraft.world.level.block.Blocks.f_50016_.m_49966_();
        }
    }
}
