// Stand-in for Minecraft's Inventory: only what this mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    /**
     * Only the 36 main slots here; Minecraft also counts armor and offhand slots in its size.
     */
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    @Override
    public int m_6643_() {
        return this.f_35974_.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return this.f_35974_.get(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        this.f_35974_.set(slot, stack);
    }

    public int m_36030_(ItemStack stack) {
        for (int i = 0; i < this.f_35974_.size(); i++) {
            ItemStack item = this.f_35974_.get(i);
            if (!item.m_41619_() && ItemStack.m_150942_(stack, item)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Slots fill in index order here; Minecraft first tops up the selected hotbar slot and
     * offhand.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        for (int i = 0; i < this.f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack item = this.f_35974_.get(i);
            if (!item.m_41619_() && ItemStack.m_150942_(stack, item) && item.m_41613_() < item.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), item.m_41741_() - item.m_41613_());
                item.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < this.f_35974_.size() && !stack.m_41619_(); i++) {
            if (this.f_35974_.get(i).m_41619_()) {
                this.f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        return stack.m_41619_();
    }
}
