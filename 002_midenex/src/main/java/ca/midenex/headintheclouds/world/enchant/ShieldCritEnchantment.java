/*
 * Defines an UNCOMMON enchantment in the VIGOROUS category for the main or off hand, which the
 * enchanting table also accepts on the vallenite shield and, when the config flag is on, on any
 * stack that can perform SHIELD_BLOCK.
 */
package ca.midenex.headintheclouds.world.enchant;

import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.HITCEnchantmentCategories;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.common.ToolActions;

public class ShieldCritEnchantment extends HITCEnchantment {
    public ShieldCritEnchantment() {
        super(Enchantment.Rarity.UNCOMMON, HITCEnchantmentCategories.VIGOROUS, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        // Because && binds tighter than ||, the config flag only gates the SHIELD_BLOCK branch, so
        // a true result from super or from the vallenite shield check is never blocked by it.
        return super.canApplyAtEnchantingTable(stack) || stack.m_150930_(HITCItems.VALLENITE_SHIELD.get()) ||
                stack.canPerformAction(ToolActions.SHIELD_BLOCK) && HITCCommonConfig.get().enchants.vigorous.appliesToAllShields.get();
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
