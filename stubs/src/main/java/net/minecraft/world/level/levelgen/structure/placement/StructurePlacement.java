// Stand-in for Minecraft's StructurePlacement: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.placement;

import com.google.gson.JsonObject;
import net.minecraft.world.level.ChunkPos;

public abstract class StructurePlacement {
    public abstract boolean isStartChunk(long seed, ChunkPos pos);

    /** The placement as written in a structure set: its type and fields. */
    public abstract JsonObject encode();
}
