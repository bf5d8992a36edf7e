/*
 * Converts stone blocks inside a ball around the origin into their mossy forms wherever
 * MossyStoneBlock.canBeMoss allows it. The placement method walks a cube of offsets and keeps
 * those inside a radius-4 sphere. For each kept spot it asks hasAir whether the spot qualifies,
 * then lets setBlock swap any of six base stones for its mossy counterpart. Both the base states
 * and the mossy states are cached as default states from HITCBlocks when the class loads.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.world.block.MossyStoneBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class MossPatchFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * setBlock compares against these default states by reference, so a block in any other state
     * of the same block does not match.
     */
    private static final BlockState STRATOSTONE = HITCBlocks.STRATOSTONE.get().m_49966_();
    private static final BlockState STRATOSTONE_CHALK = HITCBlocks.STRATOSTONE_CHALK_BLOCK.get().m_49966_();
    private static final BlockState GABBRO = HITCBlocks.GABBRO.get().m_49966_();
    private static final BlockState PERIDOTITE = HITCBlocks.PERIDOTITE.get().m_49966_();
    private static final BlockState JADE = HITCBlocks.JADE.get().m_49966_();
    private static final BlockState NIGHTSHALE = HITCBlocks.NIGHTSHALE.get().m_49966_();

    private static final BlockState MOSSY_STRATOSTONE = HITCBlocks.MOSSY_STRATOSTONE.get().m_49966_();
    private static final BlockState MOSSY_STRATOSTONE_CHALK = HITCBlocks.MOSSY_STRATOSTONE_CHALK.get()
            .m_49966_();
    private static final BlockState MOSSY_GABBRO = HITCBlocks.MOSSY_GABBRO.get().m_49966_();
    private static final BlockState MOSSY_PERIDOTITE = HITCBlocks.MOSSY_PERIDOTITE.get().m_49966_();
    private static final BlockState MOSSY_JADE = HITCBlocks.MOSSY_JADE.get().m_49966_();
    private static final BlockState MOSSY_NIGHTSHALE = HITCBlocks.MOSSY_NIGHTSHALE.get().m_49966_();

    public MossPatchFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    private boolean hasAir(WorldGenLevel worldIn, BlockPos pos) {
        // Delegates entirely to MossyStoneBlock.canBeMoss at the same position.
        return MossyStoneBlock.canBeMoss(worldIn, pos);
    }

    private boolean setBlock(WorldGenLevel worldIn, BlockPos pos) {
        // Each match writes the mossy counterpart with flag value 19. A state that matches none of
        // the six, such as a block that is already mossy, is left untouched.
        BlockState state = worldIn.m_8055_(pos);
        if (state == STRATOSTONE) {
            worldIn.m_7731_(pos, MOSSY_STRATOSTONE, 19);
            return true;
        }
        if (state == GABBRO) {
            worldIn.m_7731_(pos, MOSSY_GABBRO, 19);
            return true;
        }
        if (state == PERIDOTITE) {
            worldIn.m_7731_(pos, MOSSY_PERIDOTITE, 19);
            return true;
        }
        if (state == JADE) {
            worldIn.m_7731_(pos, MOSSY_JADE, 19);
            return true;
        }
        if (state == NIGHTSHALE) {
            worldIn.m_7731_(pos, MOSSY_NIGHTSHALE, 19);
            return true;
        }

        if (state == STRATOSTONE_CHALK) {
            worldIn.m_7731_(pos, MOSSY_STRATOSTONE_CHALK, 19);
        }
        return false;
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos pos = context.m_159777_();
        float radius = 4;

        // loop through x, y, z and keep the positions inside the sphere
        for (int i = (int) (-radius - 1); i < radius; ++i) {
            for (int j = (int) (-radius - 1); j < radius; ++j) {
                for (int k = (int) (-radius - 1); k < radius; ++k) {
                    // Integer squares are compared against the float 16.0: (2,2,2) gives 12 and is
                    // kept, while (3,3,0) gives 18 and is dropped.
                    if (i * i + j * j + k * k <= (radius * radius)) {
                        // generate new position
                        BlockPos newPos = new BlockPos(pos.m_123341_() + i, pos.m_123342_() + j, pos.m_123343_() + k);
                        if (hasAir(level, newPos)) {
                            setBlock(level, newPos);
                        }
                    }
                }
            }
        }

        // Reports success even when no block was converted.
        return true;
    }
}
