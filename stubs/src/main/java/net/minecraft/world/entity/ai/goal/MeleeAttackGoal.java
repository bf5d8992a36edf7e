// Stand-in for Minecraft's MeleeAttackGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    protected double f_25541_;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.f_25540_ = mob;
        this.f_25541_ = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.f_25540_.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = this.f_25540_.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        }
        return this.followingTargetEvenIfNotSeen || !this.f_25540_.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        this.f_25540_.m_21573_().m_5624_(this.f_25540_.m_5448_(), this.f_25541_);
        this.ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        this.f_25540_.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.f_25540_.m_5448_();
        if (target == null) {
            return;
        }
        this.f_25540_.m_21563_().m_24960_(target, 30.0F, 30.0F);
        // Re-paths to the target on every tick, whereas Minecraft's goal waits a recalculation
        // delay of several ticks between path updates.
        this.f_25540_.m_21573_().m_5624_(target, this.f_25541_);
        this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
        this.m_6739_(target, this.f_25540_.m_20280_(target));
    }

    protected void m_6739_(LivingEntity target, double distanceToTarget) {
        double reach = this.f_25540_.m_20205_() * 2.0F * this.f_25540_.m_20205_() * 2.0F + target.m_20205_();
        if (distanceToTarget <= reach && this.ticksUntilNextAttack <= 0) {
            this.ticksUntilNextAttack = this.m_186073_(20);
            // Hits without first swinging the main hand, which Minecraft's goal does before the
            // attack.
            this.f_25540_.m_7327_(target);
        }
    }
}
