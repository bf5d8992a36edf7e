/*
 * Packet contract that adds a handle method taking Forge's network context, so each packet runs
 * its own logic on delivery.
 */
package ca.midenex.headintheclouds.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraftforge.network.NetworkEvent;

public interface HITCPacket<T extends PacketListener> extends Packet<T> {

    void handle(Supplier<NetworkEvent.Context> contextSupplier);
}
