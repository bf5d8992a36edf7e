// Stand-in for Minecraft's BiasedToBottomInt: only what this mod calls.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class BiasedToBottomInt extends RangeInt {
    private BiasedToBottomInt(int minInclusive, int maxInclusive) {
        super(minInclusive, maxInclusive);
    }

    public static BiasedToBottomInt m_146367_(int minInclusive, int maxInclusive) {
        return new BiasedToBottomInt(minInclusive, maxInclusive);
    }

    @Override
    public int m_214085_(RandomSource random) {
        return minInclusive + random.m_188503_(random.m_188503_(maxInclusive - minInclusive + 1) + 1);
    }
}
