/*
 * Holds the settings for the soil-based choice: two placed features and the block state that
 * selects between them. CODEC reads and writes them under the keys feature_true, feature_false and
 * soil. All three keys are required, and CODEC builds instances through the constructor in that
 * order.
 */
package ca.midenex.headintheclouds.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class SoilSelectedBlockConfiguration implements FeatureConfiguration {
    public static final Codec<SoilSelectedBlockConfiguration> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(PlacedFeature.f_191773_.fieldOf("feature_true").forGetter((condConfig) -> {
            return condConfig.featureTrue;
        }), PlacedFeature.f_191773_.fieldOf("feature_false").forGetter((condConfig) -> {
            return condConfig.featureFalse;
        }), BlockState.f_61039_.fieldOf("soil").forGetter((condConfig) -> {
            return condConfig.soilType;
        })).apply(instance, SoilSelectedBlockConfiguration::new);
    });
    public final Holder<PlacedFeature> featureTrue;
    public final Holder<PlacedFeature> featureFalse;
    public final BlockState soilType;

    public SoilSelectedBlockConfiguration(Holder<PlacedFeature> featureTrue, Holder<PlacedFeature> featureFalse, BlockState soilType) {
        this.featureTrue = featureTrue;
        this.featureFalse = featureFalse;
        this.soilType = soilType;
    }

    /**
     * Joins the m_191781_ streams of both placed features, true branch first, so both branches are
     * reported whatever soil is found.
     */
    public Stream<ConfiguredFeature<?, ?>> m_7817_() {
        return Stream.concat((this.featureTrue.m_203334_()).m_191781_(), (this.featureFalse.m_203334_()).m_191781_());
    }
}
