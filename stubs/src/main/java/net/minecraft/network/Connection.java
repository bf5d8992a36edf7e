// Stand-in for Minecraft's Connection: only what this mod calls. Keeps the packets sent through it, in order.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;

public class Connection {
    private final List<Packet<?>> sent = new ArrayList<>();

    public void send(Packet<?> packet) {
        sent.add(packet);
    }

    public List<Packet<?>> sent() {
        return sent;
    }
}
