// Stand-in for Minecraft's PositionalRandomFactory: only what this mod calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public interface PositionalRandomFactory {
    RandomSource m_213715_(int x, int y, int z);
}
