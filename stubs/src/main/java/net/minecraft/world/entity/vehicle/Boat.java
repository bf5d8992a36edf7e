// Stand-in for Minecraft's Boat: only what this mod calls.
package net.minecraft.world.entity.vehicle;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;

public abstract class Boat extends Entity {
    protected static final EntityDataAccessor<Integer> f_38285_ = SynchedEntityData.m_135353_(Boat.class, EntityDataSerializers.f_135028_);

    private int hurtTime;
    private int hurtDir = 1;
    private float damage;

    public Boat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(f_38285_, 0);
    }

    public abstract Item m_38369_();

    public boolean canBoatInFluid(FluidState state) {
        return state.m_205070_(FluidTags.f_13131_);
    }

    protected int m_213801_() {
        return 2;
    }

    protected float m_213802_() {
        return 0.0F;
    }

    public void m_213560_(DamageSource source) {
        this.m_19998_(this.m_38369_());
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Minecraft's Boat returns true for client-side hits; this stub returns false.
        if (this.m_6673_(source) || this.m_9236_().f_46443_ || this.m_213877_()) {
            return false;
        }
        this.hurtDir = -this.hurtDir;
        this.hurtTime = 10;
        this.damage += amount * 10.0F;
        boolean creative = source.m_7639_() instanceof Player player && player.m_150110_().f_35937_;
        // Drops the boat item without checking the entity-drops game rule, which Minecraft's Boat
        // checks first.
        if (creative || this.damage > 40.0F) {
            if (!creative) {
                this.m_213560_(source);
            }
            this.m_146870_();
        }
        return true;
    }

    public int m_38385_() {
        return this.hurtTime;
    }

    public float m_38384_() {
        return this.damage;
    }

    public int m_38386_() {
        return this.hurtDir;
    }

    public float m_38352_(float partialTick) {
        return 0.0F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.hurtTime > 0) {
            this.hurtTime--;
        }
        if (this.damage > 0.0F) {
            // Hurt time and damage are plain fields here, not synced entity data as in Minecraft,
            // so clients never see them change.
            this.damage -= 1.0F;
        }
    }

    private void floatBoat() {
    }

    @Override
    public boolean m_6087_() {
        return !this.m_213877_();
    }
}
