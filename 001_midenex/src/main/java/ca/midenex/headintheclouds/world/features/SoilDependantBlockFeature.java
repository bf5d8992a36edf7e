/*
 * Places one of two configured features at the origin, chosen by the block directly below it, and
 * returns that feature's own placement result.
 */
package ca.midenex.headintheclouds.world.features;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

public class SoilDependantBlockFeature extends Feature<SoilSelectedBlockConfiguration> {

    public SoilDependantBlockFeature() {
        super(SoilSelectedBlockConfiguration.CODEC);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<SoilSelectedBlockConfiguration> context) {
        SoilSelectedBlockConfiguration config = context.m_159778_();
        boolean flag = check(context.m_159777_().m_7495_(), context.m_159774_(), config);
        return (flag ? config.featureTrue : config.featureFalse).m_203334_().m_226357_(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_());
    }

    private boolean check(BlockPos pos, WorldGenLevel level, SoilSelectedBlockConfiguration config) {
        // Compares states by reference, so the block below must match soilType in every property,
        // not just in block type.
        return config.soilType == level.m_8055_(pos);
    }
}
