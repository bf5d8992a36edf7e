// Stand-in for Minecraft's EmptyBlockGetter: only what this mod calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public enum EmptyBlockGetter implements BlockGetter {
    INSTANCE;

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return null;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return Blocks.f_50016_.m_49966_();
    }

    @Override
    public int m_141937_() {
        return 0;
    }

    @Override
    public int m_151558_() {
        return 0;
    }
}
