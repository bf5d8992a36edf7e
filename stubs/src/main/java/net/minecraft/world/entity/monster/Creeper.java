// Stand-in for Minecraft's Creeper: only what this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private static final EntityDataAccessor<Integer> DATA_SWELL_DIR = SynchedEntityData.m_135353_(Creeper.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> DATA_IS_POWERED = SynchedEntityData.m_135353_(Creeper.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_IGNITED = SynchedEntityData.m_135353_(Creeper.class, EntityDataSerializers.f_135035_);
    private int oldSwell;
    private int swell;
    private int maxSwell = 30;
    protected int f_32272_ = 3;

    public Creeper(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_32318_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_SWELL_DIR, -1);
        this.f_19804_.m_135372_(DATA_IS_POWERED, false);
        this.f_19804_.m_135372_(DATA_IS_IGNITED, false);
    }

    public int m_32310_() {
        return this.f_19804_.m_135370_(DATA_SWELL_DIR);
    }

    public void m_32283_(int dir) {
        this.f_19804_.m_135381_(DATA_SWELL_DIR, dir);
    }

    public boolean m_7090_() {
        return this.f_19804_.m_135370_(DATA_IS_POWERED);
    }

    public boolean m_32311_() {
        return this.f_19804_.m_135370_(DATA_IS_IGNITED);
    }

    public float m_32320_(float partialTick) {
        return (this.oldSwell + (this.swell - this.oldSwell) * partialTick) / (this.maxSwell - 2);
    }

    @Override
    public void m_8119_() {
        if (this.m_6084_()) {
            this.oldSwell = this.swell;
            if (this.m_32311_()) {
                this.m_32283_(1);
            }
            // Minecraft plays the fuse sound when swell first rises from zero; this stub is
            // silent.
            this.swell += this.m_32310_();
            if (this.swell < 0) {
                this.swell = 0;
            }
            if (this.swell >= this.maxSwell) {
                this.swell = this.maxSwell;
                this.m_32315_();
            }
        }
        super.m_8119_();
    }

    public void m_32315_() {
        if (!this.m_9236_().f_46443_) {
            float power = this.m_7090_() ? 2.0F : 1.0F;
            this.f_20890_ = true;
            // NONE breaks no blocks; Minecraft's creeper uses MOB, which can break them.
            this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.f_32272_ * power, Level.ExplosionInteraction.NONE);
            this.m_146870_();
            this.m_32316_();
        }
    }

    public void m_32316_() {
        if (!this.m_21220_().isEmpty()) {
            AreaEffectCloud cloud = new AreaEffectCloud(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
            // Only the radius is set; Minecraft also halves effect durations, sets a wait time and
            // shrinks the cloud over time.
            cloud.m_19712_(2.5F);
            this.m_21220_().forEach(cloud::m_19716_);
            this.m_9236_().m_7967_(cloud);
        }
    }
}
