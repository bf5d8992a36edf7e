// Stand-in for Minecraft's Connection: only what this mod calls. No other side is connected here, so packets sent through it go nowhere.
package net.minecraft.network;

import net.minecraft.network.protocol.Packet;

public class Connection {
    public void send(Packet<?> packet) {
    }
}
