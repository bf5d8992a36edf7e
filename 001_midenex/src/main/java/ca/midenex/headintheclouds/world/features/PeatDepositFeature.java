/*
 * Lays a short stack of roughly circular peat discs, each one higher than the last. The placement
 * method picks a radius of 3 or 4 and a count of 2 or 3 layers. Before each layer it moves a
 * cursor upward, then fills a disc around the cursor through set. set replaces only
 * REPLACABLE_PEAT blocks above y = 1 and mixes some silt in with the peat.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class PeatDepositFeature extends Feature<NoneFeatureConfiguration> {

    private static final BlockState PEAT = HITCBlocks.MARSH_PEAT.get().m_49966_();

    private static final BlockState SILT = HITCBlocks.MARSH_SILT.get().m_49966_();

    private static final TagKey<Block> VALID_BLOCKS = HITCTags.REPLACABLE_PEAT;

    public PeatDepositFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    private void set(WorldGenLevel world, BlockPos pos, RandomSource rand) {
        if (pos.m_123342_() > 1 && world.m_8055_(pos).m_204336_(VALID_BLOCKS)) {
            // A draw of 1 from 0..7 picks SILT, so about 1 block in 8 becomes silt.
            world.m_7731_(pos, rand.m_188503_(8) == 1 ? SILT : PEAT, 2);
        }
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {

        BlockPos pos = context.m_159777_();
        RandomSource rand = context.m_225041_();
        int radius = context.m_225041_().m_188503_(2) + 3;

        int layers = rand.m_188503_(2) + 2;

        BlockPos.MutableBlockPos updatePos = new BlockPos.MutableBlockPos();
        updatePos.m_122190_(pos);
        for (int l = 0; l < layers; l++) {
            // Each step shifts x and z by -1 or 0 and y by 1 or 2, so even the first disc sits
            // above the origin and the stack drifts toward negative x and z.
            updatePos.m_122184_(rand.m_188503_(2) - 1, rand.m_188503_(2) + 1, rand.m_188503_(2) - 1);
            for (int i = -radius; i <= radius; ++i) {
                for (int j = -radius; j <= radius; ++j) {
                    BlockPos newPos = new BlockPos(updatePos.m_123341_() + i, updatePos.m_123342_(), updatePos.m_123343_() + j);
                    // The strict test trims the rim: with radius 3, (2,2) gives 8 and is kept,
                    // while (3,0) gives 9 and is skipped.
                    if (i * i + j * j < (radius * radius)) {
                        set(context.m_159774_(), newPos, rand);
                    }

                }
            }
        }

        // Always reports success.
        return true;
    }

}
