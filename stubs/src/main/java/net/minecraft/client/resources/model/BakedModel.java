// Stand-in for Minecraft's BakedModel (with Forge's model-data additions): only what this mod calls.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.data.ModelData;

public interface BakedModel {
    List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random);

    /**
     * Abstract here, where Forge gives both of these default bodies, getQuads falling back to the
     * three-argument form.
     */
    List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random, ModelData data, RenderType renderType);

    ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource random, ModelData data);

    boolean m_7539_();

    boolean m_7547_();

    boolean m_7521_();

    TextureAtlasSprite m_6160_();

    ItemOverrides m_7343_();
}
