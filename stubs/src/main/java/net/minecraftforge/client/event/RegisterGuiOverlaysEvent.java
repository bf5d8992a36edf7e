// Stand-in for Forge's RegisterGuiOverlaysEvent: only what this mod calls. Adds HUD overlays into the host's ordered list of overlays.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final List<NamedGuiOverlay> overlays;
    private final String modId;

    /**
     * The namespace of new overlays comes from this constructor argument, where Forge uses the
     * namespace of the mod being loaded.
     */
    public RegisterGuiOverlaysEvent(List<NamedGuiOverlay> overlays, String modId) {
        this.overlays = overlays;
        this.modId = modId;
    }

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        int index = 0;
        while (index < overlays.size() && !overlays.get(index).id().equals(other)) index++;
        if (index == overlays.size()) throw new IllegalArgumentException("No overlay " + other + " to register " + id + " above");
        overlays.add(index + 1, new NamedGuiOverlay(ResourceLocation.fromNamespaceAndPath(modId, id), overlay));
    }
}
