// Stand-in for Minecraft's Slot: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container container;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack m_7993_() {
        return this.container.m_8020_(this.slot);
    }

    public void m_5852_(ItemStack stack) {
        this.container.m_6836_(this.slot, stack);
        this.container.m_6596_();
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    public boolean mayPickup(Player player) {
        return true;
    }

    /**
     * Uses only the stack's own limit; Minecraft's also caps it by the container's maximum stack
     * size.
     */
    public int getMaxStackSize(ItemStack stack) {
        return stack.m_41741_();
    }

    public boolean m_150651_(Player player) {
        return this.mayPickup(player) && this.mayPlace(this.m_7993_());
    }

    /**
     * Does not call an onTake hook with the removed stack, as Minecraft's version does.
     */
    public ItemStack m_150647_(int count, int decrement, Player player) {
        if (!this.mayPickup(player) || !this.m_150651_(player) && decrement < this.m_7993_().m_41613_()) {
            return ItemStack.f_41583_;
        }
        ItemStack removed = this.container.m_7407_(this.slot, Math.min(count, decrement));
        if (removed.m_41619_()) {
            return ItemStack.f_41583_;
        }
        if (this.m_7993_().m_41619_()) {
            this.m_5852_(ItemStack.f_41583_);
        }
        return removed;
    }

    public ItemStack m_150659_(ItemStack stack) {
        if (!stack.m_41619_() && this.mayPlace(stack)) {
            ItemStack current = this.m_7993_();
            int count = Math.min(stack.m_41613_(), this.getMaxStackSize(stack) - current.m_41613_());
            if (current.m_41619_()) {
                this.m_5852_(stack.m_41620_(count));
            } else if (ItemStack.m_150942_(current, stack)) {
                stack.m_41774_(count);
                current.m_41769_(count);
                this.m_5852_(current);
            }
        }
        return stack;
    }
}
