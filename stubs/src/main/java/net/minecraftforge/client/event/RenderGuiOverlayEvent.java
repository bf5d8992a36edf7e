// Stand-in for Forge's RenderGuiOverlayEvent: only what this mod calls. Posted before each HUD overlay is drawn; cancelling skips it.
package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    private final NamedGuiOverlay overlay;

    public RenderGuiOverlayEvent(NamedGuiOverlay overlay) {
        this.overlay = overlay;
    }

    public NamedGuiOverlay getOverlay() {
        return overlay;
    }

    @Cancelable
    public static class Pre extends RenderGuiOverlayEvent {
        public Pre(NamedGuiOverlay overlay) {
            super(overlay);
        }
    }
}
