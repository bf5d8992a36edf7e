/*
 * Holds template-pool keys for the sugar shack and floating garden structures, each built from
 * HITCMod.prefix(name) under Registries.f_256948_.
 */
package ca.midenex.headintheclouds.init.worldgen;

import ca.midenex.headintheclouds.HITCMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public class HITCTemplatePools {
    public static final ResourceKey<StructureTemplatePool> SUGAR_SHACK_START = register("sugar_shack");
    /**
     * The floating garden pools use slash-separated names under one 'floating_garden/' path, with
     * 'main' as the start pool, while the sugar shack's start pool uses the bare name.
     */
    public static final ResourceKey<StructureTemplatePool> FLOATING_GARDEN_START = register("floating_garden/main");
    public static final ResourceKey<StructureTemplatePool> FLOATING_GARDEN_ISLAND = register("floating_garden/island");
    public static final ResourceKey<StructureTemplatePool> FLOATING_GARDEN_PLOT = register("floating_garden/plot");
    public static final ResourceKey<StructureTemplatePool> FLOATING_GARDEN_PATH = register("floating_garden/path");
    public static final ResourceKey<StructureTemplatePool> FLOATING_GARDEN_TREE = register("floating_garden/tree");
    public static final ResourceKey<StructureTemplatePool> FLOATING_GARDEN_FOLIAGE = register("floating_garden/foliage");
    /**
     * Private, so every pool key is declared in this class; the name goes to HITCMod.prefix as
     * given, slashes included.
     */
    private static ResourceKey<StructureTemplatePool> register(String name) {
        return ResourceKey.m_135785_(Registries.f_256948_, HITCMod.prefix(name));
    }
}
