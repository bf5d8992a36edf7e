// Stand-in for Minecraft's BiomeColors: only what this mod calls. The grass tint is the biome's grass colour; foliage is not computed here (-1: untinted).
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.ColorResolver;
import net.minecraft.world.level.biome.Biome;

public class BiomeColors {
    private static final ColorResolver GRASS = Biome::m_47464_;

    public static int m_108793_(BlockAndTintGetter level, BlockPos pos) {
        return level.m_6171_(pos, GRASS);
    }

    public static int m_108804_(BlockAndTintGetter level, BlockPos pos) {
        return -1;
    }
}
