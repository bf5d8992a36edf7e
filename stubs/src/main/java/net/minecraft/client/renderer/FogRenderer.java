// Stand-in for Minecraft's FogRenderer: only what this mod calls. Fog is GPU state and does nothing here.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class FogRenderer {
    public static void m_109017_() {
    }

    public static void m_109036_() {
    }

    public static void m_234172_(Camera camera, FogMode mode, float renderDistance, boolean foggy, float partialTick) {
    }

    public enum FogMode {
        FOG_SKY,
        FOG_TERRAIN
    }
}
