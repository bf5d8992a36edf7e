/*
 * Creates six enchantment categories at class load, each tested against an item by the lambda
 * given to EnchantmentCategory.create under a head_in_the_clouds: name.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.world.item.equipment.JetpackItem;
import ca.midenex.headintheclouds.world.item.equipment.ScrapshotCannonItem;
import ca.midenex.headintheclouds.world.item.equipment.ThrowingKnifeItem;
import ca.midenex.headintheclouds.world.item.equipment.ValleniteShieldItem;
import ca.midenex.headintheclouds.world.item.extension.HeatedItem;
import ca.midenex.headintheclouds.world.item.extension.HeatedWeapon;

import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.common.Tags;

public class HITCEnchantmentCategories {
    /**
     * The first five categories match purely by the item's class, so subclasses of each item type
     * also qualify.
     */
    public static final EnchantmentCategory THROWING_KNIFE = EnchantmentCategory.create("head_in_the_clouds:throwing_knife", item -> item instanceof ThrowingKnifeItem);
    public static final EnchantmentCategory HEATED = EnchantmentCategory.create("head_in_the_clouds:heated", item -> item instanceof HeatedItem);
    public static final EnchantmentCategory HEATED_WEAPON = EnchantmentCategory.create("head_in_the_clouds:heated_weapon", item -> item instanceof HeatedWeapon);

    public static final EnchantmentCategory SCRAPSHOT = EnchantmentCategory.create("head_in_the_clouds:scrapshot_cannon", item -> item instanceof ScrapshotCannonItem);

    public static final EnchantmentCategory JETPACK = EnchantmentCategory.create("head_in_the_clouds:jetpack", item -> item instanceof JetpackItem);

    /**
     * The config is read on every test, not once. With appliesToAllShields on, any item whose
     * holder carries Tags.Items.TOOLS_SHIELDS matches; with it off, only ValleniteShieldItem
     * instances do, even if other shields carry the tag.
     */
    public static final EnchantmentCategory VIGOROUS = EnchantmentCategory.create("head_in_the_clouds:vigorous", item -> HITCCommonConfig.get().enchants.vigorous.appliesToAllShields.get() ? item.m_5456_().m_204114_().containsTag(Tags.Items.TOOLS_SHIELDS) : item instanceof ValleniteShieldItem);

    public static final void init() {
    	//Calling this forces the class to load, creating the enchant categories.
    }
}
