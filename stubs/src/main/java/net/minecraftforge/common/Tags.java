// Stand-in for Forge's Tags: only what this mod calls. The shared "forge" namespace tags.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class Tags {
    public static class Items {
        public static final TagKey<Item> INGOTS_NETHERITE = forgeTag("ingots/netherite");
        public static final TagKey<Item> TOOLS_SHIELDS = forgeTag("tools/shields");

        private static TagKey<Item> forgeTag(String name) {
            return TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("forge", name));
        }
    }
}
