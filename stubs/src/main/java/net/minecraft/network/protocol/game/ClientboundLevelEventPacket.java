// Stand-in for Minecraft's ClientboundLevelEventPacket: only what this mod calls. No client applies it in this process.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;

public class ClientboundLevelEventPacket implements Packet<ClientGamePacketListener> {
    private final int type;
    private final BlockPos pos;
    private final int data;
    private final boolean globalEvent;

    public ClientboundLevelEventPacket(int type, BlockPos pos, int data, boolean globalEvent) {
        this.type = type;
        this.pos = pos.m_7949_();
        this.data = data;
        this.globalEvent = globalEvent;
    }

    @Override
    public void m_5779_(FriendlyByteBuf buffer) {
        buffer.writeInt(type);
        buffer.m_130064_(pos);
        buffer.writeInt(data);
        buffer.writeBoolean(globalEvent);
    }

    @Override
    public void m_5797_(ClientGamePacketListener listener) {
    }
}
