// Stand-in for the [min, max] range shared by Minecraft's UniformInt and BiasedToBottomInt: bounds, JSON fields, equality.
package net.minecraft.util.valueproviders;

import com.google.gson.JsonObject;

abstract class RangeInt extends IntProvider {
    final int minInclusive;
    final int maxInclusive;

    RangeInt(int minInclusive, int maxInclusive) {
        // Reversed bounds throw on construction here, while Minecraft checks them only when
        // decoding and reports an error result.
        if (maxInclusive < minInclusive) {
            throw new IllegalArgumentException("Max must be at least min, min_inclusive: " + minInclusive + ", max_inclusive: " + maxInclusive);
        }
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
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
        return o != null && o.getClass() == getClass() && ((RangeInt) o).minInclusive == minInclusive && ((RangeInt) o).maxInclusive == maxInclusive;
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
