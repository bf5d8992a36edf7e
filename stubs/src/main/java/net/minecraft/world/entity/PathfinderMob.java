// Stand-in for Minecraft's PathfinderMob: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Nothing here sets the radius, so every position passes; in Minecraft restrictTo sets one.
 */
public abstract class PathfinderMob extends Mob {
    private BlockPos restrictCenter = BlockPos.f_121853_;
    private float restrictRadius = -1.0F;

    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public boolean hasRestriction() {
        return this.restrictRadius != -1.0F;
    }

    public BlockPos getRestrictCenter() {
        return this.restrictCenter;
    }

    public boolean isWithinRestriction(BlockPos pos) {
        if (!this.hasRestriction()) {
            return true;
        }
        double dx = pos.m_123341_() - this.restrictCenter.m_123341_();
        double dy = pos.m_123342_() - this.restrictCenter.m_123342_();
        double dz = pos.m_123343_() - this.restrictCenter.m_123343_();
        return dx * dx + dy * dy + dz * dz < this.restrictRadius * this.restrictRadius;
    }
}
