// Stand-in for Minecraft's Mth: only what this mod calls.
package net.minecraft.util;

import java.util.UUID;

public class Mth {
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int m_14045_(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static UUID m_216261_(RandomSource random) {
        return new UUID(random.m_188505_(), random.m_188505_());
    }
}
