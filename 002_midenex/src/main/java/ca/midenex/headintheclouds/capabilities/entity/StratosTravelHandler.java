/*
 * Rations sleep attempts for a player. Each trySleep call inside the configured cooldown window
 * counts toward a configured limit, and an attempt under the limit succeeds on a percentage roll.
 * The attempt count and last attempt time are saved to a tag and copied from the old player on
 * every recreation.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class StratosTravelHandler implements IStratosTraveller {
    private int tries;
    private long lastTry;

    protected final LivingEntity entity;

    public StratosTravelHandler(LivingEntity entity) {
        this.entity = entity;
    }

    @Override
    public int getTries() {
        return this.tries;
    }

    @Override
    public long getLastTryTime() {
        return this.lastTry;
    }

    @Override
    public boolean trySleep() {
        // When the feature is disabled, the call fails without counting an attempt.
        if (!HITCCommonConfig.get().entry.enabled.get()) {
            return false;
        }

        long gameTime = this.entity.m_9236_().m_46467_();
        // Resets tries once the cooldown has passed since the last attempt. Example: with
        // failCooldown 100 and lastTry 1000, tries reset at a game time of 1100 or later.
        if (this.lastTry <= gameTime - HITCCommonConfig.get().entry.failCooldown.get()) {
            this.tries = 0;
        }

        // At the limit the call fails without updating lastTry, so the cooldown runs from the last
        // counted attempt.
        if (this.tries >= HITCCommonConfig.get().entry.tries.get()) {
            return false;
        }

        this.lastTry = this.entity.m_9236_().m_46467_();
        this.tries++;

        // A counted attempt succeeds when the m_188503_(100) roll is below successChance.
        return this.entity.m_217043_().m_188503_(100) < HITCCommonConfig.get().entry.successChance.get();
    }

    @Override
    public void set(ServerPlayer original, boolean wasDeath) {
        // Copies regardless of wasDeath, matching both persist defaults being true.
        var cap = original.getCapability(HITCCapabilities.ENTITY_STRATOS_TRAVELLER);
        cap.ifPresent(c -> {
            this.tries = c.getTries();
            this.lastTry = c.getLastTryTime();
        });
    }

    @Override
    public CompoundTag serialize() {
        var tag = new CompoundTag();
        {
            tag.m_128405_("Tries", this.tries);
            tag.m_128356_("LastTry", this.lastTry);
        }
        return tag;
    }

    @Override
    public void deserialize(CompoundTag tag) {
        // Missing keys read as zero.
        this.tries = tag.m_128441_("Tries") ? tag.m_128451_("Tries") : 0;
        this.lastTry = tag.m_128441_("LastTry") ? tag.m_128454_("LastTry") : 0;
    }

}
