/*
 * Defines a treasure enchantment for throwing knives that goes up to level 3, allowed on books;
 * its tab and table checks add one accepted case to the base class's answer.
 */
package ca.midenex.headintheclouds.world.enchant;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class KnifeRicochetEnchantment extends HITCEnchantment {

    public KnifeRicochetEnchantment(Enchantment.Rarity rarity, EquipmentSlot... slots) {
        super(rarity, HITCEnchantmentCategories.THROWING_KNIFE, slots);
    }

    @Override
    public boolean allowedInCreativeTab(Item book, CreativeModeTab tab) {
        // The book is listed in the f_40757_ tab in addition to any tab the base class allows.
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
        // HITCItems.CELESTIAL_GEM_KNIFE is accepted even if the base category check fails.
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
        // Because the level is unused, levels 1, 2 and 3 all share the same window of 1 to 31.
        return m_6183_(level) + 30;
    }

    // maximum level
    @Override
    public int m_6586_() {
        return 3;
    }

}
