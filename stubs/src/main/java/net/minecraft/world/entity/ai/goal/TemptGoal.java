// Stand-in for Minecraft's TemptGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

public class TemptGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final Ingredient items;
    private final boolean canScare;
    protected Player player;
    private int calmDown;

    public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        this.canScare = canScare;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.calmDown > 0) {
            this.calmDown--;
            return false;
        }
        this.player = null;
        double best = 100.0;
        for (Player candidate : this.mob.m_9236_().m_6907_()) {
            double dist = candidate.m_20280_(this.mob);
            if (dist < best && !candidate.m_5833_() && (this.items.test(candidate.m_21205_()) || this.items.test(candidate.m_21206_()))) {
                best = dist;
                this.player = candidate;
            }
        }
        return this.player != null;
    }

    @Override
    public boolean m_8045_() {
        // Ignores canScare, unlike Minecraft, where a scarable mob stops when a nearby player
        // moves or turns.
        return this.m_8036_();
    }

    @Override
    public void m_8041_() {
        this.player = null;
        this.mob.m_21573_().m_26573_();
        this.calmDown = this.m_186073_(100);
    }

    @Override
    public void m_8037_() {
        this.mob.m_21563_().m_24960_(this.player, 30.0F, 40.0F);
        if (this.mob.m_20280_(this.player) < 6.25) {
            this.mob.m_21573_().m_26573_();
        } else {
            this.mob.m_21573_().m_5624_(this.player, this.speedModifier);
        }
    }
}
