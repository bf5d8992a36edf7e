// Stand-in for Minecraft's WeightedPlacedFeature: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class WeightedPlacedFeature {
    public final Holder<PlacedFeature> f_191176_;
    public final float f_191177_;

    public WeightedPlacedFeature(Holder<PlacedFeature> feature, float chance) {
        this.f_191176_ = feature;
        this.f_191177_ = chance;
    }

    public boolean m_226376_(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos pos) {
        return f_191176_.m_203334_().m_226357_(level, generator, random, pos);
    }
}
