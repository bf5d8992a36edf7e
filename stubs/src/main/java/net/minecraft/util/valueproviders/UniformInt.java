// Stand-in for Minecraft's UniformInt: only what this mod calls.
package net.minecraft.util.valueproviders;

import com.google.gson.JsonObject;
import net.minecraft.util.RandomSource;

public class UniformInt extends IntProvider {
    private final int minInclusive;
    private final int maxInclusive;

    private UniformInt(int minInclusive, int maxInclusive) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static UniformInt m_146622_(int minInclusive, int maxInclusive) {
        if (maxInclusive < minInclusive) {
            throw new IllegalArgumentException("Max must be at least min, min_inclusive: " + minInclusive + ", max_inclusive: " + maxInclusive);
        }
        return new UniformInt(minInclusive, maxInclusive);
    }

    @Override
    public int m_214085_(RandomSource random) {
        return random.m_188503_(maxInclusive - minInclusive + 1) + minInclusive;
    }

    @Override
    public int m_142739_() {
        return minInclusive;
    }

    @Override
    public int m_142737_() {
        return maxInclusive;
    }

    @Override
    JsonObject encodeFields() {
        JsonObject out = new JsonObject();
        out.addProperty("min_inclusive", minInclusive);
        out.addProperty("max_inclusive", maxInclusive);
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UniformInt p && p.minInclusive == minInclusive && p.maxInclusive == maxInclusive;
    }

    @Override
    public int hashCode() {
        return 31 * minInclusive + maxInclusive;
    }

    @Override
    public String toString() {
        return "[" + minInclusive + "-" + maxInclusive + "]";
    }
}
