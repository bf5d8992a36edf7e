// Stand-in for Minecraft's FormattedCharSequence: only what this mod calls.
package net.minecraft.util;

/**
 * Lacks Minecraft's abstract accept method.
 */
public interface FormattedCharSequence {
}
