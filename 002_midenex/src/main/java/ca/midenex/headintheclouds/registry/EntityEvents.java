package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.network.packets.clientbound.HITCEntityEventPacket;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.PacketDistributor;

/**
 * Entity events travel in HITCEntityEventPacket as numbers, so existing ids must stay fixed:
 * 0 zapped (data = duration), 1 zap ended, 2 crit hit, 3 heated item failed (data = inventory slot),
 * 4 overheat failure (data: positive explosive, negative plain), 5 hammer swing (data = overclocked),
 * 6 cosmic burning (bit 1 clientside burning, bit 0 burning), 7 nebulous (data = shown),
 * 8 attack strength reset, 9 disruptor charge (data = overclocked), 10 arm pose (1 raise, -1 lower, 0 reset).
 */
public class EntityEvents {

    /**
     * Only the server side sends; a client-side call does nothing. Players tracking the entity,
     * and the entity itself if it is a player, receive the packet.
     */
    public static final void send(int type, Entity entity, int data){
        if (!entity.m_9236_().f_46443_){
            // Only the server reaches this send; an event raised on the client sends nothing.
            HITCMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), new HITCEntityEventPacket(type, entity, data));
        }
    }

    /**
     * Booleans are sent as 1 or 0.
     */
    public static final void send(int type, Entity entity, boolean data){
        send(type, entity, data ? 1 : 0);
    }

    public static final void send(int type, Entity entity){
        // Events without a payload send data 0.
        send(type, entity, 0);
    }
}
