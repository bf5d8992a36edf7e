/*
 * Plain item that adds nothing beyond implementing DyeableCandyItem.
 */
package ca.midenex.headintheclouds.world.item.food;

import net.minecraft.world.item.Item;

public class StarCandyItem extends Item implements DyeableCandyItem {
    public StarCandyItem(Properties properties) {
        super(properties);
    }
}
