/*
 * Server-bound packet base that sends both delivery routes to a single handlePacket(ServerPlayer).
 * The vanilla listener route casts the listener to get the player. The Forge route defers the work
 * and marks the packet handled.
 */
package ca.midenex.headintheclouds.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.network.NetworkEvent;

public interface HITCServerboundPacket extends HITCPacket<ServerGamePacketListener> {

    @Override
    default void m_5797_(ServerGamePacketListener listener) {
        // The cast assumes the server's own listener implementation. Any other
        // ServerGamePacketListener would throw ClassCastException here.
        handlePacket(((ServerGamePacketListenerImpl)listener).m_142253_());
    }

    @Override
    default void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        // enqueueWork runs handlePacket later on the main thread. The packet is marked handled
        // right away, before that work runs.
        contextSupplier.get().enqueueWork(() -> handlePacket(contextSupplier.get().getSender()));
        contextSupplier.get().setPacketHandled(true);
    }

    void handlePacket(ServerPlayer sender);
}
