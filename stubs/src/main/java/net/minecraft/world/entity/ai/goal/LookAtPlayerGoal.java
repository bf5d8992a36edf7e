// Stand-in for Minecraft's LookAtPlayerGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    protected LivingEntity lookAt;
    protected final float lookDistance;
    private final Class<? extends LivingEntity> lookAtType;
    private final float probability;
    private final boolean onlyHorizontal;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this(mob, lookAtType, lookDistance, 0.02F);
    }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        this(mob, lookAtType, lookDistance, probability, false);
    }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability, boolean onlyHorizontal) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        this.probability = probability;
        this.onlyHorizontal = onlyHorizontal;
        this.m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.mob.m_217043_().m_188501_() >= this.probability) {
            return false;
        }
        if (this.mob.m_5448_() != null) {
            this.lookAt = this.mob.m_5448_();
            return true;
        }
        double range = this.lookDistance;
        List<? extends LivingEntity> near = this.mob.m_9236_().m_6443_(this.lookAtType, this.mob.m_20191_().m_82377_(range, 3.0, range), e -> e != this.mob);
        this.lookAt = null;
        double best = Double.MAX_VALUE;
        for (LivingEntity entity : near) {
            double dist = entity.m_20280_(this.mob);
            if (dist < best) {
                best = dist;
                this.lookAt = entity;
            }
        }
        return this.lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        return this.lookAt.m_6084_() && this.mob.m_20280_(this.lookAt) <= this.lookDistance * this.lookDistance && this.lookTime > 0;
    }

    @Override
    public void m_8056_() {
        // Minecraft passes this through adjustedTickDelay, halving it for goals not ticked every
        // tick; here it is not halved.
        this.lookTime = 40 + this.mob.m_217043_().m_188503_(40);
    }

    @Override
    public void m_8041_() {
        this.lookAt = null;
    }

    @Override
    public void m_8037_() {
        if (this.lookAt.m_6084_()) {
            double y = this.onlyHorizontal ? this.mob.m_20188_() : this.lookAt.m_20188_();
            // Fixed speeds 10 and 40; Minecraft uses the mob's own head rotation speed and maximum
            // pitch.
            this.mob.m_21563_().setLookAt(this.lookAt.m_20185_(), y, this.lookAt.m_20189_(), 10.0F, 40.0F);
            this.lookTime--;
        }
    }
}
