// Stand-in for Minecraft's MoveTowardsTargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsTargetGoal extends Goal {
    protected final PathfinderMob f_25638_;
    protected LivingEntity f_25639_;
    protected double f_25640_;
    protected double f_25641_;
    protected double f_25642_;
    protected final double speedModifier;
    protected final float f_25644_;

    public MoveTowardsTargetGoal(PathfinderMob mob, double speedModifier, float within) {
        this.f_25638_ = mob;
        this.speedModifier = speedModifier;
        this.f_25644_ = within;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        this.f_25639_ = this.f_25638_.m_5448_();
        if (this.f_25639_ == null || this.f_25639_.m_20280_(this.f_25638_) > (double) (this.f_25644_ * this.f_25644_)) {
            return false;
        }
        // Stores the target's exact position, unlike Minecraft, which picks a random reachable
        // spot towards it.
        this.f_25640_ = this.f_25639_.m_20185_();
        this.f_25641_ = this.f_25639_.m_20186_();
        this.f_25642_ = this.f_25639_.m_20189_();
        return true;
    }

    @Override
    public boolean m_8045_() {
        return !this.f_25638_.m_21573_().m_26571_() && this.f_25639_.m_6084_() && this.f_25639_.m_20280_(this.f_25638_) < (double) (this.f_25644_ * this.f_25644_);
    }

    @Override
    public void m_8041_() {
        this.f_25639_ = null;
    }

    @Override
    public void m_8056_() {
        this.f_25638_.m_21573_().m_26519_(this.f_25640_, this.f_25641_, this.f_25642_, this.speedModifier);
    }
}
