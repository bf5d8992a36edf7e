// Stand-in for Minecraft's VibrationSystem: only what this mod calls.
package net.minecraft.world.level.gameevent.vibrations;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import net.minecraft.world.level.gameevent.GameEvent;

public interface VibrationSystem {
    /**
     * Empty here, unlike the game's filled map.
     */
    Object2IntMap<GameEvent> f_279561_ = new Object2IntOpenHashMap<>();
}
