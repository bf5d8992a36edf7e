// Stand-in for Forge's VanillaGuiOverlay: only what this mod calls. The game's own HUD overlays, by id.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    EXPERIENCE_BAR("experience_bar");

    private final ResourceLocation id;
    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id) {
        this.id = ResourceLocation.withDefaultNamespace(id);
        this.type = new NamedGuiOverlay(this.id, (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> { });
    }

    public ResourceLocation id() {
        return id;
    }

    public NamedGuiOverlay type() {
        return type;
    }
}
