/*
 * Defines a single-level treasure enchantment for throwing knives, allowed on books; it shares its
 * tab, table and cost rules with the barrage enchantment.
 */
package ca.midenex.headintheclouds.world.enchant;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class KnifeKeepingEnchantment extends HITCEnchantment {

    public KnifeKeepingEnchantment(Enchantment.Rarity rarity, EquipmentSlot... slots) {
        super(rarity, HITCEnchantmentCategories.THROWING_KNIFE, slots);
    }

    @Override
    public boolean allowedInCreativeTab(Item book, CreativeModeTab tab) {
        // The base class's tab answer is widened, so the book always appears in f_40757_ as well.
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
        // The check succeeds for any stack the base class takes, and also for the item held by
        // HITCItems.CELESTIAL_GEM_KNIFE.
        return super.canApplyAtEnchantingTable(stack) || stack.m_150930_(HITCItems.CELESTIAL_GEM_KNIFE.get());
    }

    // minimum cost
    @Override
    public int m_6183_(int level) {
        // The level is ignored, so the minimum cost is 1 at every level.
        return 1;
    }

    // maximum cost
    @Override
    public int m_6175_(int level) {
        // The level is ignored, so this gives 1 + 30 = 31 at every level.
        return m_6183_(level) + 30;
    }

    // maximum level
    @Override
    public int m_6586_() {
        return 1;
    }

}
