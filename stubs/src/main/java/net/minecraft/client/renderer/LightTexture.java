// Stand-in for Minecraft's LightTexture: only what this mod calls. GPU state does nothing.
package net.minecraft.client.renderer;

public class LightTexture {
    public void m_109896_() {
    }
}
