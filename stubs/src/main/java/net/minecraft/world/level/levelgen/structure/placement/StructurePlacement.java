// Stand-in for Minecraft's StructurePlacement: only what this mod calls.
package net.minecraft.world.level.levelgen.structure.placement;

public abstract class StructurePlacement {
}
