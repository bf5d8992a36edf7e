package ca.midenex.headintheclouds.world.item;

import net.minecraft.world.item.Item;

public class StarCandyItem extends Item implements DyeableCandyItem {
    public StarCandyItem(Properties properties) {
        super(properties);
    }
}
