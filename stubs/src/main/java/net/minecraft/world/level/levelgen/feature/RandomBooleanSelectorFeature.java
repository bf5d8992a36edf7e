// Stand-in for Minecraft's RandomBooleanSelectorFeature: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.RandomBooleanFeatureConfiguration;

public class RandomBooleanSelectorFeature extends Feature<RandomBooleanFeatureConfiguration> {
    public RandomBooleanSelectorFeature() {
        super(RandomBooleanFeatureConfiguration.CODEC);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<RandomBooleanFeatureConfiguration> context) {
        RandomBooleanFeatureConfiguration config = context.m_159778_();
        return (context.m_225041_().m_188499_() ? config.f_67859_ : config.f_67860_).m_203334_()
                .m_226357_(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_());
    }
}
