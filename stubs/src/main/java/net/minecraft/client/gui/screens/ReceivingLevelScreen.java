// Stand-in for Minecraft's ReceivingLevelScreen: only what this mod calls (it is a mixin target).
package net.minecraft.client.gui.screens;

import net.minecraft.client.GameNarrator;

public class ReceivingLevelScreen extends Screen {
    public ReceivingLevelScreen() {
        super(GameNarrator.f_93310_);
    }
}
