// Stand-in for Minecraft's HeightProvider: only what this mod calls.
package net.minecraft.world.level.levelgen.heightproviders;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.WorldGenerationContext;

public abstract class HeightProvider {
    public abstract int m_213859_(RandomSource random, WorldGenerationContext context);
}
