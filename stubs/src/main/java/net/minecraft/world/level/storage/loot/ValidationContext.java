// Stand-in for Minecraft's ValidationContext: only what this mod calls.
package net.minecraft.world.level.storage.loot;

/**
 * Empty here; the game's class collects loot table problems.
 */
public class ValidationContext {
}
