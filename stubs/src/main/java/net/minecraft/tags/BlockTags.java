// Stand-in for Minecraft's BlockTags: only what this mod calls. Each tag is named after its field, but for the dimension types' infiniburn_overworld (the host's overworld names it too).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13087_ = create(ResourceLocation.withDefaultNamespace("f_13087"));
    public static final TagKey<Block> f_13088_ = create(ResourceLocation.withDefaultNamespace("f_13088"));
    public static final TagKey<Block> f_13103_ = create(ResourceLocation.withDefaultNamespace("f_13103"));
    public static final TagKey<Block> f_144274_ = create(ResourceLocation.withDefaultNamespace("f_144274"));
    public static final TagKey<Block> f_144279_ = create(ResourceLocation.withDefaultNamespace("f_144279"));
    public static final TagKey<Block> f_144287_ = create(ResourceLocation.withDefaultNamespace("f_144287"));
    public static final TagKey<Block> f_144288_ = create(ResourceLocation.withDefaultNamespace("f_144288"));
    public static final TagKey<Block> f_13058_ = create(ResourceLocation.withDefaultNamespace("infiniburn_overworld"));

    private BlockTags() {
    }

    public static TagKey<Block> create(ResourceLocation location) {
        return TagKey.m_203882_(Registries.f_256747_, location);
    }
}
