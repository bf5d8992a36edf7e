// Stand-in for Minecraft's Material (atlas + texture pair): only what this mod calls.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

public class Material {
    private static final Map<ResourceLocation, TextureAtlas> ATLASES = new HashMap<>();

    private final ResourceLocation atlasLocation;
    private final ResourceLocation texture;

    public Material(ResourceLocation atlasLocation, ResourceLocation texture) {
        this.atlasLocation = atlasLocation;
        this.texture = texture;
    }

    /**
     * Uses atlases made and kept here, not the client's stitched atlases as in Minecraft.
     */
    public TextureAtlasSprite m_119204_() {
        return ATLASES.computeIfAbsent(atlasLocation, TextureAtlas::new).m_118316_(texture);
    }
}
