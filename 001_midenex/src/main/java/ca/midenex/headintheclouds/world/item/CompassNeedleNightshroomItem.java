/*
 * Compass needle item that keeps the exploration needle's stored-destination behaviour and passes
 * the int from Mth.m_14159_ as its bar colour.
 */
package ca.midenex.headintheclouds.world.item;

import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;

public class CompassNeedleNightshroomItem extends ExplorationCompassNeedleItem {
    public CompassNeedleNightshroomItem(Properties properties) {
        super(properties, Mth.m_14159_(0.2f, 1.0f, 0.0f));
    }
}
