// Stand-in for Minecraft's BiasedToBottomInt: only what this mod calls.
package net.minecraft.util.valueproviders;

import com.google.gson.JsonObject;
import net.minecraft.util.RandomSource;

public class BiasedToBottomInt extends IntProvider {
    private final int minInclusive;
    private final int maxInclusive;

    private BiasedToBottomInt(int minInclusive, int maxInclusive) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static BiasedToBottomInt m_146367_(int minInclusive, int maxInclusive) {
        if (maxInclusive < minInclusive) {
            throw new IllegalArgumentException("Max must be at least min, min_inclusive: " + minInclusive + ", max_inclusive: " + maxInclusive);
        }
        return new BiasedToBottomInt(minInclusive, maxInclusive);
    }

    @Override
    public int m_214085_(RandomSource random) {
        return minInclusive + random.m_188503_(random.m_188503_(maxInclusive - minInclusive + 1) + 1);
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
        return o instanceof BiasedToBottomInt p && p.minInclusive == minInclusive && p.maxInclusive == maxInclusive;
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
