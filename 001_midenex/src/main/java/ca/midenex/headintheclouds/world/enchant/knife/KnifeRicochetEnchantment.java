package ca.midenex.headintheclouds.world.enchant.knife;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;
import ca.midenex.headintheclouds.world.enchant.HITCEnchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Enchantment which allows the throwing knife to ricochet.
 */
public class KnifeRicochetEnchantment extends HITCEnchantment {

    public KnifeRicochetEnchantment(Rarity pRarity, EquipmentSlot... pApplicableSlots) {
        super(pRarity, HITCEnchantmentCategories.THROWING_KNIFE, pApplicableSlots);
    }

    @Override
    public boolean allowedInCreativeTab(Item book, CreativeModeTab tab) {
        // Also listed in the tab from the comparison, on top of whatever the parent allows.
        return super.allowedInCreativeTab(book, tab) || tab == CreativeModeTab.f_40757_;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        // Celestial gem knives take it at the table even when the category check fails.
        return super.canApplyAtEnchantingTable(stack) || stack.m_150930_(HITCItems.CELESTIAL_GEM_KNIFE.get());
    }

    /**
     * The minimum cost for the enchantment.
     *
     * @param pEnchantmentLevel Unused.
     * @return Always 1.
     */
    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // The cost ignores the level, so level 3 costs the same as level 1.
        return 1;
    }

    /**
     * The maximum cost for the enchantment.
     *
     * @param pLevel The enchantment level.
     * @return The minimum cost plus 30.
     */
    @Override
    public int m_6175_(int pLevel) {
        // Every level shares the range 1 to 31, since the minimum is always 1.
        return this.m_6183_(pLevel) + 30;
    }

    /**
     * The maximum level for the enchantment.
     *
     * @return Always 3.
     */
    @Override
    public int m_6586_() {
        // The only knife enchantment with ranks: up to three.
        return 3;
    }
}
