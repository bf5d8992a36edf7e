// Stand-in for Minecraft's LandRandomPos: only what this mod calls.
package net.minecraft.world.entity.ai.util;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
    public static Vec3 m_148492_(PathfinderMob mob, int horizontalRange, int verticalRange, Vec3 target) {
        return towards(mob, horizontalRange, target.f_82479_ - mob.m_20185_(), target.f_82481_ - mob.m_20189_());
    }

    public static Vec3 m_148521_(PathfinderMob mob, int horizontalRange, int verticalRange, Vec3 target) {
        return towards(mob, horizontalRange, mob.m_20185_() - target.f_82479_, mob.m_20189_() - target.f_82481_);
    }

    /**
     * Ignores verticalRange and keeps the mob's height with no ground check; Minecraft searches
     * for standable land and may return null.
     */
    private static Vec3 towards(PathfinderMob mob, int range, double dirX, double dirZ) {
        double length = Math.sqrt(dirX * dirX + dirZ * dirZ);
        if (length < 1.0E-5) {
            return null;
        }
        RandomSource random = mob.m_217043_();
        double distance = 1 + random.m_188503_(Math.max(range, 1));
        double spread = random.m_188500_() - 0.5;
        double x = mob.m_20185_() + (dirX / length - dirZ / length * spread) * distance;
        double z = mob.m_20189_() + (dirZ / length + dirX / length * spread) * distance;
        return new Vec3(Math.floor(x) + 0.5, mob.m_20186_(), Math.floor(z) + 0.5);
    }
}
