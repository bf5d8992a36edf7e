// Stand-in for Minecraft's RandomBooleanFeatureConfiguration: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class RandomBooleanFeatureConfiguration implements FeatureConfiguration {
    public static final Codec<RandomBooleanFeatureConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            PlacedFeature.f_191773_.fieldOf("feature_true").forGetter(config -> config.f_67859_),
            PlacedFeature.f_191773_.fieldOf("feature_false").forGetter(config -> config.f_67860_)).apply(instance, RandomBooleanFeatureConfiguration::new));
    public final Holder<PlacedFeature> f_67859_;
    public final Holder<PlacedFeature> f_67860_;

    public RandomBooleanFeatureConfiguration(Holder<PlacedFeature> featureTrue, Holder<PlacedFeature> featureFalse) {
        this.f_67859_ = featureTrue;
        this.f_67860_ = featureFalse;
    }
}
