// Stand-in for Minecraft's BiomeColors: only what this mod calls. Tints are drawing, so none is computed here (-1: untinted).
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;

public class BiomeColors {
    public static int m_108793_(BlockAndTintGetter level, BlockPos pos) {
        return -1;
    }

    public static int m_108804_(BlockAndTintGetter level, BlockPos pos) {
        return -1;
    }
}
