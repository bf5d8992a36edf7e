// Stand-in for Minecraft's HeightProvider: only what this mod calls.
package net.minecraft.world.level.levelgen.heightproviders;

import com.mojang.serialization.Codec;
import host.TypeCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.WorldGenerationContext;

public abstract class HeightProvider {
    /**
     * Only three types here; the game also registers biased_to_bottom, very_biased_to_bottom and
     * weighted_list.
     */
    public static final Codec<HeightProvider> CODEC = new TypeCodec<HeightProvider, Class<?>>(Object::getClass).add("constant", ConstantHeight.class, () -> ConstantHeight.CODEC)
            .add("uniform", UniformHeight.class, () -> UniformHeight.CODEC).add("trapezoid", TrapezoidHeight.class, () -> TrapezoidHeight.CODEC);

    public abstract int m_213859_(RandomSource random, WorldGenerationContext context);
}
