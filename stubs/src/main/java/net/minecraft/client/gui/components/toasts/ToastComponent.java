// Stand-in for Minecraft's ToastComponent: only what this mod calls. It keeps the toasts added.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class ToastComponent {
    private final Minecraft minecraft;
    private final List<Toast> toasts = new ArrayList<>();

    public ToastComponent(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void m_94922_(Toast toast) {
        // Kept for good here; the game queues toasts and drops each once it has finished showing.
        toasts.add(toast);
    }

    public <T extends Toast> T m_94926_(Class<? extends T> type, Object token) {
        for (Toast toast : toasts) {
            if (type.isAssignableFrom(toast.getClass()) && toast.m_7283_().equals(token)) {
                return type.cast(toast);
            }
        }
        return null;
    }

    public Minecraft m_94929_() {
        return minecraft;
    }
}
