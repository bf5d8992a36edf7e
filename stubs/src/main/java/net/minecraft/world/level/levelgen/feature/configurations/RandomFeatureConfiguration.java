// Stand-in for Minecraft's RandomFeatureConfiguration: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.WeightedPlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class RandomFeatureConfiguration implements FeatureConfiguration {
    public static final Codec<RandomFeatureConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            WeightedPlacedFeature.CODEC.listOf().fieldOf("features").forGetter(config -> config.f_67855_),
            PlacedFeature.f_191773_.fieldOf("default").forGetter(config -> config.f_67856_)).apply(instance, RandomFeatureConfiguration::new));
    public final List<WeightedPlacedFeature> f_67855_;
    public final Holder<PlacedFeature> f_67856_;

    public RandomFeatureConfiguration(List<WeightedPlacedFeature> features, Holder<PlacedFeature> defaultFeature) {
        this.f_67855_ = features;
        this.f_67856_ = defaultFeature;
    }
}
