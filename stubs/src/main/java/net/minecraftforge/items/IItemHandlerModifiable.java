// Stand-in for Forge's IItemHandlerModifiable: only what this mod calls. Slots of item stacks that can be set.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler {
    void setStackInSlot(int slot, ItemStack stack);
}
