// Stand-in for Forge's ChunkRenderTypeSet: only what this mod calls. The render layers a block model draws in.
package net.minecraftforge.client;

public final class ChunkRenderTypeSet {
    private ChunkRenderTypeSet() {
    }
}
