// Stand-in for Minecraft's NoiseBasedCountPlacement: only what this mod calls.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class NoiseBasedCountPlacement extends PlacementModifier {
    static final Codec<NoiseBasedCountPlacement> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("noise_to_count_ratio").forGetter(placement -> placement.noiseToCountRatio),
            Codec.DOUBLE.fieldOf("noise_factor").forGetter(placement -> placement.noiseFactor),
            Codec.DOUBLE.optionalFieldOf("noise_offset", 0.0).forGetter(placement -> placement.noiseOffset)).apply(instance, NoiseBasedCountPlacement::new));
    private static final NormalNoise NOISE = NormalNoise.m_230504_(RandomSource.m_216335_(2345L), new NormalNoise.NoiseParameters(0, 1.0));
    private final int noiseToCountRatio;
    private final double noiseFactor;
    private final double noiseOffset;

    private NoiseBasedCountPlacement(int noiseToCountRatio, double noiseFactor, double noiseOffset) {
        this.noiseToCountRatio = noiseToCountRatio;
        this.noiseFactor = noiseFactor;
        this.noiseOffset = noiseOffset;
    }

    public static NoiseBasedCountPlacement m_191731_(int noiseToCountRatio, double noiseFactor, double noiseOffset) {
        return new NoiseBasedCountPlacement(noiseToCountRatio, noiseFactor, noiseOffset);
    }

    @Override
    public Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos) {
        // This samples a NormalNoise, unlike Minecraft, which reads its 2D simplex biome info
        // noise, so counts differ from the game's for the same column.
        double noise = NOISE.m_75380_(pos.m_123341_() / noiseFactor, 0.0, pos.m_123343_() / noiseFactor);
        int count = (int) Math.ceil((noise + noiseOffset) * noiseToCountRatio);
        return IntStream.range(0, Math.max(count, 0)).mapToObj(i -> pos);
    }
}
