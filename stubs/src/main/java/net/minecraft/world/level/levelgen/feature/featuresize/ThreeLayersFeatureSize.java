// Stand-in for Minecraft's ThreeLayersFeatureSize: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.featuresize;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.OptionalInt;

public class ThreeLayersFeatureSize extends FeatureSize {
    /**
     * min_clipped_height accepts any integer here; Minecraft's codec limits it to 0 to 80.
     */
    static final Codec<ThreeLayersFeatureSize> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.intRange(0, 80).fieldOf("limit").forGetter(size -> size.limit),
            Codec.intRange(0, 80).fieldOf("upper_limit").forGetter(size -> size.upperLimit),
            Codec.intRange(0, 16).fieldOf("lower_size").forGetter(size -> size.lowerSize),
            Codec.intRange(0, 16).fieldOf("middle_size").forGetter(size -> size.middleSize),
            Codec.intRange(0, 16).fieldOf("upper_size").forGetter(size -> size.upperSize),
            Codec.INT.optionalFieldOf("min_clipped_height", null).forGetter(size -> size.f_68282_.isPresent() ? size.f_68282_.getAsInt() : null))
            .apply(instance, (limit, upperLimit, lowerSize, middleSize, upperSize, min) -> new ThreeLayersFeatureSize(limit, upperLimit, lowerSize, middleSize, upperSize, min == null ? OptionalInt.empty() : OptionalInt.of(min))));
    private final int limit;
    private final int upperLimit;
    private final int lowerSize;
    private final int middleSize;
    private final int upperSize;

    public ThreeLayersFeatureSize(int limit, int upperLimit, int lowerSize, int middleSize, int upperSize, OptionalInt minClippedHeight) {
        super(minClippedHeight);
        this.limit = limit;
        this.upperLimit = upperLimit;
        this.lowerSize = lowerSize;
        this.middleSize = middleSize;
        this.upperSize = upperSize;
    }
}
