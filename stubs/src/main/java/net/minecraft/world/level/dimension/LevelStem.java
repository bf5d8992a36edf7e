// Stand-in for Minecraft's LevelStem: only what this mod calls.
package net.minecraft.world.level.dimension;

import net.minecraft.core.Holder;
import net.minecraft.world.level.chunk.ChunkGenerator;

public record LevelStem(Holder<DimensionType> f_63975_, ChunkGenerator f_63976_) {
}
