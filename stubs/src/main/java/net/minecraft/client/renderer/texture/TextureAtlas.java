// Stand-in for Minecraft's TextureAtlas: only what this mod calls. Nothing is stitched here: each sprite spans its own texture.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    public static final ResourceLocation f_118259_ = new ResourceLocation("textures/atlas/blocks.png");
    public static final ResourceLocation f_118260_ = new ResourceLocation("textures/atlas/particles.png");

    private final ResourceLocation location;
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();

    public TextureAtlas(ResourceLocation location) {
        this.location = location;
    }

    public TextureAtlasSprite m_118316_(ResourceLocation name) {
        // Unknown names make new sprites; Minecraft returns its missing sprite.
        return sprites.computeIfAbsent(name, n -> new TextureAtlasSprite(location, n));
    }
}
