// Stand-in for Minecraft's Mth: only what this mod calls.
package net.minecraft.util;

import java.util.UUID;
import java.util.function.IntPredicate;

public class Mth {
    /**
     * Exact Math.sin here, while Minecraft's version of this method reads a 65536-entry lookup
     * table, so results differ slightly.
     */
    public static float m_14031_(float value) {
        return (float) Math.sin(value);
    }

    /**
     * Exact Math.cos here, while Minecraft's version uses the same lookup table as its sine.
     */
    public static float m_14089_(float value) {
        return (float) Math.cos(value);
    }

    public static float m_14116_(float value) {
        return (float) Math.sqrt(value);
    }

    public static int m_14143_(float value) {
        return (int) Math.floor(value);
    }

    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }

    public static int m_14167_(float value) {
        return (int) Math.ceil(value);
    }

    public static float m_14207_(float value) {
        return value * value;
    }

    public static int m_14040_(int value) {
        return Math.abs(value);
    }

    public static int m_14042_(int a, int b) {
        return Math.floorDiv(a, b);
    }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int m_14045_(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static boolean m_14033_(float a, float b) {
        return Math.abs(b - a) < 1.0E-5F;
    }

    public static int m_14205_(double value) {
        return value == 0.0 ? 0 : value > 0.0 ? 1 : -1;
    }

    public static int m_144944_(int value) {
        return value * value;
    }

    public static double m_144952_(double value) {
        return value * value;
    }

    /**
     * Exact Math.atan2 here, while Minecraft's version of this method computes its own
     * approximation.
     */
    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static float m_14189_(float delta, float start, float end) {
        float diff = (end - start) % 360.0F;
        if (diff >= 180.0F) diff -= 360.0F;
        if (diff < -180.0F) diff += 360.0F;
        return start + delta * diff;
    }

    public static double m_144851_(double value, double fromMin, double fromMax, double toMin, double toMax) {
        double t = (value - fromMin) / (fromMax - fromMin);
        return t < 0 ? toMin : t > 1 ? toMax : m_14139_(t, toMin, toMax);
    }

    public static int m_14159_(int r, int g, int b) {
        return (r << 16) + (g << 8) + b;
    }

    public static int m_14159_(float r, float g, float b) {
        return m_14159_(m_14143_(r * 255.0F), m_14143_(g * 255.0F), m_14143_(b * 255.0F));
    }

    public static int m_14049_(int from, int to, IntPredicate test) {
        int low = from;
        int high = to;
        while (low < high) {
            int mid = low + (high - low) / 2;
            if (test.test(mid)) {
                high = mid;
            } else {
                low = mid + 1;
            }
        }
        return low;
    }

    public static float m_216283_(RandomSource random, float min, float max) {
        return min + random.m_188501_() * (max - min);
    }

    public static double m_216263_(RandomSource random, double min, double max) {
        return min + random.m_188500_() * (max - min);
    }

    public static int m_216287_(RandomSource random, int min, int max) {
        return min + random.m_188503_(max - min + 1);
    }

    public static UUID m_14002_() {
        return m_216261_(RandomSource.m_216327_());
    }

    public static UUID m_216261_(RandomSource random) {
        long most = random.m_188505_() & -61441L | 16384L;
        long least = random.m_188505_() & 4611686018427387903L | Long.MIN_VALUE;
        return new UUID(most, least);
    }
}
