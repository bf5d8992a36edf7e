// Stand-in for Minecraft's PiglinAi: only what this mod calls.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.player.Player;

public class PiglinAi {
    /**
     * Empty here; Minecraft angers nearby piglins.
     */
    public static void m_34873_(Player player, boolean angerOnlyIfCanSee) {
    }
}
