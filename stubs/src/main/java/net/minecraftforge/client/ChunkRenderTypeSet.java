// Stand-in for Forge's ChunkRenderTypeSet: only what this mod calls. The render layers a block model draws in.
package net.minecraftforge.client;

import java.util.List;

import net.minecraft.client.renderer.RenderType;

public final class ChunkRenderTypeSet {
    private final List<RenderType> renderTypes;

    private ChunkRenderTypeSet(List<RenderType> renderTypes) {
        this.renderTypes = renderTypes;
    }

    public static ChunkRenderTypeSet of(RenderType... renderTypes) {
        return new ChunkRenderTypeSet(List.of(renderTypes));
    }
}
