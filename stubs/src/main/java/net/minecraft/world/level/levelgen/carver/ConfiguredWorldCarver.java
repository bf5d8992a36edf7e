// Stand-in for Minecraft's ConfiguredWorldCarver: only what this mod calls.
package net.minecraft.world.level.levelgen.carver;

/**
 * Holds no carver or configuration, unlike the game's class.
 */
public class ConfiguredWorldCarver<WC> {
}
