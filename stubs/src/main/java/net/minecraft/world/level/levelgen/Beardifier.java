// Stand-in for Minecraft's Beardifier: only what this mod calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;

public class Beardifier implements DensityFunctions.BeardifierOrMarker {
    private final ChunkPos chunkPos;

    private Beardifier(ChunkPos chunkPos) {
        this.chunkPos = chunkPos;
    }

    public static Beardifier m_223937_(StructureManager structures, ChunkPos chunkPos) {
        return new Beardifier(chunkPos);
    }

    @Override
    public double m_207386_(DensityFunction.FunctionContext context) {
        // Always 0 and ignores structures; Minecraft's adds density around structure pieces.
        return 0.0;
    }
}
