// Stand-in for Minecraft's FurnaceFuelSlot: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class FurnaceFuelSlot extends Slot {
    public FurnaceFuelSlot(Container container, int slot, int x, int y) {
        super(container, slot, x, y);
    }

    /**
     * Accepts all items; Minecraft accepts only fuel and buckets.
     */
    @Override
    public boolean mayPlace(ItemStack stack) {
        return super.mayPlace(stack);
    }

    @Override
    public int getMaxStackSize(ItemStack stack) {
        return super.getMaxStackSize(stack);
    }
}
