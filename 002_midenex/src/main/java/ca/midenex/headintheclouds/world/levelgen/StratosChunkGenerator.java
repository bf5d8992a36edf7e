/*
 * Generates terrain for a noise-based dimension, swapping in StratosNoiseChunk wherever a noise
 * chunk is built and adding two block passes to the surface step. m_224261_ gets the chunk's noise
 * chunk from m_224256_, raises or carves nightshale crags, runs the surface rules, and then stacks
 * stone walls. m_224239_ samples a single column from top to bottom to report a surface height
 * and, if asked, the column's block states. CODEC serializes the biome source and the settings
 * holder, and m_6909_ returns it so this generator type can be loaded from data.
 */
package ca.midenex.headintheclouds.world.levelgen;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.worldgen.HITCBiomes;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.util.World;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.OptionalInt;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Beardifier;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.world.level.levelgen.blending.Blender;

import org.apache.commons.lang3.mutable.MutableObject;

public class StratosChunkGenerator extends NoiseBasedChunkGenerator {
	/**
	 * Reads and writes the biome source under "biome_source" and the settings holder under
	 * "settings", and rebuilds the generator through the two-argument constructor.
	 */
	public static final Codec<StratosChunkGenerator> CODEC = RecordCodecBuilder.create((builder) -> {
		return builder.group(BiomeSource.f_47888_.fieldOf("biome_source").forGetter((source) -> {
			return source.f_62137_;
		}), NoiseGeneratorSettings.f_64431_.fieldOf("settings").forGetter((settings) -> {
			return settings.f_64318_;
		})).apply(builder, builder.stable(StratosChunkGenerator::new));
	});

	public StratosChunkGenerator(BiomeSource biomes, Holder<NoiseGeneratorSettings> settings) {
		super(biomes, settings);
	}

	protected Codec<? extends ChunkGenerator> m_6909_() {
		return CODEC;
	}

	/**
	 * Only delegates to the parent, so any change to this step goes here.
	 */
	@Override
	public void m_214194_(WorldGenRegion level, StructureManager structures, RandomState randomSate,
			ChunkAccess chunk) {
		super.m_214194_(level, structures, randomSate, chunk);
	}

	/**
	 * Crags must exist before the surface rules run so that the rules cover them. Walls copy the
	 * top block as the rules left it, so they must come after.
	 */
	@SuppressWarnings("null")
	@Override
	public void m_224261_(ChunkAccess level, WorldGenerationContext context, RandomState random, StructureManager structures, BiomeManager manager, Registry<Biome> registry, Blender blender) {
		NoiseChunk noisechunk = level.m_223012_(chunk -> {
			return this.m_224256_(chunk, structures, blender, random);
		});
		// Crags are carved before the surface rules run, stone walls are raised after.
		addCrags(random, level, manager);
		NoiseGeneratorSettings noisegeneratorsettings = this.f_64318_.m_203334_();
		// Runs the surface system with the settings' default-surface flag and rule source over the
		// noise chunk built above.
		random.m_224580_().m_224648_(random, manager, registry, noisegeneratorsettings.f_209354_(), context, level, noisechunk, noisegeneratorsettings.f_188871_());
		addStoneWalls(random, level, manager);
	}

