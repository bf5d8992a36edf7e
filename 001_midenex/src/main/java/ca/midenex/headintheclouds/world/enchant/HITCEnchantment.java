package ca.midenex.headintheclouds.world.enchant;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Parent for all mod enchantments.
 */
public abstract class HITCEnchantment extends Enchantment {
    /**
     * Constructs the enchantment class.
     *
     * @param pRarity The rarity of the enchantment.
     * @param pCategory See {@link EnchantmentCategory}.
     * @param pApplicableSlots See {@link EquipmentSlot}.
     */
    protected HITCEnchantment(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot... pApplicableSlots) {
        super(pRarity, pCategory, pApplicableSlots);
    }

    /**
     * Determines whether the enchantment is allowed on books.
     *
     * @return Always false.
     */
    @Override
    public boolean isAllowedOnBooks() {
        // Books never receive these enchantments, which keeps them off library-style paths.
        return false;
    }

    /**
     * Determines whether the enchantment is treasure-only (not obtainable at an enchanting table).
     *
     * @return Always true.
     */
    @Override
    public boolean m_6592_() {
        // Treasure only, so the enchanting table never offers it through the normal roll.
        return true;
    }

    /**
     * Determines whether the enchantment can be acquired through villager trades.
     *
     * @return Always false.
     */
    @Override
    public boolean m_6594_() {
        // Villagers never offer these enchantments as trades.
        return false;
    }
}
