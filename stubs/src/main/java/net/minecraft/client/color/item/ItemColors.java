// Stand-in for Minecraft's ItemColors: only what this mod calls. Registered colour handlers are kept per item.
package net.minecraft.client.color.item;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemColors {
    private final Map<Item, ItemColor> colors;

    public ItemColors(Map<Item, ItemColor> colors) {
        this.colors = colors;
    }

    public int m_92676_(ItemStack stack, int tintIndex) {
        ItemColor color = colors.get(stack.m_41720_());
        return color == null ? -1 : color.m_92671_(stack, tintIndex);
    }
}
