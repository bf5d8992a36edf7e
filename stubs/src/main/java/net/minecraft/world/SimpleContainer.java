// Stand-in for Minecraft's SimpleContainer: only what this mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final List<ItemStack> items;

    public SimpleContainer(int size) {
        this.items = new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_));
    }

    public SimpleContainer(ItemStack... stacks) {
        this.items = new ArrayList<>(Arrays.asList(stacks));
    }

    @Override
    public int m_6643_() {
        return this.items.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < this.items.size() ? this.items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // Stores the stack as given, while Minecraft's SimpleContainer first cuts an oversized
        // stack down to the container's maximum stack size.
        this.items.set(slot, stack);
        this.m_6596_();
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack removed = Container.super.m_7407_(slot, amount);
        if (!removed.m_41619_()) {
            this.m_6596_();
        }
        return removed;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = this.m_8020_(slot);
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        this.items.set(slot, ItemStack.f_41583_);
        return stack;
    }
}
