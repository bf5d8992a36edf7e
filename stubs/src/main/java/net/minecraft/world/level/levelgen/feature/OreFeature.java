// Stand-in for Minecraft's OreFeature: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class OreFeature extends Feature<OreConfiguration> {
    public OreFeature() {
        super(OreConfiguration.CODEC);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
        OreConfiguration config = context.m_159778_();
        RandomSource random = context.m_225041_();
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        // This fills a ball of at most size blocks, unlike the game's stretched vein, and it
        // discards no blocks exposed to air.
        double radius = Math.cbrt(config.f_67839_) / 2.0 + 0.5;
        int range = (int) Math.ceil(radius);
        int placed = 0;
        for (int dx = -range; dx <= range; dx++) {
            for (int dy = -range; dy <= range; dy++) {
                for (int dz = -range; dz <= range; dz++) {
                    if (placed >= config.f_67839_ || dx * dx + dy * dy + dz * dz > radius * radius) {
                        continue;
                    }
                    BlockPos pos = origin.m_7918_(dx, dy, dz);
                    BlockState current = level.m_8055_(pos);
                    for (OreConfiguration.TargetBlockState target : config.f_161005_) {
                        if (target.f_161032_.m_213865_(current, random)) {
                            level.m_7731_(pos, target.f_161033_, 2);
                            placed++;
                            break;
                        }
                    }
                }
            }
        }
        return placed > 0;
    }
}
