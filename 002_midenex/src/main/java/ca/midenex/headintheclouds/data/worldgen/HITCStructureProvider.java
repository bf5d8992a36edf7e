/*
 * Defines the SUGAR_SHACK and FLOATING_GARDEN jigsaw structures during data generation. generate
 * first stores the template pool and biome getters in static fields, because the start pool
 * lookups and the biomes helper read them. Each structure is limited to the biomes in its HITCTags
 * tag, is projected onto the MOTION_BLOCKING_NO_LEAVES heightmap, and reaches 30 blocks from its
 * center.
 */
package ca.midenex.headintheclouds.data.worldgen;

import ca.midenex.headintheclouds.init.worldgen.HITCStructures;
import ca.midenex.headintheclouds.init.worldgen.HITCTemplatePools;
import ca.midenex.headintheclouds.registry.HITCTags;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.heightproviders.ConstantHeight;
import net.minecraft.world.level.levelgen.heightproviders.UniformHeight;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;

public class HITCStructureProvider {
	private static HolderGetter<StructureTemplatePool> templates;
	private static HolderGetter<Biome> biomes;

	public static void generate(BootstapContext<Structure> ctx) {
		templates = ctx.m_255420_(Registries.f_256948_);
		biomes = ctx.m_255420_(Registries.f_256952_);

		// Size 1 allows one step of jigsaw expansion from the start piece. A constant height of 0
		// added to the heightmap puts the start on the surface.
		ctx.m_255272_(HITCStructures.SUGAR_SHACK, new JigsawStructure(
			new Structure.StructureSettings(
				biomes(HITCTags.HAS_SUGAR_SHACK),
				Map.of(),
				GenerationStep.Decoration.SURFACE_STRUCTURES,
				TerrainAdjustment.BEARD_THIN
			),
			templates.m_255043_(HITCTemplatePools.SUGAR_SHACK_START),
			Optional.empty(),
			1,
			ConstantHeight.m_161956_(new VerticalAnchor.Absolute(0)),
			false,
			Optional.of(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES),
			30
		));

		// The start height is drawn from 56 to 72 and added to the heightmap height. For example,
		// 64 over ground at y 70 puts the start at y 134.
		ctx.m_255272_(HITCStructures.FLOATING_GARDEN, new JigsawStructure(
			new Structure.StructureSettings(
				biomes(HITCTags.HAS_FLOATING_GARDEN),
				Map.of(),
				GenerationStep.Decoration.SURFACE_STRUCTURES,
				TerrainAdjustment.BEARD_BOX
			),
			templates.m_255043_(HITCTemplatePools.FLOATING_GARDEN_START),
			Optional.empty(),
			4,
			UniformHeight.m_162034_(new VerticalAnchor.Absolute(56), new VerticalAnchor.Absolute(72)),
			false,
			Optional.of(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES),
			30
		));
	}

	/**
	 * Turns a biome tag into the HolderSet that structure settings take, reading the getter stored
	 * by generate.
	 */
	private static HolderSet<Biome> biomes(TagKey<Biome> key) {
		return biomes.m_254956_(key);
	}
}
