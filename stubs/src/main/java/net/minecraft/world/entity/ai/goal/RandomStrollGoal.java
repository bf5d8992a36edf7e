// Stand-in for Minecraft's RandomStrollGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected final double speedModifier;
    protected int interval;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this(mob, speedModifier, 120);
    }

    public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.interval = interval;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Unlike Minecraft, skips the checks for a ridden mob and for how long the mob has gone
        // without acting.
        if (this.mob.m_217043_().m_188503_(this.m_186073_(this.interval)) != 0) {
            return false;
        }
        Vec3 pos = this.getPosition();
        if (pos == null) {
            return false;
        }
        this.wantedX = pos.f_82479_;
        this.wantedY = pos.f_82480_;
        this.wantedZ = pos.f_82481_;
        return true;
    }

    protected Vec3 getPosition() {
        // Offsets up to ten blocks on x and z at the same height, unlike Minecraft's
        // reachable-position search.
        return new Vec3(this.mob.m_20185_() + this.mob.m_217043_().m_188503_(21) - 10, this.mob.m_20186_(), this.mob.m_20189_() + this.mob.m_217043_().m_188503_(21) - 10);
    }

    @Override
    public boolean m_8045_() {
        return !this.mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        this.mob.m_21573_().m_26519_(this.wantedX, this.wantedY, this.wantedZ, this.speedModifier);
    }

    @Override
    public void m_8041_() {
        this.mob.m_21573_().m_26573_();
    }
}
