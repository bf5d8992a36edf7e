// Stand-in for Minecraft's GuiGraphics: only what this mod calls. Drawing does nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280246_(float red, float green, float blue, float alpha) {
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int argb) {
    }

    public void m_285944_(RenderType renderType, int minX, int minY, int maxX, int maxY, int argb) {
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    }

    public void m_280398_(ResourceLocation texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void m_280430_(Font font, Component text, int x, int y, int argb) {
    }

    public void m_280614_(Font font, Component text, int x, int y, int argb, boolean dropShadow) {
    }

    public void m_280649_(Font font, FormattedCharSequence text, int x, int y, int argb, boolean dropShadow) {
    }

    public void m_280203_(ItemStack stack, int x, int y) {
    }
}
