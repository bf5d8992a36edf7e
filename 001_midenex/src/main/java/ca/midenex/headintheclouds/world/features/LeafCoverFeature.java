/*
 * Lays a ground-cover patch and then scatters a configured vegetation feature over it. The
 * placement method samples two half-extents from xzRadius, adds one to each, and passes them to
 * placeGroundPatch. placeGroundPatch probes each column of the rectangle for a replaceable block
 * resting on a supporting block and collects the supporting positions. distributeVegetation then
 * tries vegetationFeature one block above each collected position. All steps draw from the same
 * RandomSource in that order, so adding or removing a draw shifts every later result.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.registry.HITCTags;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

public class LeafCoverFeature extends Feature<LeafCoverConfiguration> {

    public LeafCoverFeature() {
        super(LeafCoverConfiguration.CODEC);
    }

    public boolean m_142674_(FeaturePlaceContext<LeafCoverConfiguration> context) {
        WorldGenLevel worldgenlevel = context.m_159774_();
        LeafCoverConfiguration leafCoverConfiguration = context.m_159778_();
        RandomSource randomsource = context.m_225041_();
        BlockPos blockpos = context.m_159777_();
        Predicate<BlockState> predicate = (state) -> {
            return state.m_204336_(leafCoverConfiguration.replaceable);
        };
        int i = leafCoverConfiguration.xzRadius.m_214085_(randomsource) + 1;
        int j = leafCoverConfiguration.xzRadius.m_214085_(randomsource) + 1;
        Set<BlockPos> set = this.placeGroundPatch(worldgenlevel, leafCoverConfiguration, randomsource, blockpos,
                predicate, i, j);
        this.distributeVegetation(context, worldgenlevel, leafCoverConfiguration, randomsource, set);
        // Success depends on the patch alone: a non-empty set returns true even when no vegetation
        // was placed.
        return !set.isEmpty();
    }

    protected Set<BlockPos> placeGroundPatch(WorldGenLevel level, LeafCoverConfiguration config,
            RandomSource random, BlockPos pos, Predicate<BlockState> predicate, int r1, int r2) {
        BlockPos.MutableBlockPos mPos0 = pos.m_122032_();
        BlockPos.MutableBlockPos mPos1 = mPos0.m_122032_();
        Set<BlockPos> set = new HashSet<>();

        for (int i = -r1; i <= r1; ++i) {
            boolean flag = i == -r1 || i == r1;

            for (int j = -r2; j <= r2; ++j) {
                boolean flag1 = j == -r2 || j == r2;
                boolean flag2 = flag || flag1;
                boolean flag3 = flag && flag1;
                // flag3 marks the four corners and flag4 the edge columns that are not corners.
                // Corners are never used. An edge column is kept only when extraEdgeColumnChance
                // is non-zero and the float draw is at or below it: with a chance of 0.3, a draw
                // of 0.25 keeps the column and 0.5 drops it. The draw happens only for edge
                // columns.
                boolean flag4 = flag2 && !flag3;
                // skip corners, edges only by extraEdgeColumnChance
                if (!flag3 && (!flag4
                        || config.extraEdgeColumnChance != 0.0F && !(random.m_188501_() > config.extraEdgeColumnChance))) {
                    mPos0.m_122154_(pos, i, 0, j);

                    // Sinks the probe while it stands in a replaceable block, for at most
                    // verticalRange steps. The next loop then climbs while the probe is in a
                    // non-replaceable block, with the same cap. When both moves fit in range, the
                    // probe lands on the lowest replaceable block above a non-replaceable one.
                    for (int k = 0; level.m_7433_(mPos0, predicate)
                            && k < config.verticalRange; ++k) {
                        mPos0.m_122184_(0, -1, 0);
                    }

                    for (int i1 = 0; level.m_7433_(mPos0, (state) -> {
                        return !predicate.test(state);
                    }) && i1 < config.verticalRange; ++i1) {
                        mPos0.m_122184_(0, 1, 0);
                    }

                    mPos1.m_122154_(mPos0, 0, -1, 0);
                    BlockState blockstate = level.m_8055_(mPos1);
                    // A column counts only if the probe ended in a replaceable block and the block
                    // under it has a sturdy upward face or carries SAFE_LEAF_LITTER. If the climb
                    // ran out of range, the probe is still in a non-replaceable block and the
                    // column is skipped.
                    if (level.m_7433_(mPos0, predicate)
                            && (blockstate.m_60783_(level, mPos1, Direction.UP)
                                    || blockstate.m_204336_(HITCTags.SAFE_LEAF_LITTER))) {
                        // The stored key comes from m_7949_ rather than from mPos1 itself, because
                        // mPos1 is reset for every column.
                        BlockPos blockpos = mPos1.m_7949_();
                        set.add(blockpos);
                    }
                }
            }
        }

        return set;
    }

    protected void distributeVegetation(FeaturePlaceContext<LeafCoverConfiguration> context,
            WorldGenLevel level, LeafCoverConfiguration config, RandomSource random, Set<BlockPos> blocks) {
        for (BlockPos blockpos : blocks) {
            // Each position rolls once against vegetationChance, and a chance of zero skips the
            // draw entirely. The result of placing vegetationFeature is not checked.
            if (config.vegetationChance > 0.0F && random.m_188501_() < config.vegetationChance) {
                config.vegetationFeature.m_203334_().m_226357_(level, context.m_159775_(),
                        random, blockpos.m_7494_());
            }
        }
    }
}
