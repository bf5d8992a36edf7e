// Stand-in for Forge's IForgePlayer: only what this mod calls.
package net.minecraftforge.common.extensions;

public interface IForgePlayer {
}
