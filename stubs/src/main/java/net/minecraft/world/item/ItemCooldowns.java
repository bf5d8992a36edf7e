// Stand-in for Minecraft's ItemCooldowns: only what this mod calls. Cooldowns count ticks; its owner calls m_41518_ once a tick.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) {
        return m_41521_(item, 0.0F) > 0.0F;
    }

    public float m_41521_(Item item, float partialTick) {
        int[] cooldown = cooldowns.get(item);
        if (cooldown == null) return 0.0F;
        float total = cooldown[1] - cooldown[0];
        float remaining = cooldown[1] - (tickCount + partialTick);
        return Math.max(0.0F, Math.min(1.0F, remaining / total));
    }

    public void m_41518_() {
        tickCount++;
        cooldowns.values().removeIf(cooldown -> cooldown[1] <= tickCount);
    }

    /**
     * Zero or fewer ticks clear the entry here, and no start or end hooks fire, unlike the game's.
     */
    public void m_41524_(Item item, int ticks) {
        if (ticks > 0) cooldowns.put(item, new int[] {tickCount, tickCount + ticks});
        else cooldowns.remove(item);
    }

    public void m_41527_(Item item) {
        cooldowns.remove(item);
    }
}
