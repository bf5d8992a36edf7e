package ca.midenex.util;

import net.minecraft.core.Vec3i;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public final class R {

    public static float t(RandomSource random, float center, float deviation) {
        return center - deviation + random.m_188501_() * deviation * 2;
    }

    public static float t(RandomSource random, float deviation) {
        return random.m_188501_() * deviation * 2 - deviation; // [0, 2 * deviation) -> [-deviation, deviation)
    }

    public static double t(RandomSource random, double center, double deviation) {
        return center - deviation + random.m_188500_() * deviation * 2;
    }

    public static double t(RandomSource random, double deviation) {
        return random.m_188500_() * deviation * 2 - deviation; // [0, 2 * deviation) -> [-deviation, deviation)
    }

    public static int t(RandomSource random, int center, int deviation) {
        return center + t(random, deviation);
    }

    public static int t(RandomSource random, int deviation) {
        if (deviation == 0) return 0;
        return random.m_188503_(deviation * 2) - deviation; // [0, 2 * deviation) -> [-deviation, deviation)
    }

    public static Vec3 t(RandomSource random, Vec3 center, Vec3 deviation) {
        return new Vec3(
                t(random, center.f_82479_, deviation.f_82479_),
                t(random, center.f_82480_, deviation.f_82480_),
                t(random, center.f_82481_, deviation.f_82481_)
        );
    }

    public static Vec3 t(RandomSource random, Vec3 deviation) {
        return new Vec3(
                t(random, deviation.f_82479_),
                t(random, deviation.f_82480_),
                t(random, deviation.f_82481_)
        );
    }

    public static Vec3 t(RandomSource random, Vec3 center, double deviation) {
        return new Vec3(
                t(random, center.f_82479_, deviation),
                t(random, center.f_82480_, deviation),
                t(random, center.f_82481_, deviation)
        );
    }

    public static Vec3 tV(RandomSource random, double deviation) {
        return new Vec3(
                t(random, deviation),
                t(random, deviation),
                t(random, deviation)
        );
    }

    public static Vec3i t(RandomSource random, Vec3i center, Vec3i deviation) {
        return new Vec3i(
                t(random, center.m_123341_(), deviation.m_123341_()),
                t(random, center.m_123342_(), deviation.m_123342_()),
                t(random, center.m_123343_(), deviation.m_123343_())
        );
    }

    public static Vec3i t(RandomSource random, Vec3i deviation) {
        return new Vec3i(
                t(random, deviation.m_123341_()),
                t(random, deviation.m_123342_()),
                t(random, deviation.m_123343_())
        );
    }

    public static Vec3i t(RandomSource random, Vec3i center, int deviation) {
        return new Vec3i(
                t(random, center.m_123341_(), deviation),
                t(random, center.m_123342_(), deviation),
                t(random, center.m_123343_(), deviation)
        );
    }

    public static Vec3i tV(RandomSource random, int deviation) {
        return new Vec3i(
                t(random, deviation),
                t(random, deviation),
                t(random, deviation)
        );
    }

}
