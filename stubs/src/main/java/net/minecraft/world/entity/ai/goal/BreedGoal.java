// Stand-in for Minecraft's BreedGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    protected final Animal animal;
    private final double speedModifier;
    protected Animal partner;
    private int loveTime;

    public BreedGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!this.animal.isInLove()) {
            return false;
        }
        // Takes the first other animal of the same class in love; Minecraft takes the nearest one
        // that canMate accepts.
        for (Animal other : this.animal.m_9236_().m_6443_(this.animal.getClass(), this.animal.m_20191_().m_82400_(8.0), a -> a != this.animal && a.isInLove())) {
            this.partner = other;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return this.partner.m_6084_() && this.partner.isInLove() && this.loveTime < 60;
    }

    @Override
    public void m_8041_() {
        this.partner = null;
        this.loveTime = 0;
    }

    @Override
    public void m_8037_() {
        this.animal.m_21563_().m_24960_(this.partner, 10.0F, 40.0F);
        this.animal.m_21573_().m_5624_(this.partner, this.speedModifier);
        this.loveTime++;
        if (this.loveTime >= this.m_186073_(60) && this.animal.m_20280_(this.partner) < 9.0 && this.animal.m_9236_() instanceof ServerLevel level) {
            // No experience or stats come from breeding here, unlike Minecraft's
            // spawnChildFromBreeding.
            AgeableMob child = this.animal.m_142606_(level, this.partner);
            this.animal.resetLove();
            this.partner.resetLove();
            if (child != null) {
                child.m_6863_(true);
                child.m_7678_(this.animal.m_20185_(), this.animal.m_20186_(), this.animal.m_20189_(), 0.0F, 0.0F);
                level.m_7967_(child);
            }
        }
    }
}
