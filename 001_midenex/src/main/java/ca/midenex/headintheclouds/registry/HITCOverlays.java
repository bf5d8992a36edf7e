/*
 * Declares two Material references to the cosmic fire textures in the head_in_the_clouds
 * namespace, both on the atlas given by InventoryMenu.f_39692_.
 */
package ca.midenex.headintheclouds.registry;

import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;

public class HITCOverlays {

    public static final Material COSMIC_FIRE_0 = new Material(InventoryMenu.f_39692_,
            new ResourceLocation("head_in_the_clouds","blocks/cosmic_fire_0"));

    public static final Material COSMIC_FIRE_1 = new Material(InventoryMenu.f_39692_,
            new ResourceLocation("head_in_the_clouds","blocks/cosmic_fire_1"));

}
