// Stand-in for Minecraft's Enchantment: only what this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {
    public final EnchantmentCategory f_44672_;
    private final Rarity rarity;
    private final EquipmentSlot[] slots;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity;
        this.f_44672_ = category;
        this.slots = slots;
    }

    public int m_6586_() {
        return 1;
    }

    public int m_6183_(int level) {
        return 1 + level * 10;
    }

    public int m_6175_(int level) {
        return m_6183_(level) + 5;
    }

    public float m_7335_(int level, MobType type) {
        return 0.0F;
    }

    public void m_7677_(LivingEntity attacker, Entity target, int level) {
    }

    public void m_7675_(LivingEntity target, Entity attacker, int level) {
    }

    protected boolean m_5975_(Enchantment other) {
        return this != other;
    }

    public boolean m_6081_(ItemStack stack) {
        return f_44672_.m_7454_(stack.m_41720_());
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return stack.canApplyAtEnchantingTable(this);
    }

    public boolean m_6592_() {
        return false;
    }

    public boolean m_6594_() {
        return true;
    }

    public boolean isAllowedOnBooks() {
        return true;
    }

    /**
     * Only three rarities, with no weights; Minecraft's enum also has VERY_RARE and gives each
     * rarity a weight.
     */
    public enum Rarity {
        COMMON,
        UNCOMMON,
        RARE
    }
}
