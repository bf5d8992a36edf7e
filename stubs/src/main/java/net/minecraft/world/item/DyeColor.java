// Stand-in for Minecraft's DyeColor: only what this mod calls.
package net.minecraft.world.item;

/**
 * Holds seven of the game's sixteen colours, with diffuse colour only.
 */
public enum DyeColor {
    WHITE(0xF9FFFE),
    MAGENTA(0xC74EBD),
    BLUE(0x3C44AA),
    PURPLE(0x8932B8),
    GREEN(0x5E7C16),
    RED(0xB02E26),
    BLACK(0x1D1D21);

    private final float[] textureDiffuseColors;

    DyeColor(int color) {
        this.textureDiffuseColors = new float[] {(color >> 16 & 0xFF) / 255.0F, (color >> 8 & 0xFF) / 255.0F, (color & 0xFF) / 255.0F};
    }

    public float[] m_41068_() {
        return textureDiffuseColors;
    }
}
