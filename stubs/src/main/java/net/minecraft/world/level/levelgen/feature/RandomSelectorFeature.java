// Stand-in for Minecraft's RandomSelectorFeature: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.RandomFeatureConfiguration;

public class RandomSelectorFeature extends Feature<RandomFeatureConfiguration> {
    public RandomSelectorFeature() {
        super(RandomFeatureConfiguration.CODEC);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<RandomFeatureConfiguration> context) {
        RandomFeatureConfiguration config = context.m_159778_();
        RandomSource random = context.m_225041_();
        WorldGenLevel level = context.m_159774_();
        ChunkGenerator generator = context.m_159775_();
        BlockPos pos = context.m_159777_();
        for (WeightedPlacedFeature feature : config.f_67855_) {
            if (random.m_188501_() < feature.f_191177_) {
                return feature.m_226376_(level, generator, random, pos);
            }
        }
        return config.f_67856_.m_203334_().m_226357_(level, generator, random, pos);
    }
}
