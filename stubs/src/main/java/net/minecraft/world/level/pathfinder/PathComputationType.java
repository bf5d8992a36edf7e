// Stand-in for Minecraft's PathComputationType: only what this mod calls.
package net.minecraft.world.level.pathfinder;

public enum PathComputationType {
    LAND,
    WATER,
    AIR
}
