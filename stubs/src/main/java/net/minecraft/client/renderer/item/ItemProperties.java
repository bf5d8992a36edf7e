// Stand-in for Minecraft's ItemProperties: only what this mod calls. Registered properties are kept per item, for the client to evaluate.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static ItemPropertyFunction register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, property);
        return property;
    }

    public static Map<ResourceLocation, ItemPropertyFunction> properties(Item item) {
        return PROPERTIES.getOrDefault(item, Map.of());
    }
}
