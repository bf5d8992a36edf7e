/*
 * Holds an entity's own drift amount and combines it with the level's drifting capability when
 * queried. isDrifted, isUnfettered and getDrifting report the stronger of the two sources, while
 * getDriftingRaw returns only the entity's value. setDrifting stores a new amount and, on the
 * server side, sends it to tracking clients. Every sync of a positive amount also turns the decay
 * flag on.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.capabilities.level.IDrifting;
import ca.midenex.headintheclouds.network.packets.ClientboundDriftingUpdatePacket;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

public class DrifterHandler implements IDrifter {

    private float driftAmount = 0.0f;
    private boolean driftDecay = false;

    protected final Entity me;

    public DrifterHandler(Entity me) {
        this.me = me;
    }

    @Override
    public boolean isDriftDecaying() {
        return driftDecay;
    }

    @Override
    public void setDriftDecaying(boolean b) {
        driftDecay = b;
    }

    @Override
    public boolean isDrifted() {
        return driftAmount > 0 || me.f_19853_.getCapability(HITCCapabilities.LEVEL_DRIFTING).filter(IDrifting::isDrifted).isPresent();
    }

    @Override
    public boolean isUnfettered() {
        // Counts as unfettered when the entity's or the level's value is above 0.7. A value of
        // exactly 0.7 does not count.
        return driftAmount > 0.7f || me.f_19853_.getCapability(HITCCapabilities.LEVEL_DRIFTING).filter(IDrifting::isUnfettered).isPresent();
    }

    @Override
    public void setDrifting(float amount) {
        // Equal values return before syncing, so repeated calls send no packet.
        if (driftAmount == amount) return;
        driftAmount = amount;
        if (!this.me.f_19853_.f_46443_) {
            syncWithServer();
        }
    }

    @Override
    public float getDrifting() {
        // A value of exactly 1 skips the level lookup. Otherwise, entity 0.3 and level 0.5 give
        // 0.5, and with no level capability the entity's own value is returned.
        if (driftAmount == 1) {
            return 1;
        }
        return me.f_19853_.getCapability(HITCCapabilities.LEVEL_DRIFTING).map(cap -> Math.max(cap.getDriftingLevel(), driftAmount)).orElseGet(
                () -> driftAmount
        );
        // Return value should be the highest of the entity's and/or level's Drifting level.
    }

    @Override
    public float getDriftingRaw() {
        return driftAmount;
    }

    @Override
    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();
        tag.m_128350_("DriftingAmount", driftAmount);
        return tag;
    }

    @Override
    public void deserialize(CompoundTag tag) {
        if (tag.m_128441_("DriftingAmount")) {
            float driftAmt = tag.m_128457_("DriftingAmount");
            // Zero is skipped. A nonzero value goes through setDrifting, so loading on the server
            // side also syncs it and marks decay.
            if (driftAmt != 0) {
                setDrifting(driftAmt);
            }
        }
    }

    @Override
    public void syncWithServer() {
        HITCMod.PACKET_HANDLER.send(me instanceof Player? PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> me) : PacketDistributor.TRACKING_ENTITY.with(() -> me),
                new ClientboundDriftingUpdatePacket(me, driftAmount));
        // Only a positive amount switches decay on. Syncing zero leaves the flag as it was.
        if (driftAmount > 0)
            setDriftDecaying(true);
    }
}
