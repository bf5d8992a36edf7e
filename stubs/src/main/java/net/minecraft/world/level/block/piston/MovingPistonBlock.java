// Stand-in for Minecraft's MovingPistonBlock: only what this mod calls.
package net.minecraft.world.level.block.piston;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MovingPistonBlock extends BaseEntityBlock {
    /**
     * Unlike Minecraft's, declares no facing or type states.
     */
    public MovingPistonBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return null;
    }
}
