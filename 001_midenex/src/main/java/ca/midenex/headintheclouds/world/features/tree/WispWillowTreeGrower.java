/*
 * Chooses which configured tree a wisp willow sapling grows into, switching to the marsh variant
 * based on the biome at the sapling's position. m_213888_ returns null, m_213566_ always gives the
 * regular tree, and getConfiguredMegaFeature decides between the two variants.
 */
package ca.midenex.headintheclouds.world.features.tree;

import ca.midenex.headintheclouds.data.features.HITCConfiguredFeatures;
import ca.midenex.headintheclouds.init.HITCBiomes;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.grower.AbstractMegaTreeGrower;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class WispWillowTreeGrower extends AbstractMegaTreeGrower
{
    protected Holder<? extends ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean largeTree)
    {
        return null;
    }

    @Nullable
    @Override
    protected Holder<? extends ConfiguredFeature<?, ?>> m_213566_(RandomSource random)
    {
        return HITCConfiguredFeatures.WISP_WILLOW_TREE;
    }

    protected Holder<? extends ConfiguredFeature<?, ?>> getConfiguredMegaFeature(ServerLevel level, ChunkGenerator chunkGenerator, BlockPos pos, BlockState state, RandomSource random)
    {
        final Holder<Biome> biome = level.m_204166_(pos);

        // MIDNIGHT_MIRE and MIDNIGHT_CRAGS always give the marsh tree. WILLOW_WETLAND gives it
        // only when random.m_188499_() is true. Every other biome gives WISP_WILLOW_TREE.
        final boolean shouldSpawnDeadTree = biome.m_203425_(key -> key == HITCBiomes.MIDNIGHT_MIRE || key == HITCBiomes.MIDNIGHT_CRAGS)
            || (biome.m_203565_(HITCBiomes.WILLOW_WETLAND) && random.m_188499_());

        return shouldSpawnDeadTree ? HITCConfiguredFeatures.MARSH_WISP_WILLOW_TREE : HITCConfiguredFeatures.WISP_WILLOW_TREE;
    }
}
