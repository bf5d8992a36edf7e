// Stand-in for Minecraft's NearestAttackableTargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    protected LivingEntity f_26050_;
    protected TargetingConditions targetConditions;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
        this(mob, targetType, 10, mustSee, false, selector);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob, mustSee, mustReach);
        this.targetType = targetType;
        this.randomInterval = this.m_186073_(randomInterval);
        this.m_7021_(EnumSet.of(Flag.TARGET));
        this.targetConditions = TargetingConditions.m_148352_().m_26883_(this.m_7623_()).m_26888_(selector);
    }

    @Override
    public boolean m_8036_() {
        if (this.randomInterval > 0 && this.f_26135_.m_217043_().m_188503_(this.randomInterval) != 0) {
            return false;
        }
        double range = this.m_7623_();
        this.f_26050_ = null;
        double best = Double.MAX_VALUE;
        for (T candidate : this.f_26135_.m_9236_().m_6443_(this.targetType, this.f_26135_.m_20191_().m_82377_(range, 4.0, range), e -> true)) {
            double dist = candidate.m_20280_(this.f_26135_);
            if (dist < best && this.targetConditions.test(this.f_26135_, candidate)) {
                best = dist;
                this.f_26050_ = candidate;
            }
        }
        return this.f_26050_ != null;
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26050_);
        super.m_8056_();
    }
}
