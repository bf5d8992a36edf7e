// Stand-in for Forge's ComputeFovModifierEvent: only what this mod calls. Lets listeners replace the player's field of view modifier.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ComputeFovModifierEvent extends Event {
    private float newFovModifier;

    public ComputeFovModifierEvent(float fovModifier) {
        this.newFovModifier = fovModifier;
    }

    public void setNewFovModifier(float newFovModifier) {
        this.newFovModifier = newFovModifier;
    }
}
