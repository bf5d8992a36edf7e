package ca.midenex.headintheclouds.registry;

import net.minecraft.world.entity.MobCategory;

public class HITCMobCategories {
    /**
     * Spawn cap 8, friendly, not persistent, despawn distance 64.
     */
    public static final MobCategory AMBIENT_NIGHT = MobCategory.create("head_in_the_clouds:ambient_night", "head_in_the_clouds:ambient_night", 8, true, false, 64);

    public static final void init() {
    	//Calling this forces the class to load, creating the mob category.
    }
}
