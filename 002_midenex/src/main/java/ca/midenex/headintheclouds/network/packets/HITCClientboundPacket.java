package ca.midenex.headintheclouds.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packets sent from server to client; an implementor only supplies handlePacket.
 */
public interface HITCClientboundPacket extends HITCPacket<ClientGamePacketListener> {

    @Override
    default void m_5797_(ClientGamePacketListener listener) {
        // On this path the packet is handled straight away, with no hop to another thread.
        handlePacket();
    }

    @Override
    default void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        // Same as the serverbound side: the work runs on the main thread, and the packet is marked
        // handled at once.
        contextSupplier.get().enqueueWork(this::handlePacket);
        contextSupplier.get().setPacketHandled(true);
    }

    void handlePacket();
}
