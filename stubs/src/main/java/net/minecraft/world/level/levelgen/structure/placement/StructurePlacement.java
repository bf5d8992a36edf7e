// Stand-in for Minecraft's StructurePlacement: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.placement;

import net.minecraft.world.level.ChunkPos;

public abstract class StructurePlacement {
    public abstract boolean isStartChunk(long seed, ChunkPos pos);
}
