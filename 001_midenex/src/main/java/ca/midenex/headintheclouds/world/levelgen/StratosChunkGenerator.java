/*
 * Extends the noise-based generator so that each chunk also gets two noise-shaped surface
 * features: raised or sunken NIGHTSHALE crags in the MIDNIGHT_CRAGS biome and STRATOSTONE walls in
 * the STONE_FOREST biome. m_224261_ sets the order: it builds the noise chunk, runs addCrags,
 * makes the randomState call that takes the biomes, generator settings and noise chunk, then runs
 * addStoneWalls. Both feature methods visit the 16 by 16 columns of the chunk and find each
 * column's top block from the WORLD_SURFACE_WG heightmap. They size each column with the same
 * formula over a NormalNoise sampled at 1.5 times the block x and z.
 */
package ca.midenex.headintheclouds.world.levelgen;

import ca.midenex.headintheclouds.init.HITCBiomes;
import ca.midenex.headintheclouds.init.HITCBlocks;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class StratosChunkGenerator extends NoiseBasedChunkGenerator
{
    /**
     * Decodes the parent's structure fields, then a registry looked up through RegistryOps, the
     * "biome_source" field and the "settings" field, and passes them to the constructor in that
     * order; each getter reads back the field the constructor stored, so encoding writes the
     * values the generator was built with.
     */
    public static final Codec<StratosChunkGenerator> CODEC =
    RecordCodecBuilder.<StratosChunkGenerator>create((instance) -> {
            return NoiseBasedChunkGenerator.m_208005_(instance).and(instance.group(RegistryOps.m_206832_(Registry.f_194568_).forGetter((generator) -> {
                return generator.f_188604_;
            }), BiomeSource.f_47888_.fieldOf("biome_source").forGetter((generator) -> {
                return generator.f_62137_;
            }), NoiseGeneratorSettings.f_64431_.fieldOf("settings").forGetter((generator) -> {
                return generator.f_64318_;
            }))).apply(instance, instance.stable(StratosChunkGenerator::new));
        }
    );

    /**
     * Create a Stratos Chunk Generator
     *  
     * @param structures
     * @param noise
     * @param biomes
     * @param noiseSettings
     */
    public StratosChunkGenerator(Registry<StructureSet> structures, Registry<NormalNoise.NoiseParameters> noise, BiomeSource biomes, Holder<NoiseGeneratorSettings> noiseSettings)
    {
        super(structures, noise, biomes, noiseSettings);
    }

    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk)
    {
        super.m_214194_(level, structureManager, randomState, chunk);
    }

    @Override
    public void m_224261_(ChunkAccess level, WorldGenerationContext context, RandomState randomState, StructureManager structures, BiomeManager biomes, Registry<Biome> biomeRegistry, Blender blender)
    {
        // The noise chunk is built from the chunk here because the randomState call below takes it
        // as an argument.
        NoiseChunk noisechunk = level.m_223012_((chunk) -> {
            return m_224256_(chunk, structures, blender, randomState);
        });
        // Crags go in before the randomState call and walls after it, so that call sees the crag
        // blocks, while the walls test the top block only after it has run.
        addCrags(randomState, level, biomes);
        NoiseGeneratorSettings noisegeneratorsettings = this.f_64318_.m_203334_();
        randomState.m_224580_().m_224648_(randomState, biomes, biomeRegistry, noisegeneratorsettings.f_209354_(), context, level, noisechunk, noisegeneratorsettings.f_188871_());
        addStoneWalls(randomState, level, biomes);
    }

    private void addStoneWalls(RandomState randomState, ChunkAccess level, BiomeManager biomes)
    {
        final Block STONE_BLOCK = HITCBlocks.STRATOSTONE.get();
        final BlockState STONE = STONE_BLOCK.m_49966_();

        final NormalNoise THE_NOISE = randomState.m_224560_(Noises.f_189257_);

        final BlockPos ORIGIN = level.m_7697_().m_45615_();

        for (int x = 0; x < 16; x++)
        {
            for (int z = 0; z < 16; z++)
            {
                BlockPos pos = ORIGIN.m_7918_(x, 0, z);
        
                // The heightmap value is one above the topmost block, so subtracting one moves pos
                // onto that block.
                pos = pos.m_175288_(level.m_5885_(Heightmap.Types.WORLD_SURFACE_WG, pos.m_123341_(), pos.m_123343_()) - 1);

                // Walls rise only from columns whose top block is STRATOSTONE at a height from 1
                // to 100; any other top block skips the column.
                if (pos.m_123342_() > 0 && pos.m_123342_() <= 100 && level.m_8055_(pos).m_60713_(STONE_BLOCK))
                {
                    Optional<ResourceKey<Biome>> biome = biomes.m_204214_(pos).m_203543_();

                    if (biome.isEmpty())
                    {
                        continue;
                    }

                    // hasStoneWalls returns 1 only for STONE_FOREST, so any other biome gives 0
                    // and skips the column.
                    byte wallType = hasStoneWalls(biome.get());

                    if (wallType == 0)
                    {
                        continue;
                    }

                    // The inner min caps the scaled noise magnitude at 1, so height runs from -0.2
                    // for strong noise to 0.8 for noise near zero; a sample of 0.05 scales to 0.3
                    // and gives a height of 0.5.
                    double height = Math.min(0.8 - Math.min(Math.abs(THE_NOISE.m_75380_((double)pos.m_123341_() * 1.5D, 0.0D, (double)pos.m_123343_() * 1.5D) * 6), 1), 0.9);

                    if (wallType == 1) // Stone Forest, taller walls
                    {
                        // Blocks are written from one above the top block upward: height 0.5 gives
                        // 12 blocks, height 0.8 gives 20 (y stays below 19.2), and a height of
                        // zero or below writes none.
                        for (int y = 0; y < height * 24; y++)
                        {
                            level.m_6978_(pos.m_6630_(y + 1), STONE, false);
                        }
                    }
                    else // Lower walls, capped in height
                    {
                        // Height 0.5 gives 9 blocks here, and no column ever gets more than 14.
                        for (int y = 0; y < Math.min(height * 18, 14); y++)
                        {
                            level.m_6978_(pos.m_6630_(y + 1), STONE, false);
                        }
                    }
                }
            }
        }
    }

    private void addCrags(RandomState randomState, ChunkAccess level, BiomeManager biomes)
    {
        final Block STONE_BLOCK = HITCBlocks.NIGHTSHALE.get();
        final BlockState STONE = STONE_BLOCK.m_49966_();
        final BlockState AIR = Blocks.f_50016_.m_49966_();

        final NormalNoise THE_NOISE = randomState.m_224560_(Noises.f_189261_);

        final BlockPos ORIGIN = level.m_7697_().m_45615_();

        for (int x = 0; x < 16; x++)
        {
            for (int z = 0; z < 16; z++)
            {
                BlockPos pos = ORIGIN.m_7918_(x, 0, z);
        
                pos = pos.m_175288_(level.m_5885_(Heightmap.Types.WORLD_SURFACE_WG, pos.m_123341_(), pos.m_123343_()) - 1);

                // Unlike the walls, crags ignore which block is on top and need only a top height
                // of 1 to 100 and the MIDNIGHT_CRAGS biome.
                if (pos.m_123342_() > 0 && pos.m_123342_() <= 100)
                {
                    Optional<ResourceKey<Biome>> biome = biomes.m_204214_(pos).m_203543_();

                    if (biome.isEmpty() || !hasCrags(biome.get()))
                    {
                        continue;
                    }

                    double height = Math.min(0.8 - Math.min(Math.abs(THE_NOISE.m_75380_((double)pos.m_123341_() * 1.5D, 0.0D, (double)pos.m_123343_() * 1.5D) * 6), 1), 0.9);
                    // trueHeight runs from -2 to 6.8: a positive value raises that many NIGHTSHALE
                    // blocks, rounded up, and a negative value digs instead. Height 0 gives 4
                    // raised blocks, while height 0.8 gives 11.2, which the cap cuts to 6, so
                    // trueHeight is -2.
                    double trueHeight = 4 - Math.min(height * 14, 6);

                    for (int y = 0; y < trueHeight; y++)
                    {
                        level.m_6978_(pos.m_6630_(y + 1), STONE, false);
                    }

                    // Runs only when trueHeight is below zero. With -2, y takes 0 and -1, so the
                    // block above the top block and the top block itself become air, leaving a pit
                    // one block deep.
                    for (int y = 0; y > trueHeight; y--)
                    {
                        BlockPos inset = pos.m_6630_(y + 1);

                        if (hasCrags(biomes.m_204214_(inset).m_203543_().get())) // Only create the space if the block we are uncovering is within the crags biome
                        {
                            level.m_6978_(inset, AIR, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the stone wall type of the biome, or 0 if it has no stone walls
     */
    private static byte hasStoneWalls(ResourceKey<Biome> biome)
    {
        return (byte)(biome == HITCBiomes.STONE_FOREST ? 1 : 0);
    }

    /**
     * Does the biome have stone crags
     */
    private static boolean hasCrags(ResourceKey<Biome> biome)
    {
        return biome == HITCBiomes.MIDNIGHT_CRAGS;
    }
}
