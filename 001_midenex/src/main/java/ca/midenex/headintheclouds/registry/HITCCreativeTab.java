/*
 * Declares the mod's two creative inventory tabs as anonymous subclasses, each building the icon
 * stack shown on its tab; the shared constructor prefixes each label, so BLOCKS becomes
 * head_in_the_clouds_blocks.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.init.HITCItems;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public abstract class HITCCreativeTab extends CreativeModeTab {
    public HITCCreativeTab(String elementName) {
        super("head_in_the_clouds_" + elementName);
    }

    public static final HITCCreativeTab BLOCKS = new HITCCreativeTab("blocks") {
        @Override
        public ItemStack m_6976_() {
            return new ItemStack(HITCItems.FALLEN_STAR.get());
        }
    };

    public static final HITCCreativeTab ITEMS = new HITCCreativeTab("items") {
        @Override
        public ItemStack m_6976_() {
            return new ItemStack(HITCItems.VALLENITE_PICKAXE.get());
        }
    };
}
