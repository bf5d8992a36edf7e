/*
 * Adds sideways log branches to the trunk of a generated tree, between a lower bound set by
 * minimum and the bottom of the foliage. Log list indexes serve as heights above the first log,
 * chances rise with height, and no two branches in a row point the same way.
 */
package ca.midenex.headintheclouds.world.features.tree;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.worldgen.HITCFeatures;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

public class TreeBranchDecorator extends TreeDecorator {
    public static final Codec<TreeBranchDecorator> CODEC = RecordCodecBuilder.create(codec -> codec.group(
            Codec.floatRange(0, 1).fieldOf("probability").forGetter(config -> config.probability),
            Codec.floatRange(0, 1).fieldOf("minimum").forGetter(config -> config.minimum)
    ).apply(codec, TreeBranchDecorator::new));

    protected final float probability;
    protected final float minimum;

    public TreeBranchDecorator(float probability, float minimum) {
        this.probability = probability;
        this.minimum = minimum;
    }

    protected TreeDecoratorType<?> m_6663_() {
        return HITCFeatures.TREE_BRANCH_DECORATOR.get();
    }

    @Override
    public void m_214187_(Context context) {
        RandomSource random = context.m_226067_();

        List<BlockPos> leaves = context.m_226069_();
        List<BlockPos> logs = context.m_226068_();

        // With leaves, the bound is one below the first leaf but at least one above the first log,
        // for example first log 64 and first leaf 70 give 69; without leaves it is 1 to 3 above
        // the first log, capped at the last log's y.
        int leavesBottom = !leaves.isEmpty() ?
                Math.max(leaves.get(0).m_123342_() - 1, logs.get(0).m_123342_() + 1) :
                Math.min(logs.get(0).m_123342_() + 1 + random.m_188503_(3), logs.get(logs.size() - 1).m_123342_());

        int logsBottom = !logs.isEmpty() ? logs.get(0).m_123342_() : -1;

        if (logsBottom == -1 || leavesBottom <= logsBottom)
            return;

        // Example: leavesBottom 69, logsBottom 64 and 10 logs give max 5; minimum 0.4 gives min 2
        // and range 3.
        int max = Math.min(leavesBottom - logsBottom, logs.size() - 1);
        int min = (int) (max * this.minimum);
        int range = max - min;

        if (range <= 0)
            return;

        Direction previousDir = Direction.UP;

        for (int y = min; y <= max; y++) {
            BlockPos trunkpos = logs.get(y);

            // chance can exceed 1 near the top, for example y 5 over range 3 is about 1.67, so
            // probability 0.9 makes the threshold about 0.5.
            float chance = (float) y / range;

            if (random.m_188501_() >= this.probability * chance * 0.333f)
                continue;

            Direction branchDir = Direction.m_235672_(random);

            // Avoid two branches in a row pointing the same way
            if (branchDir == previousDir) {
                // After skipping a repeat, previousDir is reset, so the next level accepts any
                // direction.
                previousDir = Direction.UP;
                continue;
            }

            previousDir = branchDir;

            BlockPos sidePos = trunkpos.m_7918_(branchDir.m_122429_(), 0, branchDir.m_122431_());

            // The branch log is set only where the context accepts the side position, and its axis
            // follows the branch direction.
            if (context.m_226059_(sidePos))
                context.m_226061_(sidePos, HITCBlocks.BLOSSIE_LOG.get().m_49966_().m_61124_(BlockStateProperties.f_61365_, branchDir.m_122434_()));
        }
    }
}
