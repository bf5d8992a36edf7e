// Stand-in for Minecraft's AgeableMob: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private static final EntityDataAccessor<Boolean> DATA_BABY_ID = SynchedEntityData.m_135353_(AgeableMob.class, EntityDataSerializers.f_135035_);
    protected int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_BABY_ID, false);
    }

    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner);

    @Override
    public boolean m_6162_() {
        // Reads the age field on both sides. Minecraft's client answers from the synced baby flag
        // instead, which this class never reads.
        return this.age < 0;
    }

    public void m_6863_(boolean baby) {
        this.age = baby ? -24000 : 0;
        this.f_19804_.m_135381_(DATA_BABY_ID, baby);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_6084_() && !this.m_9236_().f_46443_) {
            if (this.age < 0) {
                this.age++;
                if (this.age == 0) {
                    this.f_19804_.m_135381_(DATA_BABY_ID, false);
                }
            } else if (this.age > 0) {
                this.age--;
            }
        }
    }
}
