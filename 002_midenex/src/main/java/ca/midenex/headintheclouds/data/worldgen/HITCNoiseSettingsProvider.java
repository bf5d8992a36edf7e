/*
 * Defines the STRATOS noise generator settings during data generation: stratostone as the default
 * block, a noise router filled mostly with density functions looked up by key, and a surface rule
 * tree keyed by biome. generate first stores the context's density function getter in a static
 * field and only then builds the settings, because the density helper reads that field. The
 * stoneDepth, biomeRule and noiseRule helpers wrap rule shapes that repeat, so each biome entry
 * stays short.
 */
package ca.midenex.headintheclouds.data.worldgen;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.worldgen.HITCBiomes;
import ca.midenex.headintheclouds.init.worldgen.HITCDensityFunctions;
import ca.midenex.headintheclouds.init.worldgen.HITCNoiseSettings;
import ca.midenex.headintheclouds.init.worldgen.HITCNoises;
import ca.midenex.headintheclouds.init.worldgen.HITCSurfaceRules;

import java.util.List;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseRouter;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.placement.CaveSurface;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class HITCNoiseSettingsProvider {
	/**
	 * Null until generate sets it. density() reads it, so density() only works after that
	 * assignment.
	 */
	private static HolderGetter<DensityFunction> density;

	public static void generate(BootstapContext<NoiseGeneratorSettings> context) {
		// This has to come before the settings are built, because every density(...) call inside
		// them reads this field.
		density = context.m_255420_(Registries.f_257040_);

		// The router's first four slots all get m_208264_(0.0), and the rest come from
		// HITCDensityFunctions keys; ISLAND_DENSITY fills the eleventh slot and, combined with
		// 0.64, the twelfth. The surface rule list checks biomes in a fixed order.
		// SERPENTINE_BARRENS appears twice: first for soil and grass in BIOME_TRANSITION bands,
		// then last, under m_189392_ of the 170 y check, for PERIDOTITE and GABBRO picked by 3D
		// noise. The closing arguments give an empty spawn target list and sea level 0, then leave
		// mob generation on, aquifers off, ore veins on and the legacy random source off.
		context.m_255272_(HITCNoiseSettings.STRATOS, new NoiseGeneratorSettings(
			NoiseSettings.m_224525_(0,256, 2, 1),
			HITCBlocks.STRATOSTONE.get().m_49966_(),
			Blocks.f_49990_.m_49966_(),
			new NoiseRouter(
				DensityFunctions.m_208264_(0.0),
				DensityFunctions.m_208264_(0.0),
				DensityFunctions.m_208264_(0.0),
				DensityFunctions.m_208264_(0.0),
				density(HITCDensityFunctions.TEMPERATURE),
				density(HITCDensityFunctions.HUMIDITY),
				density(HITCDensityFunctions.CONTINENTALNESS),
				density(HITCDensityFunctions.EROSION),
				DensityFunctions.m_208266_(0, 256, -2.0, 2.0),
				density(HITCDensityFunctions.WEIRDNESS),
				density(HITCDensityFunctions.ISLAND_DENSITY),
				DensityFunctions.m_208363_(DensityFunctions.m_208264_(0.64), DensityFunctions.m_208281_(DensityFunctions.m_208389_(density(HITCDensityFunctions.ISLAND_DENSITY)))).m_208234_(),
				density(HITCDensityFunctions.VEIN_TOGGLE),
				density(HITCDensityFunctions.VEIN_RIDGED),
				density(HITCDensityFunctions.VEIN_GAP)
			),
			SurfaceRules.m_198272_(
				biomeRule(HITCBiomes.SERPENTINE_BARRENS, noiseRule(HITCNoises.BIOME_TRANSITION_2, -0.6, 4, SurfaceRules.m_198272_(
					SurfaceRules.m_189394_(SurfaceRules.m_189412_(HITCNoises.BIOME_TRANSITION, 0, 4), stoneDepth(-3, true, 0, HITCBlocks.SERPENTINE_SOIL.get())),
					SurfaceRules.m_189394_(SurfaceRules.m_189412_(HITCNoises.BIOME_TRANSITION, -4, 0), SurfaceRules.m_198272_(
						stoneDepth(0, false, 0, HITCBlocks.SERPENTINE_GRASS.get()),
						stoneDepth(-3, true, 0, HITCBlocks.SERPENTINE_SOIL.get())))
				))),
				SurfaceRules.m_189394_(SurfaceRules.m_189416_(HITCBiomes.BLOSSIE_WOODLAND, HITCBiomes.OPEN_SKIES), SurfaceRules.m_198272_(
					stoneDepth(0, false, 0, Blocks.f_50440_),
					stoneDepth(0, true, 0, Blocks.f_50493_)
				)),
				biomeRule(HITCBiomes.MIDNIGHT_MIRE, SurfaceRules.m_198272_(
					stoneDepth(0, false, 0, HITCBlocks.MIRY_GRASS.get()),
					stoneDepth(0, true, 0, HITCBlocks.MIRY_DIRT.get()),
					stoneDepth(5, true, 0, HITCBlocks.NIGHTSHALE.get())
				)),
				biomeRule(HITCBiomes.UNDERSKIES, SurfaceRules.m_189394_(SurfaceRules.m_189392_(SurfaceRules.m_189412_(HITCNoises.UNDERSKIES_PATCHES, 0, 0.5)), SurfaceRules.m_198272_(
					stoneDepth(0, false, 0, Blocks.f_50440_),
					stoneDepth(0, true, 0, Blocks.f_50493_)
				))),
				biomeRule(HITCBiomes.SHIELD, SurfaceRules.m_189394_(SurfaceRules.m_189412_(HITCNoises.BIOME_TRANSITION, -4, 0), SurfaceRules.m_198272_(
					stoneDepth(0, false, 0, Blocks.f_50440_),
					stoneDepth(0, true, 0, Blocks.f_50493_)
				))),
				biomeRule(HITCBiomes.DEBRIS_DRIFTS, SurfaceRules.m_189394_(SurfaceRules.m_189412_(HITCNoises.BIOME_TRANSITION, -4, 0), SurfaceRules.m_198272_(
					stoneDepth(0, false, 0, Blocks.f_50440_),
					stoneDepth(-2, true, 0, Blocks.f_50493_)
				))),
				biomeRule(HITCBiomes.MIDNIGHT_CRAGS, SurfaceRules.m_198272_(
					SurfaceRules.m_189394_(SurfaceRules.m_189425_(), stoneDepth(5, true, 0, HITCBlocks.NIGHTSHALE.get())),
					SurfaceRules.m_189394_(SurfaceRules.m_189392_(SurfaceRules.m_189425_()), stoneDepth(0, false, 0, HITCBlocks.MIRY_GRASS.get())),
					stoneDepth(0, true, 0, HITCBlocks.MIRY_DIRT.get()),
					stoneDepth(5, true, 0, HITCBlocks.NIGHTSHALE.get())
				)),
				biomeRule(HITCBiomes.WILLOW_WETLAND, SurfaceRules.m_198272_(
					SurfaceRules.m_189394_(SurfaceRules.m_189412_(HITCNoises.BIOME_TRANSITION, -4, 0), SurfaceRules.m_198272_(
						stoneDepth(0, false, 0, Blocks.f_50440_),
						stoneDepth(0, true, 0, Blocks.f_50493_)
					)),
					SurfaceRules.m_189394_(SurfaceRules.m_189412_(HITCNoises.BIOME_TRANSITION, 0, 4), SurfaceRules.m_198272_(
						stoneDepth(0, false, 0, HITCBlocks.MIRY_GRASS.get()),
						stoneDepth(0, true, 0, HITCBlocks.MIRY_DIRT.get()),
						stoneDepth(5, true, 0, HITCBlocks.NIGHTSHALE.get())
					))
				)),
				biomeRule(HITCBiomes.OLD_GROWTH_BLOSSIE_WOODLAND, SurfaceRules.m_198272_(
					SurfaceRules.m_189394_(SurfaceRules.m_189412_(HITCNoises.BIOME_TRANSITION, -4, 0), stoneDepth(0, false, 0, Blocks.f_50440_)),
					SurfaceRules.m_189394_(SurfaceRules.m_189412_(HITCNoises.BIOME_TRANSITION, 0, 4), stoneDepth(0, false, 0, HITCBlocks.DUFF.get())),
					stoneDepth(0, true, 0, Blocks.f_50493_)
				)),
				SurfaceRules.m_189394_(SurfaceRules.m_189392_(SurfaceRules.m_189400_(VerticalAnchor.m_158922_(170), 0)), biomeRule(HITCBiomes.SERPENTINE_BARRENS, SurfaceRules.m_198272_(
					SurfaceRules.m_189394_(HITCSurfaceRules.noise3D(HITCNoises.PERIDOTITE, 0, 4), SurfaceRules.m_189390_(HITCBlocks.PERIDOTITE.get().m_49966_())),
					SurfaceRules.m_189394_(HITCSurfaceRules.noise3D(HITCNoises.GABBRO,0, 4), SurfaceRules.m_189390_(HITCBlocks.GABBRO.get().m_49966_()))
				)))
			),
			List.of(),
			0,
			false,
			false,
			true,
			false
		));
	}

	/**
	 * Looks the key up in the stored getter and wraps the resulting holder in a HolderHolder, so
	 * the router points at the registered function. Each call makes a new wrapper, so the two
	 * ISLAND_DENSITY uses get two wrappers around one holder.
	 */
	private static DensityFunction density(ResourceKey<DensityFunction> key) {
		return new DensityFunctions.HolderHolder(density.m_255043_(key));
	}

	/**
	 * Pairs an m_202171_ depth check, always taken against CaveSurface.FLOOR, with placing the
	 * block's default state. For example, stoneDepth(-3, true, 0, SERPENTINE_SOIL) passes offset
	 * -3 with surface depth added. Every call in generate passes 0 as the secondary range.
	 */
	private static final SurfaceRules.RuleSource stoneDepth(int pOffset, boolean pAddSurfaceDepth, int pSecondaryDepthRange, Block pState) {
		return SurfaceRules.m_189394_(SurfaceRules.m_202171_(pOffset, pAddSurfaceDepth, pSecondaryDepthRange, CaveSurface.FLOOR), SurfaceRules.m_189390_(pState.m_49966_()));
	}

	private static final SurfaceRules.RuleSource biomeRule(ResourceKey<Biome> biome, SurfaceRules.RuleSource toDo) {
		return SurfaceRules.m_189394_(SurfaceRules.m_189416_(biome), toDo);
	}

	private static final SurfaceRules.RuleSource noiseRule(ResourceKey<NormalNoise.NoiseParameters> noise, double minThreshold, double maxThreshold, SurfaceRules.RuleSource toDo) {
		return SurfaceRules.m_189394_(SurfaceRules.m_189412_(noise, minThreshold, maxThreshold), toDo);
	}
}
