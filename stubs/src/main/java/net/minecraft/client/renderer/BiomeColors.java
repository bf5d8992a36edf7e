// Stand-in for Minecraft's BiomeColors: only what this mod calls. The grass and foliage tints are the biome's colours.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.ColorResolver;
import net.minecraft.world.level.biome.Biome;

public class BiomeColors {
    private static final ColorResolver GRASS = Biome::m_47464_;
    private static final ColorResolver FOLIAGE = (biome, x, z) -> biome.m_47542_();

    public static int m_108793_(BlockAndTintGetter level, BlockPos pos) {
        return level.m_6171_(pos, GRASS);
    }

    public static int m_108804_(BlockAndTintGetter level, BlockPos pos) {
        return level.m_6171_(pos, FOLIAGE);
    }
}
