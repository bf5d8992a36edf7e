// Stand-in for Minecraft's ReplaceSphereConfiguration: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.state.BlockState;

public class ReplaceSphereConfiguration implements FeatureConfiguration {
    public final BlockState f_68024_;
    public final BlockState f_68025_;
    private final IntProvider radius;

    public ReplaceSphereConfiguration(BlockState targetState, BlockState replaceState, IntProvider radius) {
        this.f_68024_ = targetState;
        this.f_68025_ = replaceState;
        this.radius = radius;
    }

    public IntProvider m_160900_() {
        return radius;
    }
}
