// Stand-in for Minecraft's Gui: only what this mod calls.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.BossHealthOverlay;

public class Gui {
    protected final Minecraft f_92986_;
    private final BossHealthOverlay bossOverlay;

    public Gui(Minecraft minecraft) {
        this.f_92986_ = minecraft;
        this.bossOverlay = new BossHealthOverlay(minecraft);
    }

    public BossHealthOverlay m_93090_() {
        return bossOverlay;
    }

    /**
     * Draws nothing here, unlike the game's crosshair.
     */
    private void renderCrosshair(GuiGraphics graphics) {
    }
}
