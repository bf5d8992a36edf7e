// Stand-in for Minecraft's Enchantments: only what this mod calls. Plain enchantments with their category and maximum level.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public class Enchantments {
    private static final EquipmentSlot[] MAINHAND = {EquipmentSlot.MAINHAND};

    public static final Enchantment f_44968_ = new ProtectionEnchantment(Enchantment.Rarity.RARE, EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
    public static final Enchantment f_44974_ = of(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR, 2, EquipmentSlot.FEET);
    public static final Enchantment f_44978_ = of(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 5, MAINHAND);
    public static final Enchantment f_44979_ = of(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 5, MAINHAND);
    public static final Enchantment f_44980_ = of(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 2, MAINHAND);
    public static final Enchantment f_44982_ = of(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, 3, MAINHAND);
    public static final Enchantment f_44983_ = of(Enchantment.Rarity.RARE, EnchantmentCategory.BREAKABLE, 1, EquipmentSlot.values());
    public static final Enchantment f_44985_ = of(Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER, 1, MAINHAND);
    public static final Enchantment f_44987_ = of(Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER, 3, MAINHAND);
    public static final Enchantment f_44989_ = of(Enchantment.Rarity.RARE, EnchantmentCategory.BOW, 2, MAINHAND);
    public static final Enchantment f_44952_ = of(Enchantment.Rarity.RARE, EnchantmentCategory.BOW, 1, MAINHAND);
    public static final Enchantment f_44962_ = of(Enchantment.Rarity.RARE, EnchantmentCategory.VANISHABLE, 1, EquipmentSlot.values());

    private static Enchantment of(Enchantment.Rarity rarity, EnchantmentCategory category, int maxLevel, EquipmentSlot... slots) {
        return new Enchantment(rarity, category, slots) {
            @Override
            public int m_6586_() {
                return maxLevel;
            }
        };
    }
}
