// Stand-in for Minecraft's BossEvent: only what this mod calls.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private final UUID id;
    protected Component name;
    protected BossBarColor color;
    protected BossBarOverlay overlay;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    /**
     * This enum has only WHITE here, while Minecraft's has six other colours.
     */
    public enum BossBarColor {
        WHITE
    }

    public enum BossBarOverlay {
        PROGRESS
    }
}
