/*
 * Client-bound block event that carries an int type, a block position and an int data value. On
 * the client it hands all three to ClientLevelEventHandler.handleEvent.
 */
package ca.midenex.headintheclouds.network.packets.clientbound;

import ca.midenex.headintheclouds.client.multiplayer.ClientLevelEventHandler;
import ca.midenex.headintheclouds.network.packets.HITCClientboundPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;

public class HITCBlockEventPacket implements HITCClientboundPacket {

    private final BlockPos position;
    private final int type;
    private final int data;

    public HITCBlockEventPacket(int type, BlockPos position, int data) {
        this.type = type;
        this.position = position;
        this.data = data;
    }

    /**
     * Events that need no extra payload send data as 0.
     */
    public HITCBlockEventPacket(int type, BlockPos position) {
        this(type, position, 0);
    }

    /**
     * The fields are read as type, position, data. m_5779_ must write them in the same order, or
     * the fields shift.
     */
    public HITCBlockEventPacket(FriendlyByteBuf buffer) {
        type = buffer.readInt();
        position = buffer.m_130135_();
        data = buffer.readInt();
    }

    @Override
    public void m_5779_(FriendlyByteBuf buffer) {
        buffer.writeInt(type);
        buffer.m_130064_(position);
        buffer.writeInt(data);
    }

    @Override
    public void handlePacket() {
        ClientLevelEventHandler.handleEvent(type, position, data);
    }

}
