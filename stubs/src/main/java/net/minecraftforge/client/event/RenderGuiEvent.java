// Stand-in for Forge's RenderGuiEvent: only what this mod calls. Posted around drawing the HUD.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiEvent extends Event {
    private final float partialTick;

    public RenderGuiEvent(float partialTick) {
        this.partialTick = partialTick;
    }

    public float getPartialTick() {
        return partialTick;
    }

    @Cancelable
    public static class Pre extends RenderGuiEvent {
        public Pre(float partialTick) {
            super(partialTick);
        }
    }
}
