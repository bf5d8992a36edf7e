// Stand-in for Minecraft's DispenseItemBehavior: only what this mod calls.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockSource;
import net.minecraft.world.item.ItemStack;

public interface DispenseItemBehavior {
    ItemStack m_6115_(BlockSource source, ItemStack stack);
}
