// Stand-in for Minecraft's Unit: only what this mod calls.
package net.minecraft.util;

public enum Unit {
    INSTANCE
}
