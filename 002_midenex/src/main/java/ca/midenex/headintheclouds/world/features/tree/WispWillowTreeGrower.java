/*
 * Chooses the willow feature for a sapling by the block beneath it: a MiryBlock below selects
 * WISP_WILLOW_MIRY and anything else selects WISP_WILLOW, for both the tall and the short mega
 * variants.
 */
package ca.midenex.headintheclouds.world.features.tree;

import ca.midenex.headintheclouds.init.worldgen.HITCConfiguredFeatures;
import ca.midenex.headintheclouds.world.block.soil.MiryBlock;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class WispWillowTreeGrower extends TwoStageMegaTreeGrower {
    /**
     * Set on each m_213817_ call and kept until the next, so the getters reflect the most recent
     * growth attempt.
     */
    private boolean isMiry;

    @Override
    public boolean m_213817_(ServerLevel level, ChunkGenerator chunkGenerator, BlockPos pos, BlockState state, RandomSource random) {
        // Recorded before delegating so the getters see this position's soil if the parent calls
        // them during growth.
        isMiry = level.m_8055_(pos.m_7495_()).m_60734_() instanceof MiryBlock;
        return super.m_213817_(level, chunkGenerator, pos, state, random);
    }

    @Nullable
    @Override
    protected ResourceKey<ConfiguredFeature<?, ?>> getTallMegaConfiguredFeature(RandomSource random) {
        return isMiry ? HITCConfiguredFeatures.WISP_WILLOW_MIRY : HITCConfiguredFeatures.WISP_WILLOW;
    }

    @Nullable
    @Override
    protected ResourceKey<ConfiguredFeature<?, ?>> getShortMegaConfiguredFeature(RandomSource random) {
        return isMiry ? HITCConfiguredFeatures.WISP_WILLOW_MIRY : HITCConfiguredFeatures.WISP_WILLOW;
    }
}
