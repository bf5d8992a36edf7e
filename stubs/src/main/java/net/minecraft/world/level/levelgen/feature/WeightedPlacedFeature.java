// Stand-in for Minecraft's WeightedPlacedFeature: only what this mod calls.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class WeightedPlacedFeature {
    public static final Codec<WeightedPlacedFeature> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            PlacedFeature.f_191773_.fieldOf("feature").forGetter(feature -> feature.f_191176_),
            Codec.floatRange(0.0F, 1.0F).fieldOf("chance").forGetter(feature -> feature.f_191177_)).apply(instance, WeightedPlacedFeature::new));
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
