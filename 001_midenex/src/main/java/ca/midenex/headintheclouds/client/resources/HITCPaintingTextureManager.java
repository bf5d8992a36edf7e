/*
 * A texture atlas holding painting sprites for the variants in `HITCPaintingVariants.REGISTRY`,
 * together with a back sprite for each. `m_7535_` lists the sprite locations to load, and
 * `getBackSprite` applies the same namespace rule to find a back sprite later. A single shared
 * instance exists once `init` has run; before that, `getInstance` returns null.
 */
package ca.midenex.headintheclouds.client.resources;

import ca.midenex.headintheclouds.init.HITCPaintingVariants;

import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.TextureAtlasHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.decoration.PaintingVariant;

public class HITCPaintingTextureManager extends TextureAtlasHolder {
    private static HITCPaintingTextureManager instance;

    public HITCPaintingTextureManager(TextureManager textureManager) {
        super(textureManager, new ResourceLocation("head_in_the_clouds", "textures/atlas/paintings.png"), "painting");
    }

    @Override
    protected Stream<ResourceLocation> m_7535_() {
        final ResourceManager manager = Minecraft.m_91087_().m_91098_();

        // Until the registry is available there is nothing to list, so null is returned instead of
        // a stream.
        if (HITCPaintingVariants.REGISTRY.get() == null) {
            return null;
        }
        // The result is every variant's back location followed by every variant key. Several
        // variants may map to the same fallback back location.
        return Stream.concat(HITCPaintingVariants.REGISTRY.get().getKeys().stream()
                .map(v -> {
                // Variants in this mod's namespace are assumed to have a back texture.
                if ("head_in_the_clouds".equals(v.m_135827_())) {
                    return new ResourceLocation(v.m_135827_(), "back/" + v.m_135815_());
                } else {
                    // This file path matches the "painting" prefix given to the constructor, so it
                    // checks whether the "back/<path>" sprite would have a texture.
                    ResourceLocation back = new ResourceLocation(v.m_135827_(), "textures/painting/back/" + v.m_135815_() + ".png");
                    if (manager.m_213713_(back).isPresent()) {
                        return new ResourceLocation(v.m_135827_(), "back/" + v.m_135815_());
                    } else {
                        // Variants from other namespaces without their own back texture share this
                        // single fallback location.
                        return new ResourceLocation("minecraft", "back");
                    }
                }
            }), HITCPaintingVariants.REGISTRY.get().getKeys().stream());
    }

    /**
     * Follows the same rule as the listing, but when another namespace has no back texture, or the
     * variant is not registered, it returns null instead of the fallback sprite.
     */
    public TextureAtlasSprite getBackSprite(PaintingVariant id, ResourceManager manager) {
        ResourceLocation rl = HITCPaintingVariants.REGISTRY.get().getKey(id);
        if (rl == null)
            return null;
        if ("head_in_the_clouds".equals(rl.m_135827_())) {
            return this.m_118901_(new ResourceLocation(rl.m_135827_(), "back/" + rl.m_135815_()));
        } else {
            ResourceLocation back = new ResourceLocation(rl.m_135827_(), "textures/painting/back/" + rl.m_135815_() + ".png");
            if (manager.m_213713_(back).isPresent()) {
                return this.m_118901_(new ResourceLocation(rl.m_135827_(), "back/" + rl.m_135815_()));
            }
        }
        
        return null;
    }

    /**
     * Looks up the sprite stored under the variant's registry key, which the listing above
     * includes.
     */
    public TextureAtlasSprite get(PaintingVariant id) {
        return this.m_118901_(HITCPaintingVariants.REGISTRY.get().getKey(id));
    }

    /**
     * Must run before `getInstance` is used; each call replaces the shared instance.
     */
    public static void init(Minecraft minecraft) {
        instance = new HITCPaintingTextureManager(minecraft.f_90987_);
    }

    public static HITCPaintingTextureManager getInstance() {
        return instance;
    }
}
