/*
 * Registers two Thermal-style coin items, vallenite and caerulite, as CoinItem instances under the
 * thermal/ path of the mod's item registry.
 */
package ca.midenex.headintheclouds.compat.thermal;

import ca.midenex.headintheclouds.compat.CompatModule;
import ca.midenex.headintheclouds.init.HITCRegistries;

import cofh.core.common.item.CoinItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class ThermalCompat implements CompatModule {
    public static final class Items {
        public static final RegistryObject<Item> VALLENITE_COIN = HITCRegistries.ITEMS.register("thermal/vallenite_coin", () -> new CoinItem(new Item.Properties()));
        public static final RegistryObject<Item> CAERULITE_COIN = HITCRegistries.ITEMS.register("thermal/caerulite_coin", () -> new CoinItem(new Item.Properties()));

        /**
         * Has no body; calling it makes the JVM initialize Items, which runs the two static
         * register calls, and the constructor below makes that call.
         */
        protected static void init() {}
    }

    public ThermalCompat() {
        Items.init();
    }
}
