// Stand-in for Minecraft's Container: only what this mod calls.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    default int m_6893_() {
        return 64;
    }

    default ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = this.m_8020_(slot);
        return stack.m_41619_() || amount <= 0 ? ItemStack.f_41583_ : stack.m_41620_(amount);
    }

    default ItemStack m_8016_(int slot) {
        ItemStack stack = this.m_8020_(slot);
        this.m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    /**
     * This method throws here, while in Minecraft it has no default body and each container
     * supplies its own.
     */
    default void m_6836_(int slot, ItemStack stack) {
        throw new UnsupportedOperationException("Container is read-only");
    }

    default boolean m_7983_() {
        for (int i = 0; i < this.m_6643_(); i++) {
            if (!this.m_8020_(i).m_41619_()) {
                return false;
            }
        }
        return true;
    }

    default void m_6596_() {
    }

    /**
     * This method always returns true here, while Minecraft gives it no default body.
     */
    default boolean m_6542_(Player player) {
        return true;
    }

    default void m_5856_(Player player) {
    }

    default void m_5785_(Player player) {
    }

    default void m_6211_() {
        for (int i = 0; i < this.m_6643_(); i++) {
            this.m_6836_(i, ItemStack.f_41583_);
        }
    }
}
