/*
 * A plain item with no behaviour beyond the base Item class.
 */
package ca.midenex.headintheclouds.world.item.equipment;

import net.minecraft.world.item.Item;

public class StardustAmuletItem extends Item {

	public StardustAmuletItem(Properties properties) {
		super(properties);
	}

}
