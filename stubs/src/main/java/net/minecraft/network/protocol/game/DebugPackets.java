// Stand-in for Minecraft's DebugPackets: only what this mod calls. Debug drawing data goes to no client here.
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

public class DebugPackets {
    public static void m_133703_(Level level, Mob mob, Path path, float maxDistanceToWaypoint) {
    }
}
