// Stand-in for Minecraft's PlacementContext: only what this mod calls.
package net.minecraft.world.level.levelgen.placement;

import javax.annotation.Nullable;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public record PlacementContext(WorldGenLevel level, ChunkGenerator generator, @Nullable PlacedFeature feature) {
}
