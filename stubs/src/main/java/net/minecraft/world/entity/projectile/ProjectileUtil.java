// Stand-in for Minecraft's ProjectileUtil: only what this mod calls.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Vec3 motion = projectile.m_20184_();
        Level level = projectile.m_9236_();
        Vec3 start = projectile.m_20182_();
        Vec3 end = start.m_82549_(motion);
        HitResult hit = level.m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (hit.m_6662_() != HitResult.Type.MISS) {
            end = hit.m_82450_();
        }
        HitResult entityHit = m_150175_(level, projectile, start, end, projectile.m_20191_().m_82369_(motion).m_82400_(1.0), filter, 0.3F);
        return entityHit != null ? entityHit : hit;
    }

    public static EntityHitResult m_150175_(Level level, Entity projectile, Vec3 start, Vec3 end, AABB area, Predicate<Entity> filter, float margin) {
        double best = Double.MAX_VALUE;
        Entity found = null;
        Vec3 foundAt = null;
        for (Entity entity : level.m_6249_(projectile, area, filter)) {
            AABB box = entity.m_20191_().m_82400_(margin);
            var clip = box.m_82371_(start, end);
            if (clip.isPresent()) {
                double dist = start.m_82557_(clip.get());
                if (dist < best) {
                    best = dist;
                    found = entity;
                    foundAt = clip.get();
                }
            }
        }
        return found == null ? null : new EntityHitResult(found, foundAt);
    }

    public static void m_37284_(Entity projectile, float rotationSpeed) {
        Vec3 motion = projectile.m_20184_();
        if (motion.m_82556_() == 0.0) {
            return;
        }
        double horizontal = motion.m_165924_();
        float yRot = (float) (Mth.m_14136_(motion.f_82481_, motion.f_82479_) * (180.0 / Math.PI)) + 90.0F;
        float xRot = (float) (Mth.m_14136_(horizontal, motion.f_82480_) * (180.0 / Math.PI)) - 90.0F;
        // Lerps straight from the old rotation without first shifting it by 360 degrees, so a turn
        // across the ±180 seam sweeps the long way, unlike Minecraft's version.
        projectile.m_146926_(Mth.m_14179_(rotationSpeed, projectile.f_19860_, xRot));
        projectile.m_146922_(Mth.m_14179_(rotationSpeed, projectile.f_19859_, yRot));
    }
}
