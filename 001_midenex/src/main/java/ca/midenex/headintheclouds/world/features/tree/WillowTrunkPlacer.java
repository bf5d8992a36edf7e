/*
 * Grows a 2x2 trunk that can lean up to two blocks in one random horizontal direction from about
 * mid-height. It then rings the top with short downward branches, each recording a foliage
 * attachment. m_226169_ runs on the 2x2 block below origin before any trunk block is placed. Trunk
 * layers are written only where TreeFeature.m_67267_ accepts the position. The collected
 * attachments are returned as the list.
 */
package ca.midenex.headintheclouds.world.features.tree;

import ca.midenex.headintheclouds.init.HITCFeatures;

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

public class WillowTrunkPlacer extends TrunkPlacer
{
    public static final Codec<WillowTrunkPlacer> CODEC = RecordCodecBuilder.create((builder) ->
    {
        // m_70305_ supplies the three integers, which the constructor forwards unchanged to
        // TrunkPlacer.
        return m_70305_(builder).apply(builder, WillowTrunkPlacer::new);
    });

    public WillowTrunkPlacer(int baseHeight, int heightRandA, int heightRandB)
    {
        super(baseHeight, heightRandA, heightRandB);
    }

    protected TrunkPlacerType<?> m_7362_()
    {
        return HITCFeatures.WISP_WILLOW_TRUNK_PLACER.get();
    }

    public List<FoliagePlacer.FoliageAttachment> m_213934_(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> trunkProvider, RandomSource random, int height, BlockPos origin, TreeConfiguration config)
    {
        List<FoliagePlacer.FoliageAttachment> list = Lists.newArrayList();
        BlockPos blockpos = origin.m_7495_();
        m_226169_(level, trunkProvider, random, blockpos, config);
        m_226169_(level, trunkProvider, random, blockpos.m_122029_(), config);
        m_226169_(level, trunkProvider, random, blockpos.m_122019_(), config);
        m_226169_(level, trunkProvider, random, blockpos.m_122019_().m_122029_(), config);
        Direction direction = Direction.Plane.HORIZONTAL.m_235690_(random);
        // i is the step where leaning starts, and j is how many one-block shifts follow (0 to 2).
        // Height 10 gives i of 5 or 6; with j at 2, the trunk shifts at steps i and i + 1.
        int i = height / 2 - random.m_188503_(2) + 1;
        int j = 2 - random.m_188503_(3);
        int x = origin.m_123341_();
        int y = origin.m_123342_();
        int z = origin.m_123343_();
        int x1 = x;
        int z1 = z;
        // y1 sits two above the last trunk layer, because the loop stops at y + height - 2. Branch
        // blocks start at y1 - 1, and their attachments sit at y1.
        int y1 = y + height;

        for(int i2 = 0; i2 < height - 1; ++i2)
        {
            if (i2 >= i && j > 0)
            {
                x1 += direction.m_122429_();
                z1 += direction.m_122431_();
                --j;
            }

            int j2 = y + i2;
            BlockPos blockpos1 = new BlockPos(x1, j2, z1);
            if (TreeFeature.m_67267_(level, blockpos1))
            {
                m_226187_(level, trunkProvider, random, blockpos1, config);
                m_226187_(level, trunkProvider, random, blockpos1.m_122029_(), config);
                m_226187_(level, trunkProvider, random, blockpos1.m_122019_(), config);
                m_226187_(level, trunkProvider, random, blockpos1.m_122029_().m_122019_(), config);
            }
        }

        // Visits the 4x4 square around the leaned trunk's 2x2 footprint, skipping the four inner
        // cells, so 12 ring cells are offered branches. flag resets for each branchX column. The
        // column's last cell (branchZ 2) is forced when nothing in that column was placed yet, so
        // every one of the four columns gets at least one branch.
        for(int branchX = -1; branchX <= 2; ++branchX)
        {
            boolean flag = false;

            for(int branchZ = -1; branchZ <= 2; ++branchZ)
            {
                if (branchX < 0 || branchX > 1 || branchZ < 0 || branchZ > 1)
                {
                    if (placeBranch(x1, z1, branchX, branchZ, level, trunkProvider, random, y1, config, list, !flag && branchZ == 2))
                    {
                        flag = true;
                    }
                }
            }
        }

        return list;
    }

    private boolean placeBranch(int x, int z, int offsetX, int offsetZ, LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> trunkProvider, RandomSource random, int height, TreeConfiguration config, List<FoliagePlacer.FoliageAttachment> list, boolean force)
    {
        // Unforced cells are skipped one time in three.
        if (random.m_188503_(3) == 0 && !force)
        {
            return false;
        }
        else
        {
            // Length is 2 to 4, laid downward from height - 1. With height 74 and length 3 it
            // fills 73, 72 and 71, and the attachment goes at 74 with foliage height 0 and no
            // double trunk.
            int branchLength = random.m_188503_(3) + 2;

            for(int i = 0; i < branchLength; ++i)
            {
                final int branchY = height - i - 1;
                final BlockPos branchPos = new BlockPos(x + offsetX, branchY, z + offsetZ);
                m_226187_(level, trunkProvider, random, branchPos, config);
            }

            final int branchHeight = 0;
            final boolean branchDoubleTrunk = false;

            final int attachY = height;
            final BlockPos attachPos = new BlockPos(x + offsetX, attachY, z + offsetZ);

            list.add(new FoliagePlacer.FoliageAttachment(attachPos, branchHeight, branchDoubleTrunk));

            return true;
        }
    }
}
