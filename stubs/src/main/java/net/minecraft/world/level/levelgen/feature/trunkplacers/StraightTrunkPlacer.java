// Stand-in for Minecraft's StraightTrunkPlacer: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.BiConsumer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;

public class StraightTrunkPlacer extends TrunkPlacer {
    public static final Codec<StraightTrunkPlacer> f_70261_ = RecordCodecBuilder.create(instance -> m_70305_(instance).apply(instance, StraightTrunkPlacer::new));

    public StraightTrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    @Override
    protected TrunkPlacerType<?> m_7362_() {
        return TrunkPlacerType.f_70315_;
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> m_213934_(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> blockSetter, RandomSource random, int height, BlockPos origin, TreeConfiguration config) {
        m_226169_(level, blockSetter, random, origin.m_7495_(), config);
        for (int i = 0; i < height; i++) {
            m_226187_(level, blockSetter, random, origin.m_6630_(i), config);
        }
        return ImmutableList.of(new FoliagePlacer.FoliageAttachment(origin.m_6630_(height), 0, false));
    }
}
