// Stand-in for Minecraft's MoveTowardsRestrictionGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsRestrictionGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;

    public MoveTowardsRestrictionGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        return this.mob.hasRestriction() && !this.mob.isWithinRestriction(this.mob.m_20183_());
    }

    @Override
    public boolean m_8045_() {
        return !this.mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        BlockPos center = this.mob.getRestrictCenter();
        // Heads straight for the exact centre, unlike Minecraft, which picks a random reachable
        // spot towards it.
        this.mob.m_21573_().m_26519_(center.m_123341_() + 0.5, center.m_123342_(), center.m_123343_() + 0.5, this.speedModifier);
    }
}
