/*
 * Heated item for weapons that also exposes the stack's HEATED_RECLAIMING level, the same level
 * HeatedItem.getHeatValue scales by.
 */
package ca.midenex.headintheclouds.world.item.extension;

import ca.midenex.headintheclouds.init.HITCEnchantments;

import net.minecraft.world.item.ItemStack;

public interface HeatedWeapon extends HeatedItem {
	public default int getReclaiming(ItemStack stack) { return stack.getEnchantmentLevel(HITCEnchantments.HEATED_RECLAIMING.get()); }
}
