// Stand-in for Minecraft's WorldGenerationContext: only what this mod calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class WorldGenerationContext {
    private final int minY;

    public WorldGenerationContext(ChunkGenerator generator, LevelHeightAccessor level) {
        // The generator is ignored here; the game also bounds this value by it.
        this.minY = level.m_141937_();
    }

    public int m_142201_() {
        return minY;
    }
}
