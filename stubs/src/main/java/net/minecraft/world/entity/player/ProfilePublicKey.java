// Stand-in for Minecraft's ProfilePublicKey: only what this mod calls.
package net.minecraft.world.entity.player;

/**
 * Empty here, unlike Minecraft's record, which carries key data.
 */
public record ProfilePublicKey() {
}
