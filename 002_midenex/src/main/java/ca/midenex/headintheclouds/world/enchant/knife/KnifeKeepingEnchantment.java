/*
 * Throwing-knife enchantment with caller-chosen rarity and slots, whose enchanting table check is
 * widened to the celestial gem knife.
 */
package ca.midenex.headintheclouds.world.enchant.knife;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;
import ca.midenex.headintheclouds.world.enchant.HITCEnchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class KnifeKeepingEnchantment extends HITCEnchantment {
    public KnifeKeepingEnchantment(Rarity rarity, EquipmentSlot... slotTypes) {
        super(rarity, HITCEnchantmentCategories.THROWING_KNIFE, slotTypes);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        // A stack that super rejects still passes if m_150930_ matches CELESTIAL_GEM_KNIFE.
        return super.canApplyAtEnchantingTable(stack) || stack.m_150930_(HITCItems.CELESTIAL_GEM_KNIFE.get());
    }

    public int m_6183_(int p_45294_) {
        return 1;
    }

    public int m_6175_(int p_45296_) {
        // Stays 30 above m_6183_, so it is 31 for every argument while m_6183_ returns 1.
        return this.m_6183_(p_45296_) + 30;
    }

    @Override
    public int m_6586_() {
        return 1;
    }
}
