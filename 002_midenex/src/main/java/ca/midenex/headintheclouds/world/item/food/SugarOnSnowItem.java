package ca.midenex.headintheclouds.world.item.food;

import net.minecraft.world.item.Item;

/**
 * Syrup set on snow, eaten as a sweet; its food value comes from HITCFoods.SUGAR_ON_SNOW.
 */
public class SugarOnSnowItem extends Item {
    /**
     * Adds nothing to Item; all its behaviour comes from the given properties.
     */
    public SugarOnSnowItem(Properties properties) {
        super(properties);
    }
}
