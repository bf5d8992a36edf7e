/*
 * Turns stone blocks in a roughly spherical region around the origin into their mossy
 * counterparts. A fixed map from each stone state to its mossy state drives the swap; snowy stone
 * maps to the mossy block with SNOWY set true. Each position in range is first checked with
 * MossyStoneBlock.canBeMoss. Only states present in the map are then replaced, and placement
 * always reports success.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.world.block.stone.MossyStoneBlock;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class MossPatch extends Feature<NoneFeatureConfiguration> {

    /**
     * Keys are default states and lookup is exact state equality, so a stone block with any other
     * property value is left unchanged. Several keys share one mossy block; for example,
     * STRATOSTONE and SNOWY_STRATOSTONE both map to MOSSY_STRATOSTONE and differ only in SNOWY.
     * The map calls get() on each entry during class initialization, so those entries must be
     * available by then.
     */
    private static final Map<BlockState, BlockState> STONE_TO_MOSSY = new ImmutableMap.Builder<BlockState, BlockState>()
            .put(HITCBlocks.STRATOSTONE.get().m_49966_(), HITCBlocks.MOSSY_STRATOSTONE.get().m_49966_())
            .put(HITCBlocks.SNOWY_STRATOSTONE.get().m_49966_(), HITCBlocks.MOSSY_STRATOSTONE.get().m_49966_().m_61124_(MossyStoneBlock.SNOWY, true))

            .put(HITCBlocks.COBBLED_STRATOSTONE.get().m_49966_(), HITCBlocks.MOSSY_COBBLED_STRATOSTONE.get().m_49966_())

            .put(HITCBlocks.GABBRO.get().m_49966_(), HITCBlocks.MOSSY_GABBRO.get().m_49966_())
            .put(HITCBlocks.SNOWY_GABBRO.get().m_49966_(), HITCBlocks.MOSSY_GABBRO.get().m_49966_().m_61124_(MossyStoneBlock.SNOWY, true))

            .put(HITCBlocks.COARSE_GABBRO.get().m_49966_(), HITCBlocks.MOSSY_COARSE_GABBRO.get().m_49966_())
            .put(HITCBlocks.SNOWY_COARSE_GABBRO.get().m_49966_(), HITCBlocks.MOSSY_COARSE_GABBRO.get().m_49966_().m_61124_(MossyStoneBlock.SNOWY, true))

            .put(HITCBlocks.PERIDOTITE.get().m_49966_(), HITCBlocks.MOSSY_PERIDOTITE.get().m_49966_())
            .put(HITCBlocks.SNOWY_PERIDOTITE.get().m_49966_(), HITCBlocks.MOSSY_PERIDOTITE.get().m_49966_().m_61124_(MossyStoneBlock.SNOWY, true))

            .put(HITCBlocks.COARSE_PERIDOTITE.get().m_49966_(), HITCBlocks.MOSSY_COARSE_PERIDOTITE.get().m_49966_())
            .put(HITCBlocks.SNOWY_COARSE_PERIDOTITE.get().m_49966_(), HITCBlocks.MOSSY_COARSE_PERIDOTITE.get().m_49966_().m_61124_(MossyStoneBlock.SNOWY, true))

            .put(HITCBlocks.JADE_BLOCK.get().m_49966_(), HITCBlocks.MOSSY_JADE_BLOCK.get().m_49966_())

            .put(HITCBlocks.NIGHTSHALE.get().m_49966_(), HITCBlocks.MOSSY_NIGHTSHALE.get().m_49966_())
            .put(HITCBlocks.SERPENTINITE.get().m_49966_(), HITCBlocks.MOSSY_SERPENTINITE.get().m_49966_())
            .build();

    public MossPatch() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    /**
     * The decision rests entirely on MossyStoneBlock.canBeMoss.
     */
    private boolean hasAir(WorldGenLevel world, BlockPos pos) {
        return MossyStoneBlock.canBeMoss(world, pos);
    }

    /**
     * Returns false and leaves the block untouched when its state is not a key of the map.
     */
    private boolean setBlock(WorldGenLevel world, BlockPos pos) {
        BlockState blockstate = world.m_8055_(pos);
        if (!STONE_TO_MOSSY.containsKey(blockstate)) {
            return false;
        } else {
            world.m_7731_(pos, STONE_TO_MOSSY.get(blockstate), 19);
            return true;
        }
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel world = ctx.m_159774_();
        BlockPos center = ctx.m_159777_();

        float r1 = 4;

        // Each axis runs from -5 to 3. Offset -4 can be reached but +4 cannot, and -5 always fails
        // the distance test.
        for (int x = (int) (-r1 - 1); x < r1; x++) {
            for (int y = (int) (-r1 - 1); y < r1; y++) {
                for (int z = (int) (-r1 - 1); z < r1; z++) {
                    // The test is inclusive. For example, (2,2,2) gives 12, within 16, so it
                    // passes, while (3,3,0) gives 18 and fails.
                    if (x * x + y * y + z * z <= r1 * r1) {
                        BlockPos newPos = new BlockPos(center.m_123341_() + x, center.m_123342_() + y,
                                center.m_123343_() + z);

                        if (this.hasAir(world, newPos)) {
                            // The result of setBlock is ignored; success does not depend on
                            // whether anything changed.
                            this.setBlock(world, newPos);
                        }
                    }
                }
            }
        }

        return true;
    }

}
