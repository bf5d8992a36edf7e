/*
 * Keeps per-entity timers and flags for living entities: a 300-tick heat-drop window, a nebulous
 * exposure counter that grants the HOST effect, and a zap countdown that toggles a stun. tick runs
 * zapTick on both sides, then does the rest only when the m_9236_().f_46443_ flag is clear. On
 * that side, syncWithServer sends the dirty nebulous and zap state through EntityEvents. Only the
 * heat and nebulous counters are saved, and set copies them from the previous instance when the
 * entity is recreated without dying.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import ca.midenex.headintheclouds.init.HITCFluidTypes;
import ca.midenex.headintheclouds.init.HITCMobEffects;
import ca.midenex.headintheclouds.registry.EntityEvents;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.util.T;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class LivingHandler implements ILiving {
    protected final LivingEntity entity;

    protected boolean wasAtFullHealth = false;
    protected boolean dropsHeat = false;
    protected boolean vigCrit = false;
    protected boolean shouldRenderNebulous = false;
    protected boolean firstTick = true;
    private boolean isZapped = false;
    private boolean isStunned = false;

    /**
     * Set by setShouldRenderNebulous and setZappedAndSync; each syncWithServer call resends
     * whichever of the two is set.
     */
    private boolean nebDirty, zapDirty;
    
    private int zapDuration = 0;
    private int zapTime = 0;
    protected int dropHeatTime = 0;
    protected int nebulousTicks = 0;

    public LivingHandler(LivingEntity e) {
        this.entity = e;
    }

    @Override
    public boolean wasAtFullHealth() {
        return this.wasAtFullHealth;
    }
    
    @Override
    public void setWasFullHealth(boolean value) {
        this.wasAtFullHealth = value;
    }

    @Override
    public boolean dropsHeat() {
        return this.dropsHeat;
    }
    
    @Override
    public void setDropsHeat(boolean value) {
        this.dropsHeat = value;
        // Any call, true or false, restarts the 300-tick countdown, and tick clears dropsHeat when
        // the countdown reaches zero, so setting true gives a 300-tick window.
        this.dropHeatTime = 300;
    }

    @Override
    public void tick() {
        this.zapTick();

        // zapTick runs before this guard so the zap countdown advances on both sides.
        if (this.entity.m_9236_().f_46443_) { return; }

        // On the first tick after construction, deserialize or onRespawn, the render flag is
        // rebuilt from whether the entity has the HOST effect, and the change is sent.
        if (this.firstTick) {
            this.setShouldRenderNebulous(this.entity.m_21023_(HITCMobEffects.HOST.get()));
            this.firstTick = false;
        }
        
        if (this.dropHeatTime > 0) {
            this.dropHeatTime--;
            if (this.dropHeatTime == 0) {
                this.dropsHeat = false;
            }
        }

        if (this.nebulousTicks > 0) {
            this.nebulousTicks--;
        }
    }

    
    @Override
    public boolean wasVigCrit() {
        return this.vigCrit;
    }

    @Override
    public void setVigCrit(boolean value) {
        this.vigCrit = value;
    }

    @Override
    public void syncWithServer() {
        if (this.entity.m_9236_().f_46443_) { return; }
        if (this.nebDirty) { EntityEvents.send(7, this.entity, this.shouldRenderNebulous); }
        // The event id is 1 when zapDuration is 0 and 0 otherwise; setZappedAndSync calls this
        // before taking the absolute value, so the duration sent keeps its sign.
        if (this.zapDirty) { EntityEvents.send((this.zapDuration == 0 ? 1 : 0), this.entity, this.zapDuration); }
    }

    @Override
    public boolean shouldRenderNebulous() {
        return this.shouldRenderNebulous;
    }

    @Override
    public void setShouldRenderNebulous(boolean value) {
        this.shouldRenderNebulous = value;
        this.nebDirty = true;
        this.syncWithServer();
    }

    @Override
    public void nebulousTick() {
        if (this.entity.m_9236_().f_46443_) { return; }

        // Out of the fluid, a counter above 200 is traded for a 12000-tick HOST effect at
        // amplifier 0 and reset; a lower counter is left for tick to drain by one per call.
        if (!this.entity.isEyeInFluidType(HITCFluidTypes.NEBULOUS_FLUID.get())) {
            if (this.nebulousTicks > 200) {
                this.nebulousTicks = 0;
                this.entity.m_7292_(new MobEffectInstance(HITCMobEffects.HOST.get(), 12000, 0));
            }

            return;
        }

        // Example: from zero, 101 calls here with no tick in between reach 202, enough to pass the
        // above-200 test on leaving the fluid.
        this.nebulousTicks += 2; // approx 0.1 sec
        if (this.nebulousTicks > 200) {
            
        }
    }

    @Override
    public void setZapped(int time, int duration) {
        this.zapTime = time;
        this.zapDuration = duration;
        this.isZapped = true;
    }

    @Override
    public void setZappedAndSync(int time, int duration) {
        // A negative time counts as its magnitude, isZapped becomes true only for a positive time,
        // and the stun is cleared on every call.
        time = Math.abs(time);
        this.isStunned = false;

        if (!this.entity.m_9236_().f_46443_) {
            this.zapDuration = duration;
            this.zapDirty = true;
            this.syncWithServer();
        }

        // Replaces the signed value just synced with its magnitude for local use.
        this.zapDuration = Math.abs(duration);
        this.isZapped = time > 0;
        this.zapTime = time;
    }

    @Override
    public void setZapped(int duration) {
        // When the f_46443_ flag is clear, a zap shorter than the time remaining is ignored so it
        // cannot cut a longer one short; otherwise the zap restarts with time equal to duration.
        if (this.zapTime > Math.abs(duration) && !this.entity.m_9236_().f_46443_) {
            return;
        }

        this.setZappedAndSync(duration, duration);
    }

    public void zapTick() {
        if (this.zapTime <= 0) { return; }
        
        if (this.entity.m_5833_() || this.entity instanceof Player p && p.m_150110_().f_35934_) {
            this.setZappedAndSync(0, 0);
            return;
        }
        
        this.zapTime--;
        
        if (this.zapTime == 0) {
            this.setZappedAndSync(0, 0);
            return;
        } else if (this.zapTime >= this.zapDuration - 2) {
            return;
        }
        
        // Continuing the example, the stun turns on at 27.
        if (!this.isStunned && this.zapTime == (this.zapDuration - 3)) {
            this.isStunned = true;
        }

        // Compares against a double, so it matches only when duration / 1.5 is whole. With 30 this
        // gives 20.0: at time 20 the stun turns off and the duration becomes 20. At 17 (20 - 3)
        // the stun turns back on, and 20 / 1.5 = 13.33 never matches, so it stays on until time 0.
        if (this.zapTime == this.zapDuration / 1.5) {
            this.isStunned = !this.isStunned;
            this.zapDuration /= 1.5;
        }
    }

    @Override
    public int getZapTime() {
        return this.zapTime;
    }

    @Override
    public int getZapDuration() {
        return this.zapDuration;
    }

    @Override
    public boolean isZapped() {
        return this.isZapped;
    }

    @Override
    public boolean isStunned() {
        return this.isStunned;
    }

    @Override
    public CompoundTag serialize() {
        var tag = new CompoundTag();
        // Zero counters are omitted, so an idle entity saves an empty tag.
        if (this.dropHeatTime != 0) { tag.m_128405_("HeatDropTicks", this.dropHeatTime); }
        if (this.nebulousTicks != 0) { tag.m_128405_("NebulousTicks", this.nebulousTicks); }
        return tag;
    }

    @Override
    public void deserialize(CompoundTag tag) {
        this.dropHeatTime = T.i(tag, "HeatDropTicks", this.dropHeatTime);
        this.nebulousTicks = T.i(tag, "NebulousTicks", this.nebulousTicks);
        // The derived flags are rebuilt from the counters rather than saved, and firstTick makes
        // the next tick recheck the HOST effect.
        this.firstTick = true;
        this.shouldRenderNebulous = this.nebulousTicks > 0;
        this.dropsHeat = this.dropHeatTime > 0;
    }

    @Override
    public void set(LivingEntity original, boolean wasDeath) {
        // After a death nothing is copied, matching persistsWithDeath returning false.
        if (wasDeath) { return; }
        var cap = original.getCapability(HITCCapabilities.ENTITY_LIVING);
        cap.cast()
            .ifPresent(l -> {
                // Casts the original's capability to LivingHandler to read its fields, so it
                // relies on that implementation; zap state is not copied.
                this.dropHeatTime = ((LivingHandler)l).dropHeatTime;
                this.dropsHeat = ((LivingHandler)l).dropsHeat;

                this.shouldRenderNebulous = ((LivingHandler)l).shouldRenderNebulous;
                this.nebulousTicks = ((LivingHandler)l).nebulousTicks;
            });
    }

    @Override
    public boolean persistsWithDeath() { return false; }

    @Override
    public boolean persistsWithoutDeath() { return true; }

    @Override
    public void onRespawn() {
        // Makes the next tick recompute the render flag from the HOST effect, in addition to the
        // send below.
        this.firstTick = true;
        // only the server sends the nebulous state
        if (this.entity.m_9236_().f_46443_) { return; }
        EntityEvents.send(7, this.entity, this.shouldRenderNebulous);
    }
}
