/*
 * Registers the start pools that HITCStructures reads, one per structure, through a Forge deferred
 * register under head_in_the_clouds. Each pool's own name repeats its registry key and falls back
 * to minecraft:empty. Each uses RIGID projection, so pieces keep their template shape instead of
 * following the terrain.
 */
package ca.midenex.headintheclouds.init;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.ProcessorLists;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class HITCTemplatePools {
	public static final DeferredRegister<StructureTemplatePool> REGISTRY = DeferredRegister.create(Registry.f_122884_,
			"head_in_the_clouds");

	/*
	 * Start pools, each holding a single structure template of weight 1. Templates
	 * are referred to as "namespace:path".
	 */
	public static final RegistryObject<StructureTemplatePool> SUGAR_SHACK_START = REGISTRY.register("sugar_shack",
			() -> new StructureTemplatePool(new ResourceLocation("head_in_the_clouds", "sugar_shack"),
					new ResourceLocation("empty"),
					ImmutableList.of(
							Pair.of(StructurePoolElement.m_210531_("head_in_the_clouds:sugar_shack", ProcessorLists.f_127198_),
									1)),
					StructureTemplatePool.Projection.RIGID));
	/**
	 * The slash in floating_garden/main carries through: the pool ID and its template both resolve
	 * to head_in_the_clouds:floating_garden/main.
	 */
	public static final RegistryObject<StructureTemplatePool> FLOATING_GARDEN_START = REGISTRY.register("floating_garden/main",
			() -> new StructureTemplatePool(
					new ResourceLocation("head_in_the_clouds", "floating_garden/main"),
					new ResourceLocation("empty"),
					ImmutableList.of(
							Pair.of(StructurePoolElement.m_210531_(
									"head_in_the_clouds:floating_garden/main",
									ProcessorLists.f_127198_), 1)),
					StructureTemplatePool.Projection.RIGID));
}
