// Stand-in for Minecraft's FeatureSize: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.featuresize;

import java.util.OptionalInt;

public abstract class FeatureSize {
    protected final OptionalInt f_68282_;

    public FeatureSize(OptionalInt minClippedHeight) {
        this.f_68282_ = minClippedHeight;
    }
}
