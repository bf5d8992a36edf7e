// Stand-in for Minecraft's TwoLayersFeatureSize: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.featuresize;

import java.util.OptionalInt;

public class TwoLayersFeatureSize extends FeatureSize {
    public TwoLayersFeatureSize(int limit, int lowerSize, int upperSize) {
        super(OptionalInt.empty());
    }
}
