// Stand-in for Minecraft's ClientboundGameEventPacket: only what this mod calls. No client applies it in this process.
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;

public class ClientboundGameEventPacket implements Packet<ClientGamePacketListener> {
    public static final Type f_132159_ = new Type(6);

    private final Type event;
    private final float param;

    public ClientboundGameEventPacket(Type event, float param) {
        this.event = event;
        this.param = param;
    }

    @Override
    public void m_5779_(FriendlyByteBuf buffer) {
        buffer.writeByte(event.id());
        buffer.writeFloat(param);
    }

    @Override
    public void m_5797_(ClientGamePacketListener listener) {
    }

    public record Type(int id) {
    }
}
