// Stand-in for Minecraft's NoiseBasedChunkGenerator: only what this mod calls.
package net.minecraft.world.level.levelgen;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import java.util.OptionalInt;
import java.util.function.Predicate;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.blending.Blender;
import org.apache.commons.lang3.mutable.MutableObject;

public class NoiseBasedChunkGenerator extends ChunkGenerator {
    protected final Holder<NoiseGeneratorSettings> f_64318_;
    protected final Supplier<Aquifer.FluidPicker> f_188607_;

    public NoiseBasedChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings) {
        super(biomeSource);
        this.f_64318_ = settings;
        // Every position gets the sea-level status with the settings' default fluid, unlike
        // Minecraft's picker, which returns a lava status at y -54 for positions below the lower
        // of -54 and the sea level.
        this.f_188607_ = Suppliers.memoize(() -> {
            NoiseGeneratorSettings generatorSettings = settings.m_203334_();
            Aquifer.FluidStatus status = new Aquifer.FluidStatus(generatorSettings.seaLevel(), generatorSettings.defaultFluid());
            return (x, y, z) -> status;
        });
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        // This stub throws, unlike Minecraft's generator, which returns its own codec.
        throw new UnsupportedOperationException("Only the mod's own generator has a codec here");
    }

    public NoiseChunk m_224256_(ChunkAccess chunk, StructureManager structures, Blender blender, RandomState randomState) {
        // This stub passes the beardifier marker and never reads the structure manager, so
        // structures do not alter the density; Minecraft's generator builds a beardifier from the
        // structures in the chunk.
        return new NoiseChunk(16 / f_64318_.m_203334_().f_64439_().m_189213_(), randomState, chunk.m_7697_().m_45604_(), chunk.m_7697_().m_45605_(),
                f_64318_.m_203334_().f_64439_().m_224530_(chunk), DensityFunctions.BeardifierMarker.INSTANCE, f_64318_.m_203334_(), f_188607_.get(), blender);
    }

    protected OptionalInt m_224239_(LevelHeightAccessor level, RandomState randomState, int x, int z, @Nullable MutableObject<NoiseColumn> column,
            @Nullable Predicate<BlockState> stoppingState) {
        // This stub always returns empty and leaves the column unfilled; Minecraft's method
        // samples the noise column and reports the height that stoppingState selects.
        return OptionalInt.empty();
    }

    /** Fills the chunk from the noise, cell by cell as the noise chunk interpolates: solid where the density is positive (the settings' default block), else air or fluid. */
    public void fillFromNoise(RandomState randomState, StructureManager structures, ChunkAccess chunk) {
        NoiseSettings noise = f_64318_.m_203334_().f_64439_().m_224530_(chunk);
        int width = noise.m_189213_();
        int height = noise.m_189212_();
        int cellsXZ = 16 / width;
        int minCellY = Math.floorDiv(noise.f_158688_(), height);
        BlockState defaultBlock = f_64318_.m_203334_().f_64440_();
        NoiseChunk noiseChunk = chunk.m_223012_(c -> m_224256_(c, structures, Blender.m_190153_(), randomState));
        int minX = chunk.m_7697_().m_45604_();
        int minZ = chunk.m_7697_().m_45605_();
        noiseChunk.m_188791_();
        for (int cellX = 0; cellX < cellsXZ; cellX++) {
            noiseChunk.m_188749_(cellX);
            for (int cellZ = 0; cellZ < cellsXZ; cellZ++) {
                for (int cellY = noise.f_64508_() / height - 1; cellY >= 0; cellY--) {
                    noiseChunk.m_188810_(cellY, cellZ);
                    for (int dy = height - 1; dy >= 0; dy--) {
                        int y = (minCellY + cellY) * height + dy;
                        noiseChunk.m_209191_(y, (double) dy / height);
                        for (int dx = 0; dx < width; dx++) {
                            int x = minX + cellX * width + dx;
                            noiseChunk.m_209230_(x, (double) dx / width);
                            for (int dz = 0; dz < width; dz++) {
                                int z = minZ + cellZ * width + dz;
                                noiseChunk.m_209241_(z, (double) dz / width);
                                BlockState state = noiseChunk.m_209247_();
                                chunk.m_6978_(new BlockPos(x, y, z), state == null ? defaultBlock : state, false);
                            }
                        }
                    }
                }
            }
        }
        noiseChunk.m_209248_();
    }

    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structures, RandomState randomState, ChunkAccess chunk) {
        BiomeManager biomeManager = new BiomeManager((x, y, z) -> level.m_204166_(new BlockPos(x << 2, y << 2, z << 2)));
        Registry<Biome> biomes = level.m_9598_().<Biome>m_6632_(Registries.f_256952_).orElseThrow();
        m_224261_(chunk, new WorldGenerationContext(this, level), randomState, structures, biomeManager, biomes, Blender.m_190153_());
    }

    public void m_224261_(ChunkAccess chunk, WorldGenerationContext context, RandomState randomState, StructureManager structures,
            BiomeManager biomeManager, Registry<Biome> biomes, Blender blender) {
        NoiseChunk noiseChunk = chunk.m_223012_(c -> m_224256_(c, structures, blender, randomState));
        NoiseGeneratorSettings settings = f_64318_.m_203334_();
        randomState.m_224580_().m_224648_(randomState, biomeManager, biomes, settings.f_209354_(), context, chunk, noiseChunk, settings.f_188871_());
    }

    public NoiseGeneratorSettings settings() {
        return f_64318_.m_203334_();
    }

    public Climate.Sampler sampler() {
        NoiseRouter router = f_64318_.m_203334_().noiseRouter();
        return new Climate.Sampler(router.temperature(), router.vegetation(), router.continents(), router.erosion(), router.depth(), router.ridges());
    }
}
