// Stand-in for Minecraft's CaveSurface: only what this mod calls.
package net.minecraft.world.level.levelgen.placement;

public enum CaveSurface {
    CEILING,
    FLOOR
}
