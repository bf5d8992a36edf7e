// Stand-in for Minecraft's ReplaceSphereConfiguration: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.state.BlockState;

public class ReplaceSphereConfiguration implements FeatureConfiguration {
    public static final Codec<ReplaceSphereConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockState.f_61039_.fieldOf("target").forGetter(config -> config.f_68024_),
            BlockState.f_61039_.fieldOf("state").forGetter(config -> config.f_68025_),
            IntProvider.m_146545_(0, 12).fieldOf("radius").forGetter(config -> config.radius)).apply(instance, ReplaceSphereConfiguration::new));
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
