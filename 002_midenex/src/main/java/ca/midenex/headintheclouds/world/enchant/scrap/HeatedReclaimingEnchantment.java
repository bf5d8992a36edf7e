/*
 * HEATED_WEAPON enchantment with caller-chosen rarity and slots; at the table it is also allowed
 * when the stack's m_41720_ item is a HeatedWeapon, and m_6586_ returns 3.
 */
package ca.midenex.headintheclouds.world.enchant.scrap;

import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;
import ca.midenex.headintheclouds.world.enchant.HITCEnchantment;
import ca.midenex.headintheclouds.world.item.extension.HeatedWeapon;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class HeatedReclaimingEnchantment extends HITCEnchantment {
    public HeatedReclaimingEnchantment(Rarity rarity, EquipmentSlot... slotTypes) {
        super(rarity, HITCEnchantmentCategories.HEATED_WEAPON, slotTypes);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        // The instanceof test only matters when super returns false, and it also accepts subtypes
        // of HeatedWeapon.
        return super.canApplyAtEnchantingTable(stack) || stack.m_41720_() instanceof HeatedWeapon;
    }

    public int m_6183_(int p_45294_) {
        return 1;
    }

    public int m_6175_(int p_45296_) {
        // Always 31, since m_6183_ is fixed at 1 and the argument is unused.
        return this.m_6183_(p_45296_) + 30;
    }

    @Override
    public int m_6586_() {
        return 3;
    }
}
