/*
 * SCRAPSHOT-category enchantment with caller-chosen rarity and slots, also allowed at the
 * enchanting table on a stack whose m_41720_ item is a ScrapshotCannonItem.
 */
package ca.midenex.headintheclouds.world.enchant.scrap;

import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;
import ca.midenex.headintheclouds.world.enchant.HITCEnchantment;
import ca.midenex.headintheclouds.world.item.equipment.ScrapshotCannonItem;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class ScrapshotDisruptorEnchantment extends HITCEnchantment {
    public ScrapshotDisruptorEnchantment(Rarity rarity, EquipmentSlot... slotTypes) {
        super(rarity, HITCEnchantmentCategories.SCRAPSHOT, slotTypes);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        // super is checked first, so the instanceof test only runs when super returns false.
        return super.canApplyAtEnchantingTable(stack) || stack.m_41720_() instanceof ScrapshotCannonItem;
    }

    public int m_6183_(int p_45294_) {
        return 1;
    }

    public int m_6175_(int p_45296_) {
        // Evaluates to 31 whatever integer is passed, because m_6183_ ignores its argument.
        return this.m_6183_(p_45296_) + 30;
    }

    @Override
    public int m_6586_() {
        return 1;
    }
}
