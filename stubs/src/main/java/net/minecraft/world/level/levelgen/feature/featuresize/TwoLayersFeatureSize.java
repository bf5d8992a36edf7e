// Stand-in for Minecraft's TwoLayersFeatureSize: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.featuresize;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.OptionalInt;

public class TwoLayersFeatureSize extends FeatureSize {
    /**
     * Never reads or writes min_clipped_height, which Minecraft's codec accepts; the value here is
     * always empty.
     */
    static final Codec<TwoLayersFeatureSize> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.intRange(0, 81).fieldOf("limit").forGetter(size -> size.limit),
            Codec.intRange(0, 16).fieldOf("lower_size").forGetter(size -> size.lowerSize),
            Codec.intRange(0, 16).fieldOf("upper_size").forGetter(size -> size.upperSize)).apply(instance, TwoLayersFeatureSize::new));
    private final int limit;
    private final int lowerSize;
    private final int upperSize;

    public TwoLayersFeatureSize(int limit, int lowerSize, int upperSize) {
        super(OptionalInt.empty());
        this.limit = limit;
        this.lowerSize = lowerSize;
        this.upperSize = upperSize;
    }
}
