// Stand-in for Minecraft's StructurePlacement: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.placement;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.world.level.ChunkPos;

public abstract class StructurePlacement {
    /**
     * Only random_spread decodes here, unlike Minecraft.
     */
    public static final Codec<StructurePlacement> CODEC = Codec.of(StructurePlacement::encode, json -> RandomSpreadStructurePlacement.decode(json.getAsJsonObject()));

    public abstract boolean isStartChunk(long seed, ChunkPos pos);

    /** The placement as written in a structure set: its type and fields. */
    public abstract JsonObject encode();
}
