/*
 * Holds two Material references, each pairing InventoryMenu.f_39692_ with one of this mod's
 * textures, block/cosmic_fire_0 and block/cosmic_fire_1, built with HITCMod.prefix.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.HITCMod;

import net.minecraft.client.resources.model.Material;
import net.minecraft.world.inventory.InventoryMenu;

public class HITCOverlays {

    //cosmic fire
    public static final Material COSMIC_FIRE_0 = new Material(InventoryMenu.f_39692_, HITCMod.prefix("block/cosmic_fire_0"));
    public static final Material COSMIC_FIRE_1 = new Material(InventoryMenu.f_39692_, HITCMod.prefix("block/cosmic_fire_1"));
}
