// Stand-in for Minecraft's FollowParentGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;

public class FollowParentGoal extends Goal {
    private final Animal animal;
    private final double speedModifier;
    private Animal parent;
    private int timeToRecalcPath;

    public FollowParentGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean m_8036_() {
        if (!this.animal.m_6162_()) {
            return false;
        }
        Animal nearest = null;
        double best = Double.MAX_VALUE;
        for (Animal other : this.animal.m_9236_().m_6443_(this.animal.getClass(), this.animal.m_20191_().m_82377_(8.0, 4.0, 8.0), a -> !a.m_6162_())) {
            double dist = this.animal.m_20280_(other);
            if (dist < best) {
                best = dist;
                nearest = other;
            }
        }
        if (nearest == null || best < 9.0) {
            return false;
        }
        this.parent = nearest;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (!this.animal.m_6162_() || !this.parent.m_6084_()) {
            return false;
        }
        double dist = this.animal.m_20280_(this.parent);
        return dist >= 9.0 && dist <= 256.0;
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        this.parent = null;
    }

    @Override
    public void m_8037_() {
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = this.m_186073_(10);
            this.animal.m_21573_().m_5624_(this.parent, this.speedModifier);
        }
    }
}
