// Stand-in for Create's (catnip) Color: only what this mod calls.
package net.createmod.catnip.theme;

public final class Color {
    private Color() {
    }

    public static int mixColors(int color1, int color2, float weight) {
        int r = mix(color1 >> 16 & 0xFF, color2 >> 16 & 0xFF, weight);
        int g = mix(color1 >> 8 & 0xFF, color2 >> 8 & 0xFF, weight);
        int b = mix(color1 & 0xFF, color2 & 0xFF, weight);
        // Alpha is dropped here, unlike catnip, which mixes alpha too.
        return r << 16 | g << 8 | b;
    }

    private static int mix(int a, int b, float weight) {
        return Math.round(a + (b - a) * weight);
    }
}
