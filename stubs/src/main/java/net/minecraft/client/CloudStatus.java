// Stand-in for Minecraft's CloudStatus: only what this mod calls.
package net.minecraft.client;

public enum CloudStatus {
    FANCY
}
