// Stand-in for Minecraft's UniformInt: only what this mod calls.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class UniformInt extends RangeInt {
    private UniformInt(int minInclusive, int maxInclusive) {
        super(minInclusive, maxInclusive);
    }

    public static UniformInt m_146622_(int minInclusive, int maxInclusive) {
        return new UniformInt(minInclusive, maxInclusive);
    }

    @Override
    public int m_214085_(RandomSource random) {
        return random.m_188503_(maxInclusive - minInclusive + 1) + minInclusive;
    }
}
