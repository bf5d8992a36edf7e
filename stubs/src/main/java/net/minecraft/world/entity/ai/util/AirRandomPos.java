// Stand-in for Minecraft's AirRandomPos: only what this mod calls.
package net.minecraft.world.entity.ai.util;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class AirRandomPos {
    /**
     * Always returns a point here with no block check; Minecraft's version can return null.
     */
    public static Vec3 m_148387_(PathfinderMob mob, int horizontalRange, int verticalRange, int yOffset, Vec3 target, double maxAngle) {
        Vec3 direction = target.m_82492_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_());
        RandomSource random = mob.m_217043_();
        double angle = Math.atan2(direction.f_82481_, direction.f_82479_) + (2.0 * random.m_188500_() - 1.0) * maxAngle;
        double distance = Math.sqrt(random.m_188500_()) * horizontalRange;
        double y = mob.m_20186_() + random.m_188503_(2 * verticalRange + 1) - verticalRange + yOffset;
        return new Vec3(mob.m_20185_() + Math.cos(angle) * distance, y, mob.m_20189_() + Math.sin(angle) * distance);
    }
}
