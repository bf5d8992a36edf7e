// Stand-in for Minecraft's UniformFloat: only what this mod calls.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

/**
 * There is no toString override here, unlike Minecraft's class, which prints the bounds as
 * [min-max].
 */
public class UniformFloat extends FloatProvider {
    private final float minInclusive;
    private final float maxExclusive;

    private UniformFloat(float minInclusive, float maxExclusive) {
        this.minInclusive = minInclusive;
        this.maxExclusive = maxExclusive;
    }

    public static UniformFloat m_146605_(float minInclusive, float maxExclusive) {
        if (maxExclusive <= minInclusive) {
            throw new IllegalArgumentException("Max must exceed min");
        }
        return new UniformFloat(minInclusive, maxExclusive);
    }

    @Override
    public float m_214084_(RandomSource random) {
        return minInclusive + random.m_188501_() * (maxExclusive - minInclusive);
    }

    @Override
    public float m_142735_() {
        return minInclusive;
    }

    @Override
    public float m_142734_() {
        return maxExclusive;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UniformFloat u && u.minInclusive == minInclusive && u.maxExclusive == maxExclusive;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(minInclusive) * 31 + Float.hashCode(maxExclusive);
    }
}
