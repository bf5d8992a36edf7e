/*
 * Adds an enchantment category whose test accepts any item that is a ThrowingKnifeItem or a
 * subclass of it, so enchantments in this category apply only to such items.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.world.item.ThrowingKnifeItem;

import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class HITCEnchantmentCategories {
    public static final EnchantmentCategory THROWING_KNIFE = EnchantmentCategory.create("head_in_the_clouds:throwing_knife", 
            applicableItem -> applicableItem instanceof ThrowingKnifeItem);
}
