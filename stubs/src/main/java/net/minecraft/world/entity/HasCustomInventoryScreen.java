// Stand-in for Minecraft's HasCustomInventoryScreen: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public interface HasCustomInventoryScreen {
    void m_213583_(Player player);
}
