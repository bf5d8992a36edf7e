/*
 * Grows a trunk of four blocks per layer that may bend sideways partway up, then adds short
 * vertical branches around its top, each ending in a foliage attachment. m_213934_ lays the
 * footprint under the origin, climbs layer by layer while shifting the column up to j times from
 * layer i on, and finally calls placeBranch for cells around the top. The returned list holds one
 * attachment per placed branch.
 */
package ca.midenex.headintheclouds.world.features.tree;

import ca.midenex.headintheclouds.init.worldgen.HITCFeatures;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

public class WillowTrunkPlacer extends TrunkPlacer {
    public static final Codec<WillowTrunkPlacer> CODEC = RecordCodecBuilder.create((instance) -> {
        return m_70305_(instance).apply(instance, WillowTrunkPlacer::new);
    });


    public WillowTrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    protected TrunkPlacerType<?> m_7362_() {
        return HITCFeatures.WISP_WILLOW_TRUNK_PLACER.get();
    }

    public List<FoliagePlacer.FoliageAttachment> m_213934_(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> trunkProvider, RandomSource random, int height, BlockPos origin, TreeConfiguration config) {
        List<FoliagePlacer.FoliageAttachment> list = Lists.newArrayList();
        BlockPos blockpos = origin.m_7495_();
        m_226169_(level, trunkProvider, random, blockpos, config);
        m_226169_(level, trunkProvider, random, blockpos.m_122029_(), config);
        m_226169_(level, trunkProvider, random, blockpos.m_122019_(), config);
        m_226169_(level, trunkProvider, random, blockpos.m_122019_().m_122029_(), config);
        Direction direction = Direction.Plane.HORIZONTAL.m_235690_(random);
        // Example, height 10 with rolls of 0: i is 6, so bending starts at layer 6, and j allows 2
        // sideways steps.
        int i = height / 2 - random.m_188503_(2) + 1;
        int j = 2 - random.m_188503_(3);
        int x = origin.m_123341_();
        int y = origin.m_123342_();
        int z = origin.m_123343_();
        int x1 = x;
        int z1 = z;
        int top = y + height;

        // Covers layers 0 to height - 2; after the loop x1 and z1 hold the top column that the
        // branches surround.
        for(int i2 = 0; i2 < height - 1; ++i2) {
            if (i2 >= i && j > 0) {
                x1 += direction.m_122429_();
                z1 += direction.m_122431_();
                --j;
                // When a roll of m_188503_(3) gives 0, the bend turns one way or the other for the
                // next step.
                if (random.m_188503_(3) == 0) {
                    direction = random.m_188499_() ? direction.m_122427_() : direction.m_122428_();
                }
            }

            int trunkY = y + i2;
            BlockPos blockpos1 = new BlockPos(x1, trunkY, z1);
            // A layer that fails m_67272_ at its first cell gets no logs, but the shift above has
            // already happened, so a blocked layer does not delay the bend.
            if (TreeFeature.m_67272_(level, blockpos1)) {
                m_226187_(level, trunkProvider, random, blockpos1, config);
                m_226187_(level, trunkProvider, random, blockpos1.m_122029_(), config);
                m_226187_(level, trunkProvider, random, blockpos1.m_122019_(), config);
                m_226187_(level, trunkProvider, random, blockpos1.m_122029_().m_122019_(), config);
            }
        }

        // Visits the 12 cells of the 4 by 4 square that lie outside offsets 0 and 1 on both axes.
        // The z2 = 2 cell ends each x2 column and forces a branch when that column has none yet,
        // so at least four branches form.
        for(int x2 = -1; x2 <= 2; ++x2) {
            boolean gotX = false;

            for(int z2 = -1; z2 <= 2; ++z2) {
                if ((x2 < 0 || x2 > 1 || z2 < 0 || z2 > 1) && this.placeBranch(x1, z1, x2, z2, level, trunkProvider, random, top, config, list, !gotX && z2 == 2)) {
                    gotX = true;
                }
            }
        }

        return list;
    }


    private boolean placeBranch(int x, int z, int offsetX, int offsetZ, LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> trunkProvider, RandomSource random, int height, TreeConfiguration config, List<FoliagePlacer.FoliageAttachment> list, boolean force) {
        if (!force && random.m_188503_(3) == 0) {
            return false;
        } else {
            int i = random.m_188503_(3) + 2;
            int j = random.m_188503_(3) - 1;
            // Raising i to 3 moves the lowest log from top down to top - 1, the same lowest level
            // that j = 0 with i = 2 gives.
            if (j == 1 && i == 2){
                i = 3;
            }
            for(int k = 0; k < i; ++k) {
                m_226187_(level, trunkProvider, random, new BlockPos(x + offsetX, height + j - k, z + offsetZ), config);
            }

            // The attachment sits one block above the branch's highest log at height + j, with
            // radius offset 0.
            list.add(new FoliagePlacer.FoliageAttachment(new BlockPos(x + offsetX, height + j + 1, z + offsetZ), 0, false));
            return true;
        }
    }
}
