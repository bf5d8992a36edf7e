package ca.midenex.headintheclouds.compat.curios.item;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * The stardust amulet when Curios is loaded: it can also be worn in a curio slot.
 */
public class StardustAmuletItem extends ca.midenex.headintheclouds.world.item.equipment.StardustAmuletItem implements ICurioItem {

	/**
	 * Only the curio interface is added; all behaviour comes from the base amulet and the
	 * interface defaults.
	 */
	public StardustAmuletItem(Properties properties) {
		super(properties);
	}
}
