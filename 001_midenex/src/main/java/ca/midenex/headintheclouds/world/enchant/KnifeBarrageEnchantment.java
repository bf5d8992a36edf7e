/*
 * Defines a single-level treasure enchantment for the throwing-knife category; its creative-tab
 * and enchanting-table checks accept whatever the base class accepts, plus one extra case each.
 */
package ca.midenex.headintheclouds.world.enchant;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class KnifeBarrageEnchantment extends HITCEnchantment {

    public KnifeBarrageEnchantment(Enchantment.Rarity rarity, EquipmentSlot... slots) {
        super(rarity, HITCEnchantmentCategories.THROWING_KNIFE, slots);
    }

    @Override
    public boolean allowedInCreativeTab(Item book, CreativeModeTab tab) {
        // The book is also shown in the f_40757_ tab, even when the base class rejects that tab.
        return super.allowedInCreativeTab(book, tab) || tab == CreativeModeTab.f_40757_;
    }

    // treasure only
    @Override
    public boolean m_6592_() {
        return true;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return true;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        // Also accepts the item held by HITCItems.CELESTIAL_GEM_KNIFE, whether or not that item is
        // in the category.
        return super.canApplyAtEnchantingTable(stack) || stack.m_150930_(HITCItems.CELESTIAL_GEM_KNIFE.get());
    }

    // minimum cost
    @Override
    public int m_6183_(int level) {
        return 1;
    }

    // maximum cost
    @Override
    public int m_6175_(int level) {
        // The maximum is derived from the minimum, so the cost window is 1 to 31, and it shifts if
        // the minimum changes.
        return m_6183_(level) + 30;
    }

    // maximum level
    @Override
    public int m_6586_() {
        return 1;
    }

}
