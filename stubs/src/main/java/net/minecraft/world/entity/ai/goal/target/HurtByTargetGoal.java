// Stand-in for Minecraft's HurtByTargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.List;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.AABB;

public class HurtByTargetGoal extends TargetGoal {
    protected final Class<?>[] f_26036_;
    private boolean alertSameType;
    private LivingEntity lastAttacker;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.f_26036_ = toIgnoreDamage;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = this.f_26135_.m_21188_();
        // Compares the attacker itself where Minecraft compares the hurt timestamp, so a new hit
        // from the same attacker cannot restart the goal.
        if (attacker == null || attacker == this.lastAttacker) {
            return false;
        }
        for (Class<?> ignored : this.f_26036_) {
            if (ignored.isAssignableFrom(attacker.getClass())) {
                return false;
            }
        }
        return this.f_26135_.m_6779_(attacker);
    }

    /**
     * The argument is ignored, so no mob type is left out of the alert.
     */
    public HurtByTargetGoal m_26044_(Class<?>... reinforcementTypes) {
        this.alertSameType = true;
        return this;
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26135_.m_21188_());
        this.f_26137_ = this.f_26135_.m_5448_();
        this.lastAttacker = this.f_26135_.m_21188_();
        if (this.alertSameType) {
            this.m_26047_();
        }
        super.m_8056_();
    }

    protected void m_26047_() {
        double range = this.m_7623_();
        AABB area = AABB.m_82333_(this.f_26135_.m_20182_()).m_82377_(range, 10.0, range);
        List<? extends Mob> mobs = this.f_26135_.m_9236_().m_6443_(this.f_26135_.getClass(), area, EntitySelector.f_20408_);
        for (Mob mob : mobs) {
            if (mob != this.f_26135_ && mob.m_5448_() == null && !mob.m_7307_(this.f_26135_.m_21188_())) {
                this.m_5766_(mob, this.f_26135_.m_21188_());
            }
        }
    }

    protected void m_5766_(Mob mob, LivingEntity target) {
        mob.m_6710_(target);
    }
}
