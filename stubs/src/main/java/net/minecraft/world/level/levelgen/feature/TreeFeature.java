// Stand-in for Minecraft's TreeFeature: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiConsumer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;

public class TreeFeature extends Feature<TreeConfiguration> {
    public TreeFeature() {
        super(TreeConfiguration.CODEC);
    }

    public static boolean m_67272_(LevelSimulatedReader level, BlockPos pos) {
        return level.m_7433_(pos, state -> state.m_60795_() || state.m_60734_() instanceof LeavesBlock);
    }

    /**
     * Unlike Minecraft's TreeFeature, this stub never checks the free space above the origin
     * against the minimum size before placing, passes the sampled height on as the maximum free
     * height, and skips the leaf-distance update after decorating, so leaves keep the state their
     * provider gave them.
     */
    @Override
    public boolean m_142674_(FeaturePlaceContext<TreeConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();
        TreeConfiguration config = context.m_159778_();
        List<BlockPos> logs = new ArrayList<>();
        List<BlockPos> leaves = new ArrayList<>();
        List<BlockPos> roots = new ArrayList<>();
        BiConsumer<BlockPos, BlockState> logSetter = (pos, state) -> {
            logs.add(pos.m_7949_());
            level.m_7731_(pos, state, 19);
        };
        BiConsumer<BlockPos, BlockState> rootSetter = (pos, state) -> {
            roots.add(pos.m_7949_());
            level.m_7731_(pos, state, 19);
        };
        FoliagePlacer.FoliageSetter leafSetter = (pos, state) -> {
            leaves.add(pos.m_7949_());
            level.m_7731_(pos, state, 19);
        };
        int height = config.trunkPlacer.m_226156_(random);
        int foliageHeight = config.foliagePlacer.m_214116_(random, height, config);
        int foliageRadius = config.foliagePlacer.m_214175_(random, height - foliageHeight);
        BlockPos trunkOrigin = config.rootPlacer.map(placer -> placer.m_225888_(origin, random)).orElse(origin);
        if (trunkOrigin.m_123342_() < level.m_141937_() + 1 || trunkOrigin.m_123342_() + height + 1 > level.m_151558_()) {
            return false;
        }
        config.rootPlacer.ifPresent(placer -> placer.m_213684_(level, rootSetter, random, origin, trunkOrigin, config));
        List<FoliagePlacer.FoliageAttachment> attachments = config.trunkPlacer.m_213934_(level, logSetter, random, height, trunkOrigin, config);
        for (FoliagePlacer.FoliageAttachment attachment : attachments) {
            config.foliagePlacer.m_225613_(level, leafSetter, random, config, height, attachment, foliageHeight, foliageRadius);
        }
        if (!config.decorators.isEmpty()) {
            // The decorators take the first of each list as the lowest (the mod's shelf mushrooms and branches).
            Comparator<BlockPos> byHeight = Comparator.comparingInt(BlockPos::m_123342_);
            logs.sort(byHeight);
            leaves.sort(byHeight);
            roots.sort(byHeight);
            TreeDecorator.Context decoratorContext = new TreeDecorator.Context(level, (pos, state) -> level.m_7731_(pos, state, 19), random, logs, leaves, roots);
            config.decorators.forEach(decorator -> decorator.m_214187_(decoratorContext));
        }
        return !logs.isEmpty() || !leaves.isEmpty();
    }
}
