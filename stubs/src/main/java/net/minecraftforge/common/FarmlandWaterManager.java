// Stand-in for Forge's FarmlandWaterManager: only what this mod calls. Nothing in this process hands out water tickets, so no position holds one.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public class FarmlandWaterManager {
    public static boolean hasBlockWaterTicket(LevelReader level, BlockPos pos) {
        return false;
    }
}
