/*
 * Throwing-knife enchantment with caller-chosen rarity and slots; the table also accepts the
 * celestial gem knife, and m_6586_ returns 3 here.
 */
package ca.midenex.headintheclouds.world.enchant.knife;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;
import ca.midenex.headintheclouds.world.enchant.HITCEnchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class KnifeRicochetEnchantment extends HITCEnchantment {
    public KnifeRicochetEnchantment(Rarity rarity, EquipmentSlot... slotTypes) {
        super(rarity, HITCEnchantmentCategories.THROWING_KNIFE, slotTypes);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return super.canApplyAtEnchantingTable(stack) || stack.m_150930_(HITCItems.CELESTIAL_GEM_KNIFE.get());
    }

    public int m_6183_(int p_45294_) {
        return 1;
    }

    public int m_6175_(int p_45296_) {
        // Independent of the argument: 1 + 30 = 31.
        return this.m_6183_(p_45296_) + 30;
    }

    @Override
    public int m_6586_() {
        // 3 here, while m_6183_ and m_6175_ ignore their argument and stay at 1 and 31 for every
        // value.
        return 3;
    }
}
