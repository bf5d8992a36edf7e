// Stand-in for Minecraft's LerpingBossEvent: only what this mod calls. Progress eases towards its target over 100 ms.
package net.minecraft.client.gui.components;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class LerpingBossEvent extends BossEvent {
    private float progress;
    private float targetProgress;
    private long setTime;
    private boolean darkenScreen;
    private boolean createWorldFog;

    public LerpingBossEvent(UUID id, Component name, float progress, BossBarColor color, BossBarOverlay overlay, boolean darkenScreen, boolean playBossMusic, boolean createWorldFog) {
        super(id, name, color, overlay);
        this.progress = progress;
        this.targetProgress = progress;
        this.setTime = System.currentTimeMillis();
        this.darkenScreen = darkenScreen;
        this.createWorldFog = createWorldFog;
    }

    public Component m_18861_() {
        return this.name;
    }

    public void m_6456_(Component name) {
        this.name = name;
    }

    public void m_7003_(boolean darkenScreen) {
        this.darkenScreen = darkenScreen;
    }

    public void m_7006_(boolean createWorldFog) {
        this.createWorldFog = createWorldFog;
    }

    boolean shouldCreateWorldFog() {
        return createWorldFog;
    }

    public void m_142711_(float progress) {
        this.progress = m_142717_();
        this.targetProgress = progress;
        this.setTime = System.currentTimeMillis();
    }

    public float m_142717_() {
        // Timed by the wall clock here; the game eases this with its own monotonic millisecond
        // clock.
        float delta = Math.min(1.0F, Math.max(0.0F, (System.currentTimeMillis() - setTime) / 100.0F));
        return progress + (targetProgress - progress) * delta;
    }
}
