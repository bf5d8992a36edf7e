// Stand-in for Minecraft's BlockTags: only what this mod calls. Each tag under its game id, worked out from the mod's use.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13087_ = create(ResourceLocation.withDefaultNamespace("campfires"));
    public static final TagKey<Block> f_13088_ = create(ResourceLocation.withDefaultNamespace("guarded_by_piglins"));
    public static final TagKey<Block> f_13103_ = create(ResourceLocation.withDefaultNamespace("mineable/pickaxe"));
    public static final TagKey<Block> f_144274_ = create(ResourceLocation.withDefaultNamespace("dirt"));
    public static final TagKey<Block> f_144279_ = create(ResourceLocation.withDefaultNamespace("snow"));
    public static final TagKey<Block> f_144287_ = create(ResourceLocation.withDefaultNamespace("features_cannot_replace"));
    public static final TagKey<Block> f_144288_ = create(ResourceLocation.withDefaultNamespace("lava_pool_stone_cannot_replace"));
    public static final TagKey<Block> f_13058_ = create(ResourceLocation.withDefaultNamespace("infiniburn_overworld"));

    private BlockTags() {
    }

    /**
     * Public and taking a full location here; Minecraft's version is private and takes a name.
     */
    public static TagKey<Block> create(ResourceLocation location) {
        return TagKey.m_203882_(Registries.f_256747_, location);
    }
}
