/*
 * Holds a single MobType instance, CELESTIAL, created when the class loads.
 */
package ca.midenex.headintheclouds.registry;

import net.minecraft.world.entity.MobType;

public class HITCMobTypes {
    public static final MobType CELESTIAL = new MobType();
}
