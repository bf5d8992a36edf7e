/*
 * Defines the jigsaw template pools for the sugar shack and the floating garden during data
 * generation. generate fills three static getters before anything else, because basic and feature
 * read them. The plain pools each hold one structure template from the head_in_the_clouds
 * namespace. The tree and foliage pools hold weighted placed features instead. Every pool falls
 * back to the empty pool in the default namespace and uses RIGID projection.
 */
package ca.midenex.headintheclouds.data.worldgen;

import ca.midenex.headintheclouds.init.worldgen.HITCPlacedFeatures;
import ca.midenex.headintheclouds.init.worldgen.HITCTemplatePools;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.function.Function;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.placement.TreePlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.pools.FeaturePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;

public class HITCTemplatePoolProvider {
	/**
	 * Keys named empty in the default namespace. basic applies the processor key to every
	 * template, and every pool here uses the template key as its fallback.
	 */
	public static final ResourceKey<StructureProcessorList> EMPTY_PROCESSOR = ResourceKey.m_135785_(Registries.f_257011_, ResourceLocation.withDefaultNamespace("empty"));
	public static final ResourceKey<StructureTemplatePool> EMPTY_TEMPLATE = ResourceKey.m_135785_(Registries.f_256948_, ResourceLocation.withDefaultNamespace("empty"));

	/**
	 * Null until generate fills them, so basic and feature must not run before that.
	 */
	private static HolderGetter<PlacedFeature> features;
	private static HolderGetter<StructureTemplatePool> templates;
	private static HolderGetter<StructureProcessorList> processors;

	public static void generate(BootstapContext<StructureTemplatePool> ctx) {
		features = ctx.m_255420_(Registries.f_256988_);
		templates = ctx.m_255420_(Registries.f_256948_);
		processors = ctx.m_255420_(Registries.f_257011_);

		// basic prefixes the name, so this pool uses the template head_in_the_clouds:sugar_shack.
		ctx.m_255272_(HITCTemplatePools.SUGAR_SHACK_START, basic("sugar_shack"));

		ctx.m_255272_(HITCTemplatePools.FLOATING_GARDEN_START, basic("floating_garden/main"));
		ctx.m_255272_(HITCTemplatePools.FLOATING_GARDEN_ISLAND, basic("floating_garden/island"));
		ctx.m_255272_(HITCTemplatePools.FLOATING_GARDEN_PLOT, basic("floating_garden/plot"));
		ctx.m_255272_(HITCTemplatePools.FLOATING_GARDEN_PATH, basic("floating_garden/path"));

		// The weights total 6+3+6+3+6+1 = 25. BLOSSIE, WISP_WILLOW and MIDNIGHT_MANGROVE each have
		// a 6-in-25 (24%) chance per pick, and the TreePlacements entry a 1-in-25 (4%) chance.
		ctx.m_255272_(HITCTemplatePools.FLOATING_GARDEN_TREE, new StructureTemplatePool(
			templates.m_255043_(EMPTY_TEMPLATE),
			ImmutableList.of(
				Pair.of(feature(HITCPlacedFeatures.BLOSSIE),6),
				Pair.of(feature(HITCPlacedFeatures.BLOSSIE_LIGHT), 3),
				Pair.of(feature(HITCPlacedFeatures.WISP_WILLOW), 6),
				Pair.of(feature(HITCPlacedFeatures.WISP_WILLOW_MIRY), 3),
				Pair.of(feature(HITCPlacedFeatures.MIDNIGHT_MANGROVE), 6),
				Pair.of(feature(TreePlacements.f_195374_), 1)
			),
			StructureTemplatePool.Projection.RIGID
		));

		// The weights total 43, so a weight-6 entry such as MORNING_ORCHID comes up about 14% of
		// the time and a weight-2 entry such as OPHISWEED about 5%.
		ctx.m_255272_(HITCTemplatePools.FLOATING_GARDEN_FOLIAGE, new StructureTemplatePool(
			templates.m_255043_(EMPTY_TEMPLATE),
			ImmutableList.of(
				Pair.of(feature(HITCPlacedFeatures.FLOWERS_UNCHECKED_MORNING_ORCHID), 6),
				Pair.of(feature(HITCPlacedFeatures.PATCH_UNCHECKED_PUMPKIN), 6),
				Pair.of(feature(HITCPlacedFeatures.PATCH_UNCHECKED_BOG_GRASS), 6),
				Pair.of(feature(HITCPlacedFeatures.LEAF_PATCH_UNCHECKED_BLOSSIE), 3),
				Pair.of(feature(HITCPlacedFeatures.LEAF_PATCH_UNCHECKED_WISP_WILLOW), 3),
				Pair.of(feature(HITCPlacedFeatures.LEAF_PATCH_UNCHECKED_MIDNIGHT_MANGROVE), 3),
				Pair.of(feature(HITCPlacedFeatures.FLOWERS_UNCHECKED_SHIELD), 6),
				Pair.of(feature(HITCPlacedFeatures.FLOWERS_UNCHECKED_ZENITH_ASTER), 6),
				Pair.of(feature(HITCPlacedFeatures.PATCH_UNCHECKED_OPHISWEED), 2),
				Pair.of(feature(HITCPlacedFeatures.PATCH_UNCHECKED_BRUSH_GRASS), 2)
			),
			StructureTemplatePool.Projection.RIGID
		));
	}

	/**
	 * A single element at weight 1, so every pick yields the same template, run through the empty
	 * processor list.
	 */
	private static StructureTemplatePool basic(String name) {
		return new StructureTemplatePool(
			templates.m_255043_(EMPTY_TEMPLATE),
			ImmutableList.of(Pair.of(StructurePoolElement.m_210531_("head_in_the_clouds:" + name, processors.m_255043_(EMPTY_PROCESSOR)), 1)),
			StructureTemplatePool.Projection.RIGID
		);
	}

	/**
	 * Returns a function rather than an element because the pool supplies the projection when it
	 * builds the element; in this class that projection is always RIGID.
	 */
	private static Function<StructureTemplatePool.Projection, FeaturePoolElement> feature(ResourceKey<PlacedFeature> key) {
		return FeaturePoolElement.m_210502_(features.m_255043_(key));
	}
}
