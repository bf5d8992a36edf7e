/*
 * Holds the tuning values for a stone wall feature, together with the codec that reads them from
 * data. Every key is required and bounded, so data with a missing key or an out-of-range value
 * fails to decode.
 */
package ca.midenex.headintheclouds.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class StoneWallConfiguration implements FeatureConfiguration {

    /**
     * Ranges are inclusive: wall_radius 1 to 10, wall_clumpiness 0 to 10, wall_bendiness 0 to 1,
     * max_iterations and height 1 to 32, max_depth and max_height 1 to 16. apply passes the fields
     * in group order, so the constructor parameters must keep exactly this order.
     */
    public static final Codec<StoneWallConfiguration> CODEC = RecordCodecBuilder.create(codec -> {
        return codec
                        .group(
                                Codec.floatRange(1, 10).fieldOf("wall_radius").forGetter(config -> config.wallRadius),
                                Codec.floatRange(0, 10).fieldOf("wall_clumpiness").forGetter(config -> config.wallClumpiness),
                                Codec.floatRange(0, 1).fieldOf("wall_bendiness").forGetter(config -> config.wallBendiness),
                                Codec.intRange(1, 32).fieldOf("max_iterations").forGetter(config -> config.maxIterations),
                                Codec.intRange(1, 32).fieldOf("height").forGetter(config -> config.height),
                                Codec.intRange(1, 16).fieldOf("max_depth").forGetter(config -> config.maxDepth),
                                Codec.intRange(1, 16).fieldOf("max_height").forGetter(config -> config.maxHeight))
                        .apply(codec, StoneWallConfiguration::new);
    });

    public final float wallRadius;
    public final float wallClumpiness;
    public final float wallBendiness;
    public final int maxIterations;
    public final int height;
    public final int maxDepth;
    public final int maxHeight;


    /**
     * Fields are assigned by name, so the different order of the assignments below has no effect;
     * only the parameter order matters to the codec.
     */
    public StoneWallConfiguration(float wallRadius, float wallClumpiness, float wallBendiness, int maxIterations, int height, int maxDepth, int maxHeight) {
        this.wallRadius = wallRadius;
        this.wallClumpiness = wallClumpiness;
        this.wallBendiness = wallBendiness;
        this.maxDepth = maxDepth;
        this.maxIterations = maxIterations;
        this.height = height;
        this.maxHeight = maxHeight;
    }

}
