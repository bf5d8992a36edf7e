// Stand-in for Minecraft's Explosion: only what this mod calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    @Nullable
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final Level.ExplosionInteraction interaction;

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.interaction = interaction;
    }

    /** Hurts and pushes the entities within twice the radius, the more the closer they are; the blocks are left alone. */
    void explode() {
        double reach = this.radius * 2.0;
        Vec3 center = new Vec3(this.x, this.y, this.z);
        for (Entity entity : this.level.m_45933_(this.source, new AABB(center, center).m_82400_(reach))) {
            double closeness = 1.0 - Math.sqrt(entity.m_20238_(center)) / reach;
            if (closeness <= 0.0) {
                continue;
            }
            entity.m_6469_(entity.m_269291_().explosion(this.source), (float) (closeness * this.radius * 4.0));
            entity.m_20256_(entity.m_20184_().m_82549_(entity.m_20182_().m_82546_(center).m_82541_().m_82490_(closeness)));
        }
    }
}
