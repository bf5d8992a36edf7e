/*
 * Tracks cosmic-burn state for one entity as a burning flag plus a countdown in ticks.
 * setBurning(int) sets both, and tickBurning counts down and clears the flag when the count
 * reaches zero. setBurningAndSync changes only the flag, and on the server side it also broadcasts
 * the flag to tracking clients through syncWithServer. Only the flag goes into the saved tag and
 * the packet.
 */
package ca.midenex.headintheclouds.capabilities.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.network.packets.ClientboundCosmicBurnUpdatePacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

public class CosmicBurnHandler implements ICosmicBurner {

    protected final Entity me;
    
    private boolean isBurning = false;
    private int burnTime = 0;

    public CosmicBurnHandler(Entity me) {
        this.me = me;
    }

    @Override
    public void setBurning(boolean burning) {
        this.isBurning = burning;
    }

    @Override
    public void setBurningAndSync(boolean burning) {
        // An unchanged value returns here, so repeating a call sends no packet.
        if (this.isBurning == burning){
            this.isBurning = burning;
            return;
        }
        // Sends only when f_46443_ is false, the same test IDrifting.create uses to choose the
        // server handler. Otherwise the flag is set locally and nothing is sent.
        if (!me.f_19853_.f_46443_){
            this.isBurning = burning;
            syncWithServer();
        } else{
            this.isBurning = burning;
        }
    }

    @Override
    public boolean isBurning() {
        return this.isBurning;
    }

    @Override
    public CompoundTag serialize() {
        CompoundTag tag = new CompoundTag();
        tag.m_128379_("CosmicBurning", isBurning);
        return tag;
    }

    @Override
    public void deserialize(CompoundTag tag) {
        isBurning = tag.m_128441_("CosmicBurning") && tag.m_128471_("CosmicBurning");
    }

    @Override
    public void syncWithServer() {
        // Both starting and clearing the flag are broadcast to tracking clients.
        HITCMod.PACKET_HANDLER.send(
                (me instanceof Player? PacketDistributor.TRACKING_ENTITY_AND_SELF : PacketDistributor.TRACKING_ENTITY)
                    .with(() -> me),
            new ClientboundCosmicBurnUpdatePacket(me, isBurning));
    }

    @Override
    public void setBurning(int amount) {
        // A positive amount starts burning for that many ticks, and zero or a negative amount
        // clears the flag. This path never syncs.
        this.isBurning = amount > 0;
        this.burnTime = amount;
    }

    @Override
    public void tickBurning() {
        // Stops at zero, so burnTime never goes negative. With burnTime 3, successive ticks give
        // 2, 1 and 0, and the flag drops on the third tick. A flag set through setBurning(boolean)
        // with no time is never cleared here.
        if (burnTime <= 0) return;
        --burnTime;
        if(burnTime == 0) isBurning = false;
    }
    @Override
    public int getBurnTime() {
        return burnTime;
    }
}
