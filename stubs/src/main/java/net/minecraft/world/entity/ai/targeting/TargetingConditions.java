// Stand-in for Minecraft's TargetingConditions: only what this mod calls.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    private boolean testInvisible = true;
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    public static TargetingConditions m_148352_() {
        return new TargetingConditions(true);
    }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_26893_() {
        this.checkLineOfSight = false;
        return this;
    }

    public TargetingConditions m_148355_() {
        this.testInvisible = false;
        return this;
    }

    public TargetingConditions m_26888_(Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public boolean test(LivingEntity source, LivingEntity target) {
        if (source == target || !target.m_6084_()) {
            return false;
        }
        if (this.selector != null && !this.selector.test(target)) {
            return false;
        }
        if (source == null) {
            return true;
        }
        if (this.isCombat && (!source.m_6779_(target) || source.m_7307_(target))) {
            return false;
        }
        // Range is not scaled by the target's visibility, unlike Minecraft when testInvisible is
        // set, so invisible or sneaking targets count at full range.
        if (this.range > 0.0 && source.m_20280_(target) > this.range * this.range) {
            return false;
        }
        return !this.checkLineOfSight || !(source instanceof Mob mob) || mob.m_21574_().m_148306_(target);
    }
}
