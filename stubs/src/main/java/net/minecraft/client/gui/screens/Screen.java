// Stand-in for Minecraft's Screen: only what this mod calls. Drawing does nothing.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final Component title;
    /**
     * Stays null here, unlike Minecraft.
     */
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;

    protected Screen(Component title) {
        this.title = title;
    }

    public void m_280039_(GuiGraphics graphics) {
    }
}
