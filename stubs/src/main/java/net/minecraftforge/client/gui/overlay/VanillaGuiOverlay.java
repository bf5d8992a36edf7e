// Stand-in for Forge's VanillaGuiOverlay: only what this mod calls. The game's own HUD overlays, by id.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    EXPERIENCE_BAR("experience_bar");

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id) {
        // Draws nothing in this stub; Forge's overlay draws the experience bar.
        this.type = new NamedGuiOverlay(ResourceLocation.withDefaultNamespace(id), (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> { });
    }

    public ResourceLocation id() {
        return type.id();
    }

    public NamedGuiOverlay type() {
        return type;
    }
}
