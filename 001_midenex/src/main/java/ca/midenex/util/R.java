package ca.midenex.util;

import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public final class R
{
    public static float t( RandomSource rand, float mean, float halfRange )
    {
        return mean - halfRange + rand.m_188501_() * halfRange * 2;
    }

    public static float t( RandomSource rand, float halfRange )
    {
        return t( rand, 0, halfRange );
    }

    public static double t( RandomSource rand, double mean, double halfRange )
    {
        return mean - halfRange + rand.m_188500_() * halfRange * 2;
    }

    public static double t( RandomSource rand, double halfRange )
    {
        return t( rand, 0, halfRange );
    }

    public static int t( RandomSource rand, int mean, int halfRange )
    {
        if ( halfRange == 0 ) return mean;
        return mean - halfRange + rand.m_188503_( halfRange * 2 );
    }

    public static int t( RandomSource rand, int halfRange )
    {
        return t( rand, 0, halfRange );
    }

    public static Vec3 t( RandomSource rand, Vec3 mean, Vec3 halfRange )
    {
        return new Vec3( t( rand, mean.f_82479_, halfRange.f_82479_ ), t( rand, mean.f_82480_, halfRange.f_82480_ ), t( rand, mean.f_82481_, halfRange.f_82481_ ) );
    }

    public static Vec3 t( RandomSource rand, Vec3 halfRange )
    {
        return new Vec3( t( rand, halfRange.f_82479_ ), t( rand, halfRange.f_82480_), t( rand, halfRange.f_82481_ ) );
    }

    public static Vec3 t( RandomSource rand, Vec3 mean, double halfRange )
    {
        return new Vec3( t( rand, mean.f_82479_, halfRange ), t( rand, mean.f_82480_, halfRange ), t( rand, mean.f_82481_, halfRange ) );
    }

    public static Vec3 tV( RandomSource rand, double halfRange )
    {
        return new Vec3( t( rand, halfRange ), t( rand, halfRange ), t( rand, halfRange ) );
    }
}
