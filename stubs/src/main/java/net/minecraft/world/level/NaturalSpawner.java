// Stand-in for Minecraft's NaturalSpawner: only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.state.BlockState;

public final class NaturalSpawner {
    private NaturalSpawner() {
    }

    /**
     * Placements other than ON_GROUND get only the empty-block test here, and the ground needs a
     * sturdy top face instead of Minecraft's per-type spawn check.
     */
    public static boolean m_47051_(SpawnPlacements.Type placement, LevelReader level, BlockPos pos, EntityType<?> type) {
        if (!level.m_46749_(pos)) {
            return false;
        }
        BlockState state = level.m_8055_(pos);
        BlockState above = level.m_8055_(pos.m_7494_());
        if (placement == SpawnPlacements.Type.ON_GROUND) {
            BlockPos below = pos.m_7495_();
            return level.m_8055_(below).m_60783_(level, below, Direction.UP) && isValidEmptySpawnBlock(level, pos, state)
                    && isValidEmptySpawnBlock(level, pos.m_7494_(), above);
        }
        return isValidEmptySpawnBlock(level, pos, state);
    }

    private static boolean isValidEmptySpawnBlock(LevelReader level, BlockPos pos, BlockState state) {
        return state.m_60812_(level, pos).m_83281_() && state.m_60819_().m_76178_();
    }
}
