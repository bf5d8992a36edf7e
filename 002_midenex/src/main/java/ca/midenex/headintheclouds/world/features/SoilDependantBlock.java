/*
 * Chooses between two placed features based on the block at a position derived from the origin. If
 * that state equals the configured soil state, featureTrue runs; otherwise featureFalse runs. The
 * chosen feature's placement result is returned as this feature's result. Config requires all
 * three fields, and its override lists the configured features of both branches.
 */
package ca.midenex.headintheclouds.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class SoilDependantBlock extends Feature<SoilDependantBlock.Config> {

    public SoilDependantBlock() {
        super(Config.CODEC);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<Config> ctx) {
        Config config = ctx.m_159778_();

        // Only one position is tested; nothing else around the origin affects the choice.
        boolean soilFound = check(ctx.m_159777_().m_7495_(), ctx.m_159774_(), config);

        Holder<PlacedFeature> feature = soilFound ? config.featureTrue() : config.featureFalse();
        // The chosen feature runs at the unmodified origin with the same level and random source.
        return feature.m_203334_().m_226357_(ctx.m_159774_(), ctx.m_159775_(), ctx.m_225041_(), ctx.m_159777_());
    }

    private boolean check(BlockPos pos, WorldGenLevel world, Config config) {
        // The comparison is on the whole state, so soil whose property values differ from the
        // configured state does not match and featureFalse runs.
        return config.soilType() == world.m_8055_(pos);
    }

    public static record Config(Holder<PlacedFeature> featureTrue, Holder<PlacedFeature> featureFalse,
            BlockState soilType) implements FeatureConfiguration {

        public static final Codec<Config> CODEC = RecordCodecBuilder.create((source) -> {
            return source
                    .group(PlacedFeature.f_191773_.fieldOf("feature_true").forGetter(Config::featureTrue),
                            PlacedFeature.f_191773_.fieldOf("feature_false").forGetter(Config::featureFalse),
                            BlockState.f_61039_.fieldOf("soil").forGetter(Config::soilType))
                    .apply(source, Config::new);
        });

        @Override
        public Stream<ConfiguredFeature<?, ?>> m_7817_() {
            return Stream.concat(this.featureTrue.m_203334_().m_191781_(),
                    this.featureFalse.m_203334_().m_191781_());
        }

    }

}
