package ca.midenex.headintheclouds.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Direction;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

/**
 * A spire's size, material, direction, placement predicate and tip setting. All six codec keys are
 * required when decoding.
 */
public record StoneSpireConfiguration(IntProvider height, IntProvider radius, BlockStateProvider state,
        Direction direction, BlockPredicate allowedPlacement, boolean prioritizeTip) implements FeatureConfiguration {
    /**
     * The record field "state" is stored under the key "provider", so data files must use that
     * name.
     */
    public static final Codec<StoneSpireConfiguration> CODEC = RecordCodecBuilder.create(codec -> {
        return codec.group(
                        IntProvider.f_146532_.fieldOf("height").forGetter(StoneSpireConfiguration::height),
                        IntProvider.f_146532_.fieldOf("radius").forGetter(StoneSpireConfiguration::radius),
                        BlockStateProvider.f_68747_.fieldOf("provider").forGetter(StoneSpireConfiguration::state),
                        Direction.f_175356_.fieldOf("direction").forGetter(StoneSpireConfiguration::direction),
                        BlockPredicate.f_190392_.fieldOf("allowed_placement").forGetter(StoneSpireConfiguration::allowedPlacement),
                        Codec.BOOL.fieldOf("prioritize_tip").forGetter(StoneSpireConfiguration::prioritizeTip))
                .apply(codec, StoneSpireConfiguration::new);
    });

    /**
     * Points up, uses the f_190393_ predicate and does not prioritize the tip. Only height, radius
     * and material vary.
     */
    public static StoneSpireConfiguration simple(IntProvider height, IntProvider radius, BlockStateProvider material) {
        return new StoneSpireConfiguration(height, radius, material, Direction.UP, BlockPredicate.f_190393_, false);
    }
}
