// Stand-in for Minecraft's ServerGamePacketListenerImpl: only what this mod calls. Packets go to the player's connection.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl implements ServerGamePacketListener {
    private final Connection connection;
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(Connection connection, ServerPlayer player) {
        this.connection = connection;
        this.player = player;
    }

    public ServerPlayer m_142253_() {
        return player;
    }

    public void m_9829_(Packet<?> packet) {
        connection.send(packet);
    }

    public void m_9774_(double x, double y, double z, float yRot, float xRot) {
        player.m_7678_(x, y, z, yRot, xRot);
        m_9953_();
    }

    /**
     * Empty here; Minecraft's stores the player's current position as the last accepted one for
     * its movement checks.
     */
    public void m_9953_() {
    }
}
