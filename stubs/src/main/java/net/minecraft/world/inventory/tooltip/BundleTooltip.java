// Stand-in for Minecraft's BundleTooltip: only what this mod calls.
package net.minecraft.world.inventory.tooltip;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public record BundleTooltip(NonNullList<ItemStack> items, int weight) implements TooltipComponent {
}
