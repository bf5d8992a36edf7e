/*
 * HEATED-category enchantment with caller-chosen rarity and slots, allowed at the table on any
 * HeatedItem, whose m_5975_ override returns false for Enchantments.f_44983_.
 */
package ca.midenex.headintheclouds.world.enchant.scrap;

import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;
import ca.midenex.headintheclouds.world.enchant.HITCEnchantment;
import ca.midenex.headintheclouds.world.item.extension.HeatedItem;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public class HeatedOverclockEnchantment extends HITCEnchantment {
    public HeatedOverclockEnchantment(Rarity rarity, EquipmentSlot... slotTypes) {
        super(rarity, HITCEnchantmentCategories.HEATED, slotTypes);
    }

    @Override
    protected boolean m_5975_(Enchantment enchantment) {
        // The identity check runs first, so f_44983_ is rejected without consulting super, and
        // every other enchantment gets the superclass answer.
        return enchantment != Enchantments.f_44983_ && super.m_5975_(enchantment);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        // Any subtype of HeatedItem passes, even when super rejects the stack.
        return super.canApplyAtEnchantingTable(stack) || stack.m_41720_() instanceof HeatedItem;
    }

    public int m_6183_(int p_45294_) {
        return 1;
    }

    public int m_6175_(int p_45296_) {
        return this.m_6183_(p_45296_) + 30;
    }

    @Override
    public int m_6586_() {
        return 1;
    }
}
