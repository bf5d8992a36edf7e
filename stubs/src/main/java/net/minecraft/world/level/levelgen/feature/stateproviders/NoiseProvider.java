// Stand-in for Minecraft's NoiseProvider: only what this mod calls.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class NoiseProvider extends BlockStateProvider {
    final long seed;
    final NormalNoise.NoiseParameters parameters;
    private final NormalNoise noise;
    final float scale;
    final List<BlockState> states;

    public NoiseProvider(long seed, NormalNoise.NoiseParameters parameters, float scale, List<BlockState> states) {
        this.seed = seed;
        this.parameters = parameters;
        this.noise = NormalNoise.m_230504_(RandomSource.m_216335_(seed), parameters);
        this.scale = scale;
        this.states = states;
    }

    @Override
    public BlockState m_213972_(RandomSource random, BlockPos pos) {
        double value = noise.m_75380_(pos.m_123341_() * scale, pos.m_123342_() * scale, pos.m_123343_() * scale);
        double clamped = Math.max(-1.0, Math.min(1.0, value));
        int index = (int) ((clamped + 1.0) / 2.0 * states.size());
        return states.get(Math.min(index, states.size() - 1));
    }
}
