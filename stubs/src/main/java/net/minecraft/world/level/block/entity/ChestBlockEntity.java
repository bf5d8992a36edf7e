// Stand-in for Minecraft's ChestBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity {
    private int openCount;

    protected ChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected void m_142151_(Level level, BlockPos pos, BlockState state, int oldCount, int newCount) {
    }

    public static int m_59086_(BlockGetter level, BlockPos pos) {
        return level.m_7702_(pos) instanceof ChestBlockEntity chest ? chest.openCount : 0;
    }
}
