// Stand-in for Minecraft's DiskFeature: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.DiskConfiguration;

public class DiskFeature extends Feature<DiskConfiguration> {
    public DiskFeature() {
        super(DiskConfiguration.CODEC);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<DiskConfiguration> context) {
        DiskConfiguration config = context.m_159778_();
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        int radius = config.f_67619_().m_214085_(context.m_225041_());
        boolean placed = false;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (dx * dx + dz * dz > radius * radius) {
                    continue;
                }
                for (int dy = config.f_67620_(); dy >= -config.f_67620_(); dy--) {
                    BlockPos pos = origin.m_7918_(dx, dy, dz);
                    if (config.f_224985_().test(level, pos)) {
                        level.m_7731_(pos, config.f_67618_().m_225929_(level, context.m_225041_(), pos), 2);
                        placed = true;
                    }
                }
            }
        }
        return placed;
    }
}
