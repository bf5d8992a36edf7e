// Stand-in for Minecraft's ResetUniversalAngerTargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class ResetUniversalAngerTargetGoal<T extends Mob & NeutralMob> extends Goal {
    private final T mob;
    private final boolean alertOthersOfSameType;

    public ResetUniversalAngerTargetGoal(T mob, boolean alertOthersOfSameType) {
        this.mob = mob;
        this.alertOthersOfSameType = alertOthersOfSameType;
    }

    @Override
    public boolean m_8036_() {
        // Skips Minecraft's universal anger rule check and never alerts others.
        return this.mob.m_21660_() && this.mob.m_5448_() == null;
    }

    @Override
    public void m_8056_() {
        this.mob.m_6925_(null);
        this.mob.m_7870_(0);
    }
}
