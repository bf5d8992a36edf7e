// Stand-in for Minecraft's DiskConfiguration: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.stateproviders.RuleBasedBlockStateProvider;

public record DiskConfiguration(RuleBasedBlockStateProvider f_67618_, BlockPredicate f_224985_, IntProvider f_67619_, int f_67620_) implements FeatureConfiguration {
}
