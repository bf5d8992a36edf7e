/*
 * Holds a list of stacks and a selected position as a tooltip component; the constructor stores
 * the caller's list object itself, so getItems returns that same list.
 */
package ca.midenex.headintheclouds.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public class CompassTooltip implements TooltipComponent {
    private final NonNullList<ItemStack> items;
    /**
     * Stored as given, with no check against the size of items.
     */
    private final int selected;

    public CompassTooltip(NonNullList<ItemStack> needles, int selected) {
        this.items = needles;
        this.selected = selected;
    }

    public NonNullList<ItemStack> getItems() {
        return this.items;
    }

    public int getSelected() {
        return this.selected;
    }
}
