/*
 * Walks all 256 columns of the 16 by 16 area from the feature origin and finds the surface with
 * the motion-blocking heightmap. For each column it asks the biome whether the surface block
 * should freeze to ice and whether the spot above it may take snow. Laid snow also turns the
 * ground under it snowy: through the Snowy interface when the block has it, and through the SNOWY
 * property otherwise.
 */
package ca.midenex.headintheclouds.world.features;

import ca.midenex.headintheclouds.world.block.Snowy;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowyDirtBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * The top-layer freeze of the Stratos: over the whole chunk it freezes cold water and lays snow
 * where the biome snows, and turns the block under new snow into its snowy form, the mod's Snowy
 * blocks included.
 */
public class StratosSnowAndFreezeFeature extends Feature<NoneFeatureConfiguration> {

    public StratosSnowAndFreezeFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        BlockPos.MutableBlockPos top = new BlockPos.MutableBlockPos();
        BlockPos.MutableBlockPos below = new BlockPos.MutableBlockPos();
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                int px = origin.m_123341_() + x;
                int pz = origin.m_123343_() + z;
                // top is the first free block above the highest motion-blocking block, so below is
                // that surface block itself.
                top.m_122178_(px, level.m_6924_(Heightmap.Types.MOTION_BLOCKING, px, pz), pz);
                below.m_122178_(px, top.m_123342_() - 1, pz);
                Biome biome = level.m_204166_(top).m_203334_();
                // Passing false drops the edge-of-water requirement; flag 2 sends the change to
                // clients without neighbour updates.
                if (biome.m_47480_(level, below, false)) {
                    level.m_7731_(below, Blocks.f_50126_.m_49966_(), 2);
                }
                if (biome.m_47519_(level, top)) {
                    level.m_7731_(top, Blocks.f_50125_.m_49966_(), 2);
                    BlockState ground = level.m_8055_(below);
                    // ground is read after the snow is placed; a Snowy block chooses its own
                    // snowed state, and other blocks only get SNOWY set when they have it.
                    if (ground.m_60734_() instanceof Snowy snowy) {
                        level.m_7731_(below, snowy.getSnowed(ground), 2);
                    } else if (ground.m_61138_(SnowyDirtBlock.f_56637_)) {
                        level.m_7731_(below, ground.m_61124_(SnowyDirtBlock.f_56637_, true), 2);
                    }
                }
            }
        }
        // Reports success whether or not any block changed.
        return true;
    }
}
