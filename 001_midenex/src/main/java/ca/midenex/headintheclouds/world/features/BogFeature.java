/*
 * Turns small random rectangles of ground into scattered water cells. The placement method picks a
 * random half-size for each axis and walks every column of the rectangle one block below the
 * origin. It writes WATER only where a dice roll passes and isValid accepts the spot. isValid
 * checks the spot, the block beneath it, the block above it and the four side neighbours, using
 * the REPLACABLE_BOG tag through validBlock and the AIR default state through isAir.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class BogFeature extends Feature<NoneFeatureConfiguration> {

    private static final BlockState WATER = Blocks.f_49990_.m_49966_();

    private static final BlockState AIR = Blocks.f_50016_.m_49966_();

    private static final TagKey<Block> VALID_BLOCKS = HITCTags.REPLACABLE_BOG;

    public BogFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    private boolean validBlock(WorldGenLevel worldIn, BlockPos pos) {
        return worldIn.m_8055_(pos).m_204336_(VALID_BLOCKS);
    }

    private boolean isAir(WorldGenLevel worldIn, BlockPos pos) {
        // Compares by reference against the default air state, so only that exact state counts as
        // air.
        return worldIn.m_8055_(pos) == AIR;
    }

    private boolean isValid(WorldGenLevel worldIn, BlockPos pos) {
        // valid if the current block and the block below are replaceable, the block above
        // is air and the four horizontal neighbours are replaceable too
        if (validBlock(worldIn, pos)) {
            if (!validBlock(worldIn, pos.m_7495_()) || !isAir(worldIn, pos.m_7494_())) {
                return false;
            }
            // validate a 3x3
            for (int i = -1; i <= 1; ++i) {
                for (int j = -1; j <= 1; ++j) {
                    BlockPos newPos = new BlockPos(pos.m_123341_() + i, pos.m_123342_(), pos.m_123343_() + j);
                    // corners and the center are skipped
                    if (Math.abs(i) != Math.abs(j) && !validBlock(worldIn, newPos))
                        return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        // start one block below the origin
        BlockPos pos = context.m_159777_().m_7495_();
        // Each half-size is 2 to 5, so the scanned rectangle spans 5 to 11 blocks per axis; with
        // xS = 3 the x offsets run from -3 to 3.
        int xS = context.m_225041_().m_188503_(4) + 2;
        int zS = context.m_225041_().m_188503_(4) + 2;

        boolean flag = false;
        for (int i = -xS; i <= xS; ++i) {
            for (int j = -zS; j <= zS; ++j) {
                BlockPos newPos = new BlockPos(pos.m_123341_() + i, pos.m_123342_(), pos.m_123343_() + j);
                // The roll passes when the draw in 0..xS*zS-1 exceeds 2, so small patches are
                // sparser: with xS = zS = 2 only 1 draw in 4 passes, and with 5 and 5 it is 22 in
                // 25. Water written here is already in the world when later cells run isValid, so
                // whether their neighbour check accepts that water depends on the REPLACABLE_BOG
                // tag.
                if (context.m_225041_().m_188503_(xS * zS) > 2 && isValid(context.m_159774_(), newPos)) {
                    context.m_159774_().m_7731_(newPos, WATER, 2);
                    flag = true;
                }
            }
        }

        // Reports success only if at least one block became water.
        return flag;
    }

}
