/*
 * Holds structure-set keys for the sugar shack and floating garden, each built by the private
 * helper from HITCMod.prefix(name) under Registries.f_256998_; HITCStructures uses the same names
 * under a different registry constant.
 */
package ca.midenex.headintheclouds.init.worldgen;

import ca.midenex.headintheclouds.HITCMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public class HITCStructureSets {
    public static final ResourceKey<StructureSet> SUGAR_SHACK = register("sugar_shack");
    public static final ResourceKey<StructureSet> FLOATING_GARDEN = register("floating_garden");

    private static ResourceKey<StructureSet> register(String name) {
        return ResourceKey.m_135785_(Registries.f_256998_, HITCMod.prefix(name));
    }
}
