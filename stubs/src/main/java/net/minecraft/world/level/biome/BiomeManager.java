// Stand-in for Minecraft's BiomeManager: only what this mod calls.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public class BiomeManager {
    private final NoiseBiomeSource noiseBiomeSource;

    public BiomeManager(NoiseBiomeSource noiseBiomeSource) {
        this.noiseBiomeSource = noiseBiomeSource;
    }

    public Holder<Biome> m_204214_(BlockPos pos) {
        // A plain shift by 2, without the seeded jitter Minecraft applies between quart cells.
        return noiseBiomeSource.m_203495_(pos.m_123341_() >> 2, pos.m_123342_() >> 2, pos.m_123343_() >> 2);
    }

    public Holder<Biome> m_204210_(int quartX, int quartY, int quartZ) {
        return noiseBiomeSource.m_203495_(quartX, quartY, quartZ);
    }

    public interface NoiseBiomeSource {
        Holder<Biome> m_203495_(int quartX, int quartY, int quartZ);
    }
}
