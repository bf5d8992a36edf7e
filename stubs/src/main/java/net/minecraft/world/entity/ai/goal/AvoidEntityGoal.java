// Stand-in for Minecraft's AvoidEntityGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob mob;
    private final Class<T> avoidClass;
    private final float maxDist;
    private final double walkSpeedModifier;
    private final double sprintSpeedModifier;
    protected T toAvoid;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeedModifier, double sprintSpeedModifier) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Takes the first living match in the box; Minecraft picks the nearest one it can see.
        List<T> near = this.mob.m_9236_().m_6443_(this.avoidClass, this.mob.m_20191_().m_82377_(this.maxDist, 3.0, this.maxDist), LivingEntity::m_6084_);
        this.toAvoid = near.isEmpty() ? null : near.get(0);
        return this.toAvoid != null;
    }

    @Override
    public boolean m_8045_() {
        return !this.mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        double dx = this.mob.m_20185_() - this.toAvoid.m_20185_();
        double dz = this.mob.m_20189_() - this.toAvoid.m_20189_();
        double length = Math.max(Math.sqrt(dx * dx + dz * dz), 1.0E-4);
        // Speed is chosen once here; Minecraft rechecks the 49 limit each tick.
        double speed = this.mob.m_20280_(this.toAvoid) < 49.0 ? this.sprintSpeedModifier : this.walkSpeedModifier;
        this.mob.m_21573_().m_26519_(this.mob.m_20185_() + dx / length * 8.0, this.mob.m_20186_(), this.mob.m_20189_() + dz / length * 8.0, speed);
    }

    @Override
    public void m_8041_() {
        this.toAvoid = null;
    }
}
