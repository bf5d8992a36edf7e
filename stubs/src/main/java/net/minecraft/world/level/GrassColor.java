// Stand-in for Minecraft's GrassColor: only what this mod calls.
package net.minecraft.world.level;

public class GrassColor {
    /**
     * A formula here; Minecraft samples its grass colormap.
     */
    public static int m_46415_(double temperature, double downfall) {
        double t = Math.max(0.0, Math.min(1.0, temperature));
        double d = Math.max(0.0, Math.min(1.0, downfall)) * t;
        int red = (int) (191 - 120 * d - 40 * (1 - t));
        int green = (int) (183 + 20 * d - 20 * (1 - t));
        int blue = (int) (85 - 40 * d + 60 * (1 - t));
        return 0xFF000000 | red << 16 | green << 8 | blue;
    }
}
