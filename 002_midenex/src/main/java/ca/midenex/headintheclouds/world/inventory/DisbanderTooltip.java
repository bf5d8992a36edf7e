/*
 * Wraps a list of stacks as a tooltip component, keeping the caller's list object rather than a
 * copy, so getItems returns that same list, including later edits.
 */
package ca.midenex.headintheclouds.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public class DisbanderTooltip implements TooltipComponent {
    private final NonNullList<ItemStack> items;

    public DisbanderTooltip(NonNullList<ItemStack> disbanders) {
        this.items = disbanders;
    }

    public NonNullList<ItemStack> getItems() {
        return this.items;
    }
}
