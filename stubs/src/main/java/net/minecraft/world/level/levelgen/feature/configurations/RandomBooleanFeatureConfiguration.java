// Stand-in for Minecraft's RandomBooleanFeatureConfiguration: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class RandomBooleanFeatureConfiguration implements FeatureConfiguration {
    public final Holder<PlacedFeature> f_67859_;
    public final Holder<PlacedFeature> f_67860_;

    public RandomBooleanFeatureConfiguration(Holder<PlacedFeature> featureTrue, Holder<PlacedFeature> featureFalse) {
        this.f_67859_ = featureTrue;
        this.f_67860_ = featureFalse;
    }
}
