/*
 * Carves a pool out of the union of several random ellipsoids inside a 16 by 16 by 8 box above a
 * shifted origin. It first builds a boolean mask, then checks every cell bordering the mask
 * against the world and aborts before writing anything if one fails. After that it fills layers 0
 * to 5 with the fluid state and layers 6 and 7 with AIR, then places barrier blocks around the
 * shape. If the fluid carries the checked fluid tag, it finally places a fixed block on layer 6
 * where the biome test allows. Config supplies the fluid and two barrier providers, defaulting to
 * NEBULOUS_FLUID and AIR.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.init.HITCBlocks;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.material.FluidState;

public class NebulousPool extends Feature<NebulousPool.Config> {
    private static final BlockState AIR = Blocks.f_50627_.m_49966_();

    public NebulousPool() {
        super(Config.CODEC);
    }

    public boolean m_142674_(FeaturePlaceContext<Config> ctx) {
        BlockPos origin = ctx.m_159777_();
        WorldGenLevel level = ctx.m_159774_();
        // Rejects origins within 4 of the level's lower bound value. Together with the shift of
        // the origin by 4 that follows, this keeps the box above that bound.
        if (origin.m_123342_() <= level.m_141937_() + 4) {
            return false;
        } else {
            RandomSource rand = ctx.m_225041_();
            Config config = ctx.m_159778_();
            origin = origin.m_6625_(4);
            // 16 x 16 x 8 volume, indexed as (x * 16 + z) * 8 + y
            boolean[] isPool = new boolean[2048];
            // With a draw in 0 to 3, this unions 4 to 7 ellipsoids.
            int i = rand.m_188503_(4) + 4;

            for(int j = 0; j < i; ++j) {
                // With draws in [0,1), the widths fall between 2 and 4 and the height between 4
                // and 6.
                double widthX = rand.m_188500_() * (double)2.0F + (double)2.0F;
                double height = rand.m_188500_() * (double)2.0F + (double)4.0F;
                double widthZ = rand.m_188500_() * (double)2.0F + (double)2.0F;
                // The centre keeps each ellipsoid one cell inside the box. For example, widthX 2
                // gives centerX between 2 and 14. For centerY, a height of 4 fixes it at 4, and a
                // height of 6 puts it between 3 and 5.
                double centerX = rand.m_188500_() * ((double)16.0F - widthX - (double)2.0F) + (double)1.0F + widthX / (double)2.0F;
                double centerY = rand.m_188500_() * ((double)8.0F - height - (double)4.0F) + (double)2.0F + height / (double)2.0F;
                double centerZ = rand.m_188500_() * ((double)16.0F - widthZ - (double)2.0F) + (double)1.0F + widthZ / (double)2.0F;

                // The outer shell of the box is never marked, so every pool cell has a neighbour
                // inside the box for the border checks.
                for(int x = 1; x < 15; ++x) {
                    for(int z = 1; z < 15; ++z) {
                        for(int y = 1; y < 7; ++y) {
                            double relX = ((double)x - centerX) / (widthX / (double)2.0F);
                            double relY = ((double)y - centerY) / (height / (double)2.0F);
                            double relZ = ((double)z - centerZ) / (widthZ / (double)2.0F);
                            double distance = relX * relX + relY * relY + relZ * relZ;
                            // The comparison is strict, so cells exactly on the surface stay
                            // unmarked. Cells are only ever set to true, which forms the union.
                            if (distance < (double)1.0F) {
                                isPool[(x * 16 + z) * 8 + y] = true;
                            }
                        }
                    }
                }
            }

            // Sampled once, so the whole pool uses one fluid state.
            BlockState fluid = config.fluid().m_213972_(rand, origin);
            
            
            for(int x = 0; x < 16; ++x) {
                for(int z = 0; z < 16; ++z) {
                    for(int y = 0; y < 8; ++y) {
                        // A border cell is unmarked but has at least one of its six neighbours
                        // marked. The bounds guards stop an index from wrapping into a
                        // neighbouring column.
                        boolean isBorder = !isPool[(x * 16 + z) * 8 + y] && (x < 15 && isPool[((x + 1) * 16 + z) * 8 + y] || x > 0 && isPool[((x - 1) * 16 + z) * 8 + y] || z < 15 && isPool[(x * 16 + z + 1) * 8 + y] || z > 0 && isPool[(x * 16 + (z - 1)) * 8 + y] || y < 7 && isPool[(x * 16 + z) * 8 + y + 1] || y > 0 && isPool[(x * 16 + z) * 8 + (y - 1)]);
                        if (isBorder) {
                            BlockState state = level.m_8055_(origin.m_7918_(x, y, z));
                            // In layers 6 and 7 a border state passing this check aborts the whole
                            // placement. No block has been written yet, so the world is unchanged.
                            if (y >= 6 && state.m_278721_()) {
                                return false;
                            }

                            // Below layer 6 a border must pass the second check or already equal
                            // the chosen fluid state.
                            if (y < 6 && !state.m_280296_() && state != fluid) {
                                return false;
                            }
                        }
                    }
                }
            }

            // Layers 0 to 5 receive the fluid and layers 6 and 7 receive AIR.
            for(int y = 0; y < 8; ++y) {
                boolean aboveFluid = y >= 6;
                
                for(int x = 0; x < 16; ++x) {
                    for(int z = 0; z < 16; ++z) {
                        if (isPool[(x * 16 + z) * 8 + y]) {
                            BlockPos pos = origin.m_7918_(x, y, z);
                            if (canReplaceBlock(level.m_8055_(pos))) {
                                level.m_7731_(pos, aboveFluid ? AIR : fluid, 2);
                                if (aboveFluid) {
                                    // Air cells also get a scheduled tick with delay 0 and the
                                    // feature's post-set call.
                                    level.m_186460_(pos, AIR.m_60734_(), 0);
                                    this.m_159739_(level, pos);
                                }
                            }
                        }
                    }
                }
            }
            
            for(int y = 0; y < 8; ++y) {
                // Only layer 7 uses upperBarrier; layers 0 to 6, including the air layer 6, use
                // lowerBarrier. One state is sampled per layer, so each layer's barrier is
                // uniform.
                BlockState barrier = (y > 6 ? config.upperBarrier() : config.lowerBarrier()).m_213972_(rand, origin);
                // Layers below 6 always get a barrier; layers 6 and 7 each get one on a separate
                // coin flip.
                if (!barrier.m_60795_() && (y < 6 || rand.m_188503_(2) != 0)) {
                    for(int x = 0; x < 16; ++x) {
                        for(int z = 0; z < 16; ++z) {
                            if (!isPool[(x * 16 + z) * 8 + y] && (x < 15 && isPool[((x + 1) * 16 + z) * 8 + y] || x > 0 && isPool[((x - 1) * 16 + z) * 8 + y] || z < 15 && isPool[(x * 16 + z + 1) * 8 + y] || z > 0 && isPool[(x * 16 + (z - 1)) * 8 + y] || y < 7 && isPool[(x * 16 + z) * 8 + y + 1] || y > 0 && isPool[(x * 16 + z) * 8 + (y - 1)])) {
                                BlockState state = level.m_8055_(origin.m_7918_(x, y, z));
                                // Only border cells whose state passes the check and lacks the
                                // excluded tag are overwritten.
                                if (state.m_280296_() && !state.m_204336_(BlockTags.f_144288_)) {
                                    BlockPos barrierPos = origin.m_7918_(x, y, z);
                                    level.m_7731_(barrierPos, barrier, 2);
                                    this.m_159739_(level, barrierPos);
                                }
                            }
                        }
                    }
                }
            }

            FluidState fluidState = fluid.m_60819_();
            // Checks only layer 6, the first layer above the fluid, and skips cells whose state
            // carries the tag rejected by canReplaceBlock.
            if (fluidState.m_205070_(FluidTags.f_13131_)) {
                for(int x = 0; x < 16; ++x) {
                    for(int z = 0; z < 16; ++z) {
                        BlockPos pos = origin.m_7918_(x, 6, z);
                        Holder<Biome> holder = level.m_204166_(pos);
                        if (holder.m_203334_().m_47480_(level, pos, false) && canReplaceBlock(level.m_8055_(pos))) {
                            level.m_7731_(pos, Blocks.f_50126_.m_49966_(), 2);
                        }
                    }
                }
            }

            return true;
        }
    }

    /**
     * Any state without the excluded tag counts as replaceable.
     */
    private boolean canReplaceBlock(BlockState state) {
        return !state.m_204336_(BlockTags.f_144287_);
    }

    /**
     * All three codec fields are optional: fluid defaults to NEBULOUS_FLUID and both barriers
     * default to AIR.
     */
    public static record Config(BlockStateProvider fluid, BlockStateProvider upperBarrier, BlockStateProvider lowerBarrier) implements FeatureConfiguration {
        public static final Codec<Config> CODEC = RecordCodecBuilder.create((params) -> {
           return params.group(BlockStateProvider.f_68747_.optionalFieldOf("fluid", BlockStateProvider.m_191382_(HITCBlocks.NEBULOUS_FLUID.get())).forGetter(Config::fluid), BlockStateProvider.f_68747_.optionalFieldOf("upper_barrier", BlockStateProvider.m_191384_(AIR)).forGetter(Config::upperBarrier), BlockStateProvider.f_68747_.optionalFieldOf("lower_barrier", BlockStateProvider.m_191384_(AIR)).forGetter(Config::lowerBarrier)).apply(params, Config::new);
        });

        /**
         * Matches the codec defaults.
         */
        public Config() {
            this(BlockStateProvider.m_191382_(HITCBlocks.NEBULOUS_FLUID.get()), BlockStateProvider.m_191384_(AIR), BlockStateProvider.m_191384_(AIR));
        }

        /**
         * Only the lower barrier is customised; the fluid and upper barrier keep their defaults.
         */
        public Config(BlockStateProvider lowerBarrier) {
            this(BlockStateProvider.m_191382_(HITCBlocks.NEBULOUS_FLUID.get()), BlockStateProvider.m_191384_(AIR), lowerBarrier);
        }
    }

}
