/*
 * Client-bound entity event that carries a type, a target entity id and a data int. The client
 * passes them unchanged to ClientEntityEventHandler.handleEvent, so the target is looked up there
 * by id.
 */
package ca.midenex.headintheclouds.network.packets.clientbound;

import ca.midenex.headintheclouds.client.multiplayer.ClientEntityEventHandler;
import ca.midenex.headintheclouds.network.packets.HITCClientboundPacket;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;

public class HITCEntityEventPacket implements HITCClientboundPacket {

    private final int target;
    private final int type;
    private final int data;

    public HITCEntityEventPacket(int type, int target, int data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    /**
     * Sends the entity's m_19879_ id rather than the entity, since only an int can cross the
     * network.
     */
    public HITCEntityEventPacket(int type, Entity target, int data) {
        this(type, target.m_19879_(), data);
    }

    /**
     * Events with no extra payload send data as 0.
     */
    public HITCEntityEventPacket(int type, Entity target) {
        this(type, target.m_19879_(), 0);
    }

    /**
     * Reads type, target, data. This must match the write order in m_5779_, because all three are
     * ints and a mismatch would silently swap them.
     */
    public HITCEntityEventPacket(FriendlyByteBuf buffer) {
        type = buffer.readInt();
        target = buffer.readInt();
        data = buffer.readInt();
    }

    @Override
    public void m_5779_(FriendlyByteBuf buffer) {
        buffer.writeInt(type);
        buffer.writeInt(target);
        buffer.writeInt(data);
    }

    @Override
    public void handlePacket() {
        ClientEntityEventHandler.handleEvent(type, target, data);
    }
}
