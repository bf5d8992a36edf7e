// Stand-in for Minecraft's AirAndWaterRandomPos: only what this mod calls.
package net.minecraft.world.entity.ai.util;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class AirAndWaterRandomPos {
    /**
     * Always returns a point here with no block check; Minecraft's version can return null.
     */
    public static Vec3 m_148357_(PathfinderMob mob, int horizontalRange, int verticalRange, int yOffset, double dirX, double dirZ, double maxAngle) {
        RandomSource random = mob.m_217043_();
        double angle = Math.atan2(dirZ, dirX) + (2.0 * random.m_188500_() - 1.0) * maxAngle;
        double distance = Math.sqrt(random.m_188500_()) * horizontalRange;
        double y = mob.m_20186_() + random.m_188503_(2 * verticalRange + 1) - verticalRange + yOffset;
        return new Vec3(mob.m_20185_() + Math.cos(angle) * distance, y, mob.m_20189_() + Math.sin(angle) * distance);
    }
}
