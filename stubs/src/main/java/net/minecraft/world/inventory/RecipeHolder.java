// Stand-in for Minecraft's RecipeHolder: only what this mod calls.
package net.minecraft.world.inventory;

public interface RecipeHolder {
}
