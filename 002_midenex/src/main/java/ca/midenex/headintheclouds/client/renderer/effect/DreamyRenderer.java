/*
 * Draws two full-screen overlays for a dream effect: a dark blue rift wash with drifting star
 * layers, and an additive bluish vignette that shrinks onto the screen as the effect strengthens.
 * update runs once per tick with the player. It steps riftTime toward RIFT_FADE or back to zero
 * depending on ClientForgeEvents.eyeInDreamRift, and steps dreamTime up while the DREAMY effect is
 * active and down otherwise, saving the previous values first. onRenderScreen blends previous and
 * current values by subTick and draws each overlay only when its value is above zero. getRenderer
 * returns the instance registered for DREAMY, so all of this state lives on that one object.
 */
package ca.midenex.headintheclouds.client.renderer.effect;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.events.ClientForgeEvents;
import ca.midenex.headintheclouds.init.HITCMobEffects;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class DreamyRenderer implements IClientMobEffectExtensions {
    private static final Minecraft MINECRAFT = Minecraft.m_91087_();
    private static final ResourceLocation VIGNETTE_LOCATION = ResourceLocation.withDefaultNamespace("textures/misc/nausea.png");
    private static final ResourceLocation RIFT_BACKGROUND = HITCMod.prefix("textures/entity/dream_rift/base.png");
    private static final ResourceLocation RIFT_STARS = HITCMod.prefix("textures/entity/dream_rift/stars.png");

    // Dream overlay fade progress, with the previous tick's value kept for interpolation

    public float oDreamTime = 0;
    /**
     * Kept within 0 to 1 by the clamps at the end of update; 0 means no dream overlay and 1 means
     * full strength.
     */
    public float dreamTime = 0;

    /**
     * Number of ticks riftTime needs to climb from 0 to full; dividing riftTime by it gives a 0–1
     * progress.
     */
    public static final int RIFT_FADE = 5;

    /**
     * Ranges from 0 to RIFT_FADE; riftTimeO holds the previous tick's value so the fade can be
     * blended between ticks.
     */
    public int riftTime = 0;
    public int riftTimeO = 0;

    public void onRenderScreen(float subTick) {
        // The blended rift value is divided by RIFT_FADE to get progress, e.g. riftTimeO 2,
        // riftTime 3 and subTick 0.5 give 2.5 / 5 = 0.5.
        if (this.riftTime > 0 && MINECRAFT.f_91074_ != null) {
            renderRiftOverlay(Mth.m_14179_(subTick, this.riftTimeO, this.riftTime) / RIFT_FADE, subTick);
        }
        if (MINECRAFT.f_91074_ != null) {
            float dreaminess = Mth.m_14179_(subTick, oDreamTime, dreamTime);

            if (dreaminess > 0.0F) {
                renderDreamOverlay(dreaminess);
            }
        }
    }

    /**
     * Returns the same blended 0–1 dream value that onRenderScreen uses for the overlay.
     */
    public float getWarble(float subtick) {
        return Mth.m_14179_(subtick, oDreamTime, dreamTime);
    }

    private static void renderDreamOverlay(float dreaminess) {
        int screenWidth = MINECRAFT.m_91268_().m_85445_();
        int screenHeight = MINECRAFT.m_91268_().m_85446_();
        // Scale runs from 2.0 at dreaminess 0 down to 1.0 at dreaminess 1, so a weak effect draws
        // the vignette oversized with its edges pushed off-screen.
        double scale = Mth.m_14139_(dreaminess, 2.0D, 1.0D);
        float red = 0.4F * dreaminess;
        float green = 0.4F * dreaminess;
        float blue = 1.0F * dreaminess;

        double scaledWidth = (double)screenWidth * scale;
        double scaledHeight = (double)screenHeight * scale;
        // The offsets are negative when scale is above 1, which keeps the oversized quad centred,
        // e.g. width 800 at scale 1.5 gives 1200 wide and offsetX -200.
        double offsetX = (screenWidth - scaledWidth) / (double)2.0F;
        double offsetY = (screenHeight - scaledHeight) / (double)2.0F;

        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        // With ONE/ONE blending the tinted texture is added onto the frame, so it only brightens.
        // Colour scaled by dreaminess makes it fade toward adding nothing at 0.
        RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
        RenderSystem.setShaderColor(red, green, blue, 1.0F);
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, VIGNETTE_LOCATION);
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tesselator.m_85915_();

        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        bufferbuilder.m_5483_(offsetX, offsetY + scaledHeight, -90.0D).m_7421_(0.0F, 1.0F).m_5752_();
        bufferbuilder.m_5483_(offsetX + scaledWidth, offsetY + scaledHeight, -90.0D).m_7421_(1.0F, 1.0F).m_5752_();
        bufferbuilder.m_5483_(offsetX + scaledWidth, offsetY, -90.0D).m_7421_(1.0F, 0.0F).m_5752_();
        bufferbuilder.m_5483_(offsetX, offsetY, -90.0D).m_7421_(0.0F, 0.0F).m_5752_();

        tesselator.m_85914_();

        // Puts back the default colour, blend, depth mask and depth test so that later rendering
        // is not tinted or blended.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
    }

    private static void renderRiftOverlay(float progress, float subTick) {
        int w = MINECRAFT.m_91268_().m_85445_();
        int h = MINECRAFT.m_91268_().m_85446_();

        // Squaring eases the fade in, e.g. progress 0.5 gives alpha 0.25.
        float alpha = progress * progress;

        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(0, 0, 0.2F, alpha);
        RenderSystem.setShader(GameRenderer::m_172808_);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferbuilder = tesselator.m_85915_();
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85814_);
        bufferbuilder.m_5483_(0, h, -80).m_5752_();
        bufferbuilder.m_5483_(w, h, -80).m_5752_();
        bufferbuilder.m_5483_(w, 0, -80).m_5752_();
        bufferbuilder.m_5483_(0, 0, -80).m_5752_();

        // Submits the untextured backing quad before the shader, texture and blend function change
        // for the star layers that follow.
        BufferUploader.m_231202_(bufferbuilder.m_231175_());

        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, RIFT_STARS);
        RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);

        // A square quad of the larger screen side, anchored at the origin, covers the whole screen
        // without stretching the texture.
        float size = Math.max(w, h);

        for (int i = 0; i < 3; i++) {
            // Time advances 0.005 per tick and is shared by all three layers, which differ only
            // through their index.
            float time = ((MINECRAFT.f_91074_.f_19797_ + subTick) * 0.05f) * 0.1F;
            // Layer 0 has u fixed at 0. In v, the factor (i % 2 * -2 + 2) is 2 for layers 0 and 2,
            // which scroll steadily, and 0 for layer 1, which only sways.
            float u = Mth.m_14031_(time - i * 3.1415927F) * i;
            float v = Mth.m_14031_(time * i * 0.8F) + time * (i % 2 * -2 + 2);

            // Each layer gets its own additive tint scaled by alpha, e.g. layer 1 gives red 0.5,
            // green 0.34, blue 0.25 times alpha, while layer 2 doubles blue instead.
            RenderSystem.setShaderColor(alpha * 0.25F * (i % 2 + 1), alpha * 0.34F, alpha * 0.25F * (i / 2 + 1), 1);

            bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
            bufferbuilder.m_5483_(0, size, -70).m_7421_(u, v + 1).m_5752_();
            bufferbuilder.m_5483_(size, size, -70).m_7421_(u + 1, v + 1).m_5752_();
            bufferbuilder.m_5483_(size, 0, -70).m_7421_(u + 1, v).m_5752_();
            bufferbuilder.m_5483_(0, 0, -70).m_7421_(u, v).m_5752_();

            tesselator.m_85914_();
        }

        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
    }

    public void update(Player player) {
        // The previous value is saved before stepping, so the rift fade still animates even when
        // the dream part below returns early.
        this.riftTimeO = this.riftTime;

        if (ClientForgeEvents.eyeInDreamRift) {
            if (this.riftTime < RIFT_FADE) this.riftTime++;
        } else {
            if (this.riftTime > 0) this.riftTime--;
        }

        boolean dreamy = player.m_21023_(HITCMobEffects.DREAMY.get());

        // Stops only once both values match the limit; reaching 1 or 0 takes one more tick to copy
        // it into oDreamTime, so the blend settles with no jump.
        if ((!dreamy && this.dreamTime == 0 && this.oDreamTime == 0) || (dreamy && this.dreamTime == 1 && this.oDreamTime == 1))
            return;

        this.oDreamTime = this.dreamTime;

        if (dreamy) {
            // Fading in takes about 61 ticks (1 / 0.0166), while fading out takes 25 ticks at 1/25
            // per tick.
            this.dreamTime += 0.0166F;
        } else {
            this.dreamTime -= (1F/25F);
        }

        // Clamps undo any overshoot from the fixed steps.
        if (this.dreamTime >= 1) this.dreamTime = 1;
        if (this.dreamTime <= 0) this.dreamTime = 0;
    }

    public static DreamyRenderer getRenderer() {
        // Casts whatever client extension is registered for DREAMY, so it throws if that extension
        // is not a DreamyRenderer.
        return (DreamyRenderer) IClientMobEffectExtensions.of(HITCMobEffects.DREAMY.get());
    }
}
