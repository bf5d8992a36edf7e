// Stand-in for Minecraft's RandomPatchFeature: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;

public class RandomPatchFeature extends Feature<RandomPatchConfiguration> {
    public RandomPatchFeature() {
        super(RandomPatchConfiguration.CODEC);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
        RandomPatchConfiguration config = context.m_159778_();
        RandomSource random = context.m_225041_();
        BlockPos origin = context.m_159777_();
        WorldGenLevel level = context.m_159774_();
        int placed = 0;
        int xz = config.f_191302_() + 1;
        int y = config.f_191303_() + 1;
        for (int i = 0; i < config.f_191301_(); i++) {
            BlockPos pos = origin.m_7918_(random.m_188503_(xz) - random.m_188503_(xz), random.m_188503_(y) - random.m_188503_(y), random.m_188503_(xz) - random.m_188503_(xz));
            if (config.f_191304_().m_203334_().m_226357_(level, context.m_159775_(), random, pos)) {
                placed++;
            }
        }
        return placed > 0;
    }
}
