// Stand-in for Minecraft's NoiseSettings: only what this mod calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.LevelHeightAccessor;

public record NoiseSettings(int f_158688_, int f_64508_, int f_64512_, int f_64513_) {
    public static NoiseSettings m_224525_(int minY, int height, int noiseSizeHorizontal, int noiseSizeVertical) {
        // This stub does no range check, unlike Minecraft's factory, which throws for a min y or
        // height that is not a multiple of 16.
        return new NoiseSettings(minY, height, noiseSizeHorizontal, noiseSizeVertical);
    }

    public NoiseSettings m_224530_(LevelHeightAccessor level) {
        int minY = Math.max(f_158688_, level.m_141937_());
        int maxY = Math.min(f_158688_ + f_64508_, level.m_151558_());
        return new NoiseSettings(minY, maxY - minY, f_64512_, f_64513_);
    }

    public int m_189212_() {
        return f_64513_ * 4;
    }

    public int m_189213_() {
        return f_64512_ * 4;
    }
}