	/**
	 * Returns the Y just above the highest block that matches exitState, or empty if no block
	 * matches. If output is given, it is filled with the column's states, with index 0 the lowest
	 * block.
	 */
	protected OptionalInt m_224239_(LevelHeightAccessor heightAccess, RandomState randomState, int x, int y, @Nullable MutableObject<NoiseColumn> output, @Nullable Predicate<BlockState> exitState) {
		NoiseSettings noisesettings = this.f_64318_.m_203334_().f_64439_().m_224530_(heightAccess);
		int i = noisesettings.m_189212_();
		int j = noisesettings.f_158688_();
		// stepY is the column base in cells and cellHeight is the number of vertical cells. For
		// example, with j=-64, i=8 and a height of 384, stepY=-8 and cellHeight=48.
		int stepY = Mth.m_14042_(j, i);
		int cellHeight = Mth.m_14042_(noisesettings.f_64508_(),i);
		// With no vertical cells there is nothing to sample.
		if (cellHeight <= 0) {
			return OptionalInt.empty();
		} else {
			BlockState[] ablockstate;
			if (output == null) {
				ablockstate = null;
			} else {
				ablockstate = new BlockState[noisesettings.f_64508_()];
				output.setValue(new NoiseColumn(j, ablockstate));
			}

			// Here y is the second horizontal coordinate, since it becomes the noise chunk's z
			// origin.
			int cellSize = noisesettings.m_189213_();

			// floorDiv and floorMod keep negative coordinates in the right cell. For example, x=-3
			// with cellSize=4 gives smallPosX=-1, startX=1, posX=-4 and xScale=0.25.
			int smallPosX = Math.floorDiv(x, cellSize);
			int smallPosY = Math.floorDiv(y, cellSize);
			int startX = Math.floorMod(x, cellSize);
			int startY = Math.floorMod(y, cellSize);
			int posX = smallPosX * cellSize;
			int posY = smallPosY * cellSize;
			double xScale = ((double) startX / (double) cellSize);
			double yScale = ((double) startY / (double) cellSize);
			// One cell wide, anchored at the cell corner, with the beardifier marker and an empty
			// blender, so only terrain density is sampled.
			NoiseChunk noisechunk = new StratosNoiseChunk(1, randomState, posX, posY, noisesettings, DensityFunctions.BeardifierMarker.INSTANCE, this.f_64318_.get(), this.f_188607_.get(), Blender.m_190153_());
			noisechunk.m_188791_();
			noisechunk.m_188749_(0);
			BlockState defaultBlock = this.f_64318_.get().f_64440_();
			// Walking from the top down makes the first match the highest block, which is the
			// surface.
			for (int cellOffsetY = cellHeight - 1; cellOffsetY >= 0; --cellOffsetY) {
				noisechunk.m_188810_(cellOffsetY, 0);
				for (int lerpY = i - 1; lerpY >= 0; --lerpY) {
					// For example, stepY=-8, cellOffsetY=47, i=8 and lerpY=7 give (39)*8+7=319,
					// the topmost block.
					int height = (stepY + cellOffsetY) * i + lerpY;
					double verticalGradient = (double) lerpY / (double) i;
					noisechunk.m_209191_(height, verticalGradient);
					noisechunk.m_209230_(x, xScale);
					noisechunk.m_209241_(y, yScale);
					BlockState block = noisechunk.m_209247_();
					// A null from the filler means no state was chosen, so the settings' default
					// block is used.
					if (block == null) {
						block = defaultBlock;
					}
					if (ablockstate != null) {
						int index = cellOffsetY * i + lerpY;
						ablockstate[index] = block;
					}
					if (exitState != null && exitState.test(block)) {
						// The noise chunk is finished on both return paths before the result is
						// given.
						noisechunk.m_209248_();
						return OptionalInt.of(height + 1);
					}
				}
			}
			noisechunk.m_209248_();
			return OptionalInt.empty();
		}
	}

	/**
	 * Includes a beardifier built from the structures at this chunk, so structure terrain shaping
	 * enters the density.
	 */
	public NoiseChunk m_224256_(ChunkAccess access, StructureManager structures, Blender blender,
			RandomState randomState) {
		return StratosNoiseChunk.forChunk(access, randomState, Beardifier.m_223937_(structures,access.m_7697_()),
				this.f_64318_.get(), this.f_188607_.get(), blender);
	}

