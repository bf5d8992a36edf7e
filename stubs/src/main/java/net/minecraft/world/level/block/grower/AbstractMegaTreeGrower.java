// Stand-in for Minecraft's AbstractMegaTreeGrower: only what this mod calls.
package net.minecraft.world.level.block.grower;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public abstract class AbstractMegaTreeGrower extends AbstractTreeGrower {
    @Nullable
    protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213566_(RandomSource random);

    @Override
    public boolean m_213817_(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState state, RandomSource random) {
        for (int dx = 0; dx >= -1; dx--) {
            for (int dz = 0; dz >= -1; dz--) {
                if (m_59998_(state, level, pos, dx, dz)) {
                    ResourceKey<ConfiguredFeature<?, ?>> key = m_213566_(random);
                    Holder<ConfiguredFeature<?, ?>> holder = key == null ? null : level.m_9598_().m_255025_(Registries.f_256911_).m_254902_(key).orElse(null);
                    // When the key or its registry entry is missing, the search goes on and may
                    // fall back to the single-tree growth below; the game instead stops and
                    // returns false once a 2×2 is found.
                    if (holder != null) {
                        BlockState air = Blocks.f_50016_.m_49966_();
                        BlockPos corner = pos.m_7918_(dx, 0, dz);
                        level.m_7731_(corner, air, 4);
                        level.m_7731_(corner.m_7918_(1, 0, 0), air, 4);
                        level.m_7731_(corner.m_7918_(0, 0, 1), air, 4);
                        level.m_7731_(corner.m_7918_(1, 0, 1), air, 4);
                        if (holder.m_203334_().m_224953_(level, generator, random, corner.m_7918_(1, 0, 1))) {
                            return true;
                        }
                        level.m_7731_(corner, state, 4);
                        level.m_7731_(corner.m_7918_(1, 0, 0), state, 4);
                        level.m_7731_(corner.m_7918_(0, 0, 1), state, 4);
                        level.m_7731_(corner.m_7918_(1, 0, 1), state, 4);
                        return false;
                    }
                }
            }
        }
        return super.m_213817_(level, generator, pos, state, random);
    }

    public static boolean m_59998_(BlockState state, BlockGetter level, BlockPos pos, int xOffset, int zOffset) {
        Block block = state.m_60734_();
        return level.m_8055_(pos.m_7918_(xOffset, 0, zOffset)).m_60713_(block)
                && level.m_8055_(pos.m_7918_(xOffset + 1, 0, zOffset)).m_60713_(block)
                && level.m_8055_(pos.m_7918_(xOffset, 0, zOffset + 1)).m_60713_(block)
                && level.m_8055_(pos.m_7918_(xOffset + 1, 0, zOffset + 1)).m_60713_(block);
    }
}
