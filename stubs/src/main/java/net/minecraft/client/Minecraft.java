// Stand-in for Minecraft's client: only what this mod calls. No client runs here, so the instance stays null.
package net.minecraft.client;

public class Minecraft {
    private static Minecraft instance;

    public static Minecraft m_91087_() {
        return instance;
    }
}
