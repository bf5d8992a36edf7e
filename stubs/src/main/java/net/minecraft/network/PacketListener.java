// Stand-in for Minecraft's PacketListener: only what this mod calls.
package net.minecraft.network;

public interface PacketListener {
}
