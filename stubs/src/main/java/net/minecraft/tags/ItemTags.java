// Stand-in for Minecraft's ItemTags: only what this mod calls. Each tag under its game id, worked out from the mod's use.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> f_13168_ = create(ResourceLocation.withDefaultNamespace("planks"));
    public static final TagKey<Item> f_13182_ = create(ResourceLocation.withDefaultNamespace("logs"));
    public static final TagKey<Item> f_144323_ = create(ResourceLocation.withDefaultNamespace("cluster_max_harvestables"));

    private ItemTags() {
    }

    public static TagKey<Item> create(ResourceLocation location) {
        return TagKey.m_203882_(Registries.f_256913_, location);
    }
}
