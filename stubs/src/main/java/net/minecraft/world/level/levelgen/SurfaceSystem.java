// Stand-in for Minecraft's SurfaceSystem: only what this mod calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class SurfaceSystem {
    private final BlockState defaultBlock;
    private final NormalNoise surfaceNoise;

    public SurfaceSystem(BlockState defaultBlock, long seed) {
        this.defaultBlock = defaultBlock;
        // The game reads this noise from the random state's surface noise. Here it is built from
        // the seed with fixed parameters, so the depths differ from the game's.
        this.surfaceNoise = NormalNoise.m_230504_(net.minecraft.util.RandomSource.m_216335_(seed), new NormalNoise.NoiseParameters(-6, 1.0, 1.0, 1.0));
    }

    /**
     * The biome registry, the legacy-random flag and the noise chunk go unused, and no water
     * height is tracked, although the game's surface pass uses all of these.
     */
    public void m_224648_(RandomState randomState, BiomeManager biomeManager, Registry<Biome> biomes, boolean useLegacyRandom, WorldGenerationContext generationContext,
            ChunkAccess chunk, NoiseChunk noiseChunk, SurfaceRules.RuleSource ruleSource) {
        SurfaceRules.Context context = new SurfaceRules.Context(randomState, biomeManager, chunk, generationContext);
        SurfaceRules.SurfaceRule rule = ruleSource.apply(context);
        int minX = chunk.m_7697_().m_45604_();
        int minZ = chunk.m_7697_().m_45605_();
        for (int dx = 0; dx < 16; dx++) {
            for (int dz = 0; dz < 16; dz++) {
                int x = minX + dx;
                int z = minZ + dz;
                int top = chunk.m_5885_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
                int surfaceDepth = (int) (surfaceNoise.m_75380_(x, 0.0, z) * 2.75 + 3.0);
                int east = chunk.m_5885_(Heightmap.Types.WORLD_SURFACE_WG, Math.min(x + 1, minX + 15), z);
                int south = chunk.m_5885_(Heightmap.Types.WORLD_SURFACE_WG, x, Math.min(z + 1, minZ + 15));
                context.updateXZ(x, z, surfaceDepth, Math.abs(east - top) >= 4 || Math.abs(south - top) >= 4);
                int minY = chunk.m_141937_();
                int[] stoneBelow = new int[Math.max(top - minY, 0)];
                int run = 0;
                for (int y = minY; y < top; y++) {
                    run = chunk.m_8055_(new BlockPos(x, y, z)).m_60795_() ? 0 : run + 1;
                    stoneBelow[y - minY] = run;
                }
                int stoneAbove = 0;
                for (int y = top - 1; y >= minY; y--) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = chunk.m_8055_(pos);
                    if (state.m_60795_() || !state.m_60819_().m_76178_()) {
                        stoneAbove = 0;
                        continue;
                    }
                    stoneAbove++;
                    if (state.m_60713_(defaultBlock.m_60734_())) {
                        context.updateY(stoneAbove, stoneBelow[y - minY], y);
                        BlockState replacement = rule.m_183550_(x, y, z);
                        if (replacement != null) {
                            chunk.m_6978_(pos, replacement, false);
                        }
                    }
                }
            }
        }
    }
}
