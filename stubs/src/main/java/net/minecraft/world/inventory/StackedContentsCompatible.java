// Stand-in for Minecraft's StackedContentsCompatible: only what this mod calls.
package net.minecraft.world.inventory;

public interface StackedContentsCompatible {
}
