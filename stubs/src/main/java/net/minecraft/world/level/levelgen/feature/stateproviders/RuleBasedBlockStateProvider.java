// Stand-in for Minecraft's RuleBasedBlockStateProvider: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public record RuleBasedBlockStateProvider(BlockStateProvider fallback, List<Rule> rules) {
    public BlockState m_225929_(WorldGenLevel level, RandomSource random, BlockPos pos) {
        for (Rule rule : rules) {
            if (rule.ifTrue().test(level, pos)) {
                return rule.then().m_213972_(random, pos);
            }
        }
        return fallback.m_213972_(random, pos);
    }

    public record Rule(BlockPredicate ifTrue, BlockStateProvider then) {
    }
}
