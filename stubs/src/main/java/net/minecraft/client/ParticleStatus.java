// Stand-in for Minecraft's ParticleStatus: only what this mod calls.
package net.minecraft.client;

public enum ParticleStatus {
    ALL,
    DECREASED,
    MINIMAL
}
