// Stand-in for Minecraft's RuleBasedBlockStateProvider: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public record RuleBasedBlockStateProvider(BlockStateProvider fallback, List<Rule> rules) {
    public static final Codec<RuleBasedBlockStateProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockStateProvider.f_68747_.fieldOf("fallback").forGetter(RuleBasedBlockStateProvider::fallback),
            Rule.CODEC.listOf().fieldOf("rules").forGetter(RuleBasedBlockStateProvider::rules)).apply(instance, RuleBasedBlockStateProvider::new));

    public BlockState m_225929_(WorldGenLevel level, RandomSource random, BlockPos pos) {
        for (Rule rule : rules) {
            if (rule.ifTrue().test(level, pos)) {
                return rule.then().m_213972_(random, pos);
            }
        }
        return fallback.m_213972_(random, pos);
    }

    public record Rule(BlockPredicate ifTrue, BlockStateProvider then) {
        static final Codec<Rule> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                BlockPredicate.f_190392_.fieldOf("if_true").forGetter(Rule::ifTrue),
                BlockStateProvider.f_68747_.fieldOf("then").forGetter(Rule::then)).apply(instance, Rule::new));
    }
}
