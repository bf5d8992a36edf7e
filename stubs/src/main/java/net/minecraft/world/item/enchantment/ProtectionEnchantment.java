// Stand-in for Minecraft's ProtectionEnchantment: only what this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ProtectionEnchantment extends Enchantment {
    ProtectionEnchantment(Rarity rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.ARMOR, slots);
    }

    @Override
    public int m_6586_() {
        return 4;
    }

    /**
     * Knockback is dampened by plain protection's level here; Minecraft uses blast protection's
     * level.
     */
    public static double m_45135_(LivingEntity entity, double knockback) {
        int level = 0;
        for (ItemStack stack : entity.m_6168_()) {
            level = Math.max(level, EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44968_, stack));
        }
        return level > 0 ? knockback - Math.floor(knockback * level * 0.15F) : knockback;
    }
}
