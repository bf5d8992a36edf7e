// Stand-in for Minecraft's DiskConfiguration: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.stateproviders.RuleBasedBlockStateProvider;

public record DiskConfiguration(RuleBasedBlockStateProvider f_67618_, BlockPredicate f_224985_, IntProvider f_67619_, int f_67620_) implements FeatureConfiguration {
    public static final Codec<DiskConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RuleBasedBlockStateProvider.CODEC.fieldOf("state_provider").forGetter(DiskConfiguration::f_67618_),
            BlockPredicate.f_190392_.fieldOf("target").forGetter(DiskConfiguration::f_224985_),
            IntProvider.m_146545_(0, 8).fieldOf("radius").forGetter(DiskConfiguration::f_67619_),
            Codec.intRange(0, 4).fieldOf("half_height").forGetter(DiskConfiguration::f_67620_)).apply(instance, DiskConfiguration::new));
}
