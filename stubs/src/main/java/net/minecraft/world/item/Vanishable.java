// Stand-in for Minecraft's Vanishable: only what this mod calls.
package net.minecraft.world.item;

public interface Vanishable {
}
