// Stand-in for Minecraft's Enchantments: only what this mod calls. Plain enchantments with their category and maximum level, each registered under its game id (worked out from the mod's use) as the class loads.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Enchantments {
    private static final EquipmentSlot[] MAINHAND = {EquipmentSlot.MAINHAND};

    /**
     * Protection is RARE here; Minecraft makes it COMMON and gives it a protection type.
     */
    public static final Enchantment f_44968_ = register("protection", new ProtectionEnchantment(Enchantment.Rarity.RARE, EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET));
    /**
     * Frost walker uses the whole ARMOR category here, where Minecraft uses ARMOR_FEET.
     */
    public static final Enchantment f_44974_ = register("frost_walker", of(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR, 2, EquipmentSlot.FEET));
    public static final Enchantment f_44978_ = register("smite", of(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 5, MAINHAND));
    public static final Enchantment f_44979_ = register("bane_of_arthropods", of(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 5, MAINHAND));
    public static final Enchantment f_44980_ = register("knockback", of(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 2, MAINHAND));
    public static final Enchantment f_44982_ = register("looting", of(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, 3, MAINHAND));
    public static final Enchantment f_44983_ = register("mending", of(Enchantment.Rarity.RARE, EnchantmentCategory.BREAKABLE, 1, EquipmentSlot.values()));
    /**
     * Silk touch, infinity and the curse of vanishing are VERY_RARE in Minecraft but RARE here.
     */
    public static final Enchantment f_44985_ = register("silk_touch", of(Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER, 1, MAINHAND));
    public static final Enchantment f_44987_ = register("fortune", of(Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER, 3, MAINHAND));
    public static final Enchantment f_44989_ = register("punch", of(Enchantment.Rarity.RARE, EnchantmentCategory.BOW, 2, MAINHAND));
    public static final Enchantment f_44952_ = register("infinity", of(Enchantment.Rarity.RARE, EnchantmentCategory.BOW, 1, MAINHAND));
    public static final Enchantment f_44962_ = register("vanishing_curse", of(Enchantment.Rarity.RARE, EnchantmentCategory.VANISHABLE, 1, EquipmentSlot.values()));

    private static Enchantment of(Enchantment.Rarity rarity, EnchantmentCategory category, int maxLevel, EquipmentSlot... slots) {
        return new Enchantment(rarity, category, slots) {
            @Override
            public int m_6586_() {
                return maxLevel;
            }
        };
    }

    private static Enchantment register(String name, Enchantment enchantment) {
        ForgeRegistry.of(ForgeRegistries.ENCHANTMENTS.getRegistryKey()).register(ResourceLocation.withDefaultNamespace(name), enchantment);
        return enchantment;
    }
}
