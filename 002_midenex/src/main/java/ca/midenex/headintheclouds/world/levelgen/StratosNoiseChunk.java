/*
 * A noise chunk subclass that adds no behavior of its own: the constructor forwards every argument
 * to NoiseChunk. forChunk derives those arguments from a chunk. The cell count per horizontal axis
 * is 16 divided by the cell width, so a width of 4 gives 4 cells. The chunk position's coordinates
 * become the x and z origin. StratosChunkGenerator uses forChunk for whole chunks and the
 * constructor directly, with one cell, for single-column sampling.
 */
package ca.midenex.headintheclouds.world.levelgen;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public class StratosNoiseChunk extends NoiseChunk {

	public static NoiseChunk forChunk(ChunkAccess cunk, RandomState state, DensityFunctions.BeardifierOrMarker beardefier, NoiseGeneratorSettings settings, 
		Aquifer.FluidPicker fluid, Blender blender) {
		NoiseSettings noisesettings = settings.f_64439_().m_224530_(cunk);
		ChunkPos chunkpos = cunk.m_7697_();
		int j = 16/noisesettings.m_189213_();
		return new StratosNoiseChunk(j, state, chunkpos.m_45604_(), chunkpos.m_45605_(), noisesettings, beardefier, settings, fluid, blender);
	}

	public StratosNoiseChunk(int cellCountXZ, RandomState randomState, int x, int z, NoiseSettings settings,
			DensityFunctions.BeardifierOrMarker beardifier, NoiseGeneratorSettings generatorSettings, Aquifer.FluidPicker fluids, Blender blender) {
		super(cellCountXZ, randomState, x, z, settings, beardifier, generatorSettings, fluids, blender);
	}

}
