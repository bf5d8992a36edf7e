/*
 * Holds structure keys built from HITCMod.prefix(key) under Registries.f_256944_; the helper is
 * protected, so subclasses and classes in this package can add keys the same way.
 */
package ca.midenex.headintheclouds.init.worldgen;

import ca.midenex.headintheclouds.HITCMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.Structure;

public class HITCStructures {
    public static final ResourceKey<Structure> SUGAR_SHACK = register("sugar_shack");
    public static final ResourceKey<Structure> FLOATING_GARDEN = register("floating_garden");
    protected static ResourceKey<Structure> register(String key) {
        return ResourceKey.m_135785_(Registries.f_256944_, HITCMod.prefix(key));
    }
}