	/**
	 * For each of the 256 columns, takes the top block from the CONTINENTAL heightmap. If that
	 * block is above Y 0, carries the stratos stone tag and lies in a stone forest biome, copies
	 * of it are stacked upward. noiseVal runs from -0.2 to 0.8, so a column gets 0 to 20 blocks.
	 * For example, noise 0.05 gives 0.8-0.3=0.5, and 0.5*24=12 blocks.
	 */
	private void addStoneWalls(RandomState random, ChunkAccess level, BiomeManager manager) {
		TagKey<Block> stratostone = HITCTags.STRATOS_STONE;
		var noiseholder = random.m_224560_(Noises.f_189257_);
		BlockPos chunkWorldPos = level.m_7697_().m_45615_();
		Heightmap.Types heightmap = World.CONTINENTAL;
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				// y is the chunk-local Z offset.
				BlockPos floorPos = chunkWorldPos.m_7918_(x, 0, y);
				// Subtracting one puts floorPos on the top block rather than on the air above it.
				floorPos = floorPos.m_175288_(level.m_5885_(heightmap,
						floorPos.m_123341_(), floorPos.m_123343_()) - 1);
				BlockState floorState = level.m_8055_(floorPos);
				if (floorPos.m_123342_() > 0 &&
						floorState.m_204336_(stratostone)) {
					Holder<Biome> biome = manager.m_204214_(floorPos);
					byte hasStoneWalls = hasStoneWalls(biome);
					if (hasStoneWalls == 0)
						continue;
					double noiseVal = 0.8 -
							Math.min(
									Math.abs(noiseholder.m_75380_(
											floorPos.m_123341_()*1.5, 0, floorPos.m_123343_()*1.5)
										*6),
									1d);
					noiseVal = Math.min(noiseVal, 0.9);
					if (hasStoneWalls == 1) {
						for(int i = 0; i < noiseVal*24; i++) {
							level.m_6978_(
									floorPos.m_6630_(i+1),
									floorState,
									false
								);
						}
					} else {
						for(int i = 0; i < Math.min(noiseVal*18, 14); i++) {
							level.m_6978_(
								floorPos.m_6630_(i+1),
								floorState,
								false
							);
						}
					}
				}
			}
		}
	}

	/**
	 * Only considers columns whose floor lies in Y 1 to 100 and whose biome is midnight crags.
	 * height runs from -2 to 6.8. For example, noiseVal 0 gives height 4 and four nightshale
	 * blocks above the floor. noiseVal 0.5 gives 4-min(7,6)=-2, which sets floor+1 and the floor
	 * block itself to air.
	 */
	private void addCrags(RandomState random, ChunkAccess level, BiomeManager manager) {
		BlockState nightshaleBlock = HITCBlocks.NIGHTSHALE.get().m_49966_();
		BlockState airBlock = Blocks.f_50016_.m_49966_();
		var noiseholder = random.m_224560_(Noises.f_189261_);
		BlockPos chunkWorldPos = level.m_7697_().m_45615_();
		Heightmap.Types heightmap = World.CONTINENTAL;
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				BlockPos floorPos = chunkWorldPos.m_7918_(x, 0, y);
				floorPos = floorPos.m_175288_(level.m_5885_(heightmap,
						floorPos.m_123341_(), floorPos.m_123343_()) - 1);
				if (floorPos.m_123342_() <= 0 ||
						floorPos.m_123342_() > 100) continue;
				Holder<Biome> biome = manager.m_204214_(floorPos);
				if (!hasCrags(biome)) continue;
				double noiseVal = 0.8 -
						Math.min(
								Math.abs(noiseholder.m_75380_(
										floorPos.m_123341_()*1.5, 0, floorPos.m_123343_()*1.5)
									*6),
								1d);
				noiseVal = Math.min(noiseVal, 0.9);
				// A positive height builds upward and a negative height carves.
				double height = 4 - Math.min(noiseVal*14, 6);
				// positive = up, negative = down
				for(int i = 0; i < height; i++) {
					level.m_6978_(
							floorPos.m_6630_(i+1),
							nightshaleBlock,
							false
						);
				}
				for(int i = 0; i > height; i--) {
					BlockPos pos2 = floorPos.m_6630_(i+1);
					// The biome is checked again at each carved position, so carving stays inside
					// crag biomes.
					if(hasCrags(manager.m_204214_(pos2)))
						level.m_6978_(
								pos2,
								airBlock,
								false
							);
				}
			}
		}
	}

	/**
	 * Returns 1 for stone forest and 0 otherwise.
	 */
	private static byte hasStoneWalls(Holder<Biome> biome) {
		return (byte) (biome.m_203565_(HITCBiomes.STONE_FOREST) ? 1 : 0);
	}

	private static boolean hasCrags(Holder<Biome> biome) {
		return biome.m_203565_(HITCBiomes.MIDNIGHT_CRAGS);
	}
}
