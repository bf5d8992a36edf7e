// Stand-in for Minecraft's PaintingVariant: only what this mod calls.
package net.minecraft.world.entity.decoration;

public class PaintingVariant {
    private final int width;
    private final int height;

    public PaintingVariant(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int m_218908_() {
        return this.width;
    }

    public int m_218909_() {
        return this.height;
    }
}
