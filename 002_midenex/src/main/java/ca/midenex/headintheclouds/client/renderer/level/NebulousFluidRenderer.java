/*
 * Draws a textured full-view quad with additive blending and a purple-tinted shader colour, its
 * texture coordinates sliding with two rotation values of the player and with elapsed time.
 * Shader, texture, blending and colour are set before the quad is built, and blend and colour are
 * reset after upload.
 */
package ca.midenex.headintheclouds.client.renderer.level;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class NebulousFluidRenderer {
    public static void renderFluid(Minecraft mc, PoseStack p, ResourceLocation texture) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, texture);
        BufferBuilder bldr = Tesselator.m_85913_().m_85915_();
        RenderSystem.enableBlend();
        // ONE/ONE blending adds the texture onto what is already drawn.
        RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
        RenderSystem.setShaderColor(0.8F, 0.4F, 1F, 0.6F);
        // Rotation values are divided by 64 so turning shifts the texture slowly; they offset u
        // and v.
        float lateCameraRotXZ = -mc.f_91074_.m_146908_() / 64F;
        // Divided by 10000 and taken modulo 2, so for non-negative values tex stays in [0, 2) and
        // the v offset wraps instead of growing.
        float time = ((float) Util.m_137550_()) / 10000;
        float tex = (time % 2);
        float lateCameraRotYZ = mc.f_91074_.m_146909_() / 64 + tex;
        Matrix4f matrix = p.m_85850_().m_252922_();
        bldr.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        // Quad spans -1..1 in x and y at z = -0.5 under the current pose; u runs from 2 at x = -1
        // to 0 at x = 1, and v from 2 at the bottom to 0 at the top, each offset as above.
        bldr.m_252986_(matrix, -1.0F, -1.0F, -0.5F).m_7421_(2F + lateCameraRotXZ, 2F + lateCameraRotYZ).m_5752_();
        bldr.m_252986_(matrix, 1.0F, -1.0F, -0.5F).m_7421_(0F + lateCameraRotXZ, 2F + lateCameraRotYZ).m_5752_();
        bldr.m_252986_(matrix, 1.0F, 1.0F, -0.5F).m_7421_(0F + lateCameraRotXZ, lateCameraRotYZ).m_5752_();
        bldr.m_252986_(matrix, -1.0F, 1.0F, -0.5F).m_7421_(2F + lateCameraRotXZ, lateCameraRotYZ).m_5752_();
        BufferUploader.m_231202_(bldr.m_231175_());
        // Turns off the blending this method enabled and restores the shader colour set above.
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
    }
}
