// Stand-in for Forge's ForgeGui: only what this mod calls. The HUD that draws the overlays.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
