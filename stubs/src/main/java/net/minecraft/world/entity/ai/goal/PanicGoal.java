// Stand-in for Minecraft's PanicGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends Goal {
    protected final PathfinderMob f_25684_;
    protected final double speedModifier;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.f_25684_ = mob;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        return this.f_25684_.m_21188_() != null || this.f_25684_.m_6060_();
    }

    @Override
    public void m_8056_() {
        // Picks a spot within five blocks at the mob's own height, without Minecraft's freezing
        // check or its search for water when burning.
        double x = this.f_25684_.m_20185_() + this.f_25684_.m_217043_().m_188503_(11) - 5;
        double z = this.f_25684_.m_20189_() + this.f_25684_.m_217043_().m_188503_(11) - 5;
        this.f_25684_.m_21573_().m_26519_(x, this.f_25684_.m_20186_(), z, this.speedModifier);
    }

    @Override
    public boolean m_8045_() {
        return !this.f_25684_.m_21573_().m_26571_();
    }
}
