// Stand-in for Minecraft's TextureAtlasHolder: only what this mod calls.
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;

public abstract class TextureAtlasHolder implements PreparableReloadListener {
    private final TextureAtlas textureAtlas;
    private final ResourceLocation atlasInfoLocation;

    /**
     * Ignores the texture manager, where Minecraft registers the atlas with it and stitches
     * sprites on reload.
     */
    public TextureAtlasHolder(TextureManager textureManager, ResourceLocation textureAtlasLocation, ResourceLocation atlasInfoLocation) {
        this.textureAtlas = new TextureAtlas(textureAtlasLocation);
        this.atlasInfoLocation = atlasInfoLocation;
    }

    protected TextureAtlasSprite m_118901_(ResourceLocation location) {
        return textureAtlas.m_118316_(location);
    }
}
