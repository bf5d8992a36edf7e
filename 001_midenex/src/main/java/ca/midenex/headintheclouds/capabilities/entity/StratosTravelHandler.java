package ca.midenex.headintheclouds.capabilities.entity;

import ca.midenex.headintheclouds.config.HITCCommonConfig;

import net.minecraft.nbt.CompoundTag;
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
        return tries;
    }

    @Override
    public long getLastTryTime() {
        return lastTry;
    }

    @Override
    public boolean trySleep() {
        if (!HITCCommonConfig.get().entry.enabled.get()) {
            // If this feature is disabled, do nothing.
            return false;
        }
        long currentTime = entity.f_19853_.m_46467_();
        // If the entity's last failed attempt to sleep is older than the configured fail cooldown, reset the retry count.
        if (lastTry <= currentTime - HITCCommonConfig.get().entry.failCooldown.get()) {
            tries = 0;
        }
        // A failed try as well as a successful one is counted, so the limit caps all tries within
        // the cooldown.
        if (tries >= HITCCommonConfig.get().entry.tries.get()) {
            // If attempts to sleep have exceeded the max retries, do nothing.
            return false;
        }
        lastTry = entity.f_19853_.m_46467_();
        tries++;
        // Rolls 0 to 99, so successChance is a percentage; 100 or more always succeeds.
        return entity.m_217043_().m_188503_(100) < HITCCommonConfig.get().entry.successChance.get();
    }

    @Override
    public void set(IStratosTraveller chrononautLike) {
        tries = chrononautLike.getTries();
        lastTry = chrononautLike.getLastTryTime();
    }

    @Override
    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Tries", tries);
        tag.m_128356_("LastTry", lastTry);
        return tag;
    }

    @Override
    public void deserialize(CompoundTag tag) {
        tries = tag.m_128441_("Tries") ? tag.m_128451_("Tries") : 0;
        // LastTry is read back as an int, so a time above int range does not round-trip.
        lastTry = tag.m_128441_("LastTry") ? tag.m_128451_("LastTry") : 0;
    }
}
