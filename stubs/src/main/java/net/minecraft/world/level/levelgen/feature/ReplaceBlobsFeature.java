// Stand-in for Minecraft's ReplaceBlobsFeature: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.ReplaceSphereConfiguration;

/**
 * Replaces exact target states in a sphere at the origin; Minecraft searches down for the target
 * block, then fills a Manhattan-distance blob.
 */
public class ReplaceBlobsFeature extends Feature<ReplaceSphereConfiguration> {
    public ReplaceBlobsFeature() {
        super(ReplaceSphereConfiguration.CODEC);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<ReplaceSphereConfiguration> context) {
        ReplaceSphereConfiguration config = context.m_159778_();
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        int radius = config.m_160900_().m_214085_(context.m_225041_());
        boolean placed = false;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos pos = origin.m_7918_(dx, dy, dz);
                    if (dx * dx + dy * dy + dz * dz <= radius * radius && level.m_8055_(pos) == config.f_68024_) {
                        level.m_7731_(pos, config.f_68025_, 3);
                        placed = true;
                    }
                }
            }
        }
        return placed;
    }
}
