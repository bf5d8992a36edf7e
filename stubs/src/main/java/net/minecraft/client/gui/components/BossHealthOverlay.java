// Stand-in for Minecraft's BossHealthOverlay: only what this mod calls.
package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;

public class BossHealthOverlay {
    private final Minecraft minecraft;
    public final Map<UUID, LerpingBossEvent> f_93699_ = new LinkedHashMap<>();

    public BossHealthOverlay(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public boolean m_93715_() {
        for (LerpingBossEvent event : f_93699_.values()) {
            if (event.shouldCreateWorldFog()) {
                return true;
            }
        }
        return false;
    }
}
