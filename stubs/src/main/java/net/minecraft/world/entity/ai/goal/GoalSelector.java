// Stand-in for Minecraft's GoalSelector: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> locked = new EnumMap<>(Goal.Flag.class);
    private int tickCount;

    public void m_25352_(int priority, Goal goal) {
        this.goals.add(new WrappedGoal(priority, goal));
        // Sorts by priority; Minecraft keeps goals in the order they were added.
        this.goals.sort(Comparator.comparingInt(WrappedGoal::priority));
    }

    public void tick() {
        for (WrappedGoal wrapped : this.goals) {
            if (wrapped.running && (!wrapped.goal.m_8045_())) {
                this.stop(wrapped);
            }
        }
        for (WrappedGoal wrapped : this.goals) {
            if (!wrapped.running && this.canReplaceAll(wrapped) && wrapped.goal.m_8036_()) {
                for (Goal.Flag flag : wrapped.goal.getFlags()) {
                    WrappedGoal current = this.locked.get(flag);
                    if (current != null && current != wrapped) {
                        this.stop(current);
                    }
                    this.locked.put(flag, wrapped);
                }
                wrapped.running = true;
                wrapped.goal.m_8056_();
            }
        }
        // Here each call also starts goals; Minecraft's Mob alternates full passes with passes
        // ticking only per-tick goals.
        this.tickCount++;
        for (WrappedGoal wrapped : this.goals) {
            if (wrapped.running && (wrapped.goal.m_183429_() || this.tickCount % 2 == 0)) {
                wrapped.goal.m_8037_();
            }
        }
    }

    private boolean canReplaceAll(WrappedGoal wrapped) {
        for (Goal.Flag flag : wrapped.goal.getFlags()) {
            WrappedGoal current = this.locked.get(flag);
            if (current != null && current.running && (current.priority <= wrapped.priority || !current.goal.m_6767_())) {
                return false;
            }
        }
        return true;
    }

    private void stop(WrappedGoal wrapped) {
        wrapped.running = false;
        wrapped.goal.m_8041_();
        this.locked.values().removeIf(w -> w == wrapped);
    }

    private static final class WrappedGoal {
        private final int priority;
        private final Goal goal;
        private boolean running;

        private WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        private int priority() {
            return this.priority;
        }
    }
}
