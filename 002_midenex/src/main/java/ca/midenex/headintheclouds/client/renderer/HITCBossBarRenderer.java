/*
 * Draws and keeps up custom boss bars. update applies a packet to the GUI's boss-event map,
 * creating HITCLerpingBossEvent entries or changing their progress, name, style and flags. render
 * then draws one entry's bar with its name centred above it, skipping entries marked not to
 * render. A bar is a full-width background row plus a fill row cut to progress, each taking its
 * texture row from the color, with an optional overlay row on top.
 */
package ca.midenex.headintheclouds.client.renderer;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.gui.HITCLerpingBossEvent;
import ca.midenex.headintheclouds.network.packets.clientbound.HITCBossEventPacket;
import ca.midenex.headintheclouds.world.HITCBossEvent;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

public class HITCBossBarRenderer {

    private static final ResourceLocation HITC_BARS_LOCATION = HITCMod.prefix("textures/gui/bars.png");
    private static final ResourceLocation GUI_BARS_LOCATION = ResourceLocation.withDefaultNamespace("textures/gui/bars.png");
    private static final int BAR_WIDTH = 182;
    private static final int BAR_HEIGHT = 5;

    private static final int OVERLAY_OFFSET_CUSTOM = 100; // texture row where the overlays start
    private static final int HITC_COLOR_OFFSET = HITCBossEvent.BossBarColor.CELESTIZEN.ordinal();

    private final static Minecraft minecraft = Minecraft.m_91087_();

    public static boolean render(HITCLerpingBossEvent event, GuiGraphics guiGraphics, int increment, int x, int y) {
        // Returns true without drawing when the event is hidden, and false after drawing it.
        if(!event.getShouldRender()) return true;
        
        int screenWidth = minecraft.m_91268_().m_85445_();
        
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        drawBar(guiGraphics, x, y, event);
        Component component = event.m_18861_();
        int i = minecraft.f_91062_.m_92852_(component);
        // Centres the name on the screen rather than on x: a 480-wide screen and a 60-wide name
        // give j = 210, with the text 9 pixels above the bar.
        int j = screenWidth / 2 - i / 2;
        int k = y - 9;
        guiGraphics.m_280430_(minecraft.f_91062_, component, j, k, 16777215);
        return false;
    }

    private static void drawCustomBar(GuiGraphics guiGraphics, int x, int y, HITCLerpingBossEvent event, int renderedWidth, int v) {
        HITCBossEvent.BossBarColor color = event.getCustomColor();

        // Each color takes two BAR_HEIGHT rows, background then fill at v = 5; mod colors are
        // shifted by HITC_COLOR_OFFSET so the first starts at row 0 of the mod sheet, e.g. offset
        // + 2 with v = 5 reads row 25.
        if(color.isVanilla) guiGraphics.m_280398_(GUI_BARS_LOCATION, x, y, 0, 0.0F, color.ordinal() * BAR_HEIGHT * 2 + v, renderedWidth, BAR_HEIGHT, 256, 256);
        else guiGraphics.m_280398_(HITC_BARS_LOCATION, x, y, 0, 0.0F, (color.ordinal() - HITC_COLOR_OFFSET) * BAR_HEIGHT * 2 + v, renderedWidth, BAR_HEIGHT, 256, 256);

        HITCBossEvent.BossBarOverlay overlay = event.getCustomOverlay();
        // PROGRESS adds no overlay; other overlays start at row 100, ordinal 1 at row 100 and
        // ordinal 2 at row 110.
        if(!HITCBossEvent.BossBarOverlay.PROGRESS.equals(overlay)) {
            RenderSystem.enableBlend();
            
            int yOffset = 0;
            
            // Additive colors tint only the fill pass with their secondary color and use the
            // overlay's second row; the shader color is reset afterwards only when it was changed.
            if(color.getBlendType() == HITCBossEvent.BossBarColor.BlendType.ADDITIVE && v == BAR_HEIGHT) {
                Vector3f secondaryTint = color.secondaryColor;
                RenderSystem.setShaderColor(secondaryTint.x(), secondaryTint.y(), secondaryTint.z(), 1);
                yOffset = BAR_HEIGHT;
            }
            
            RenderSystem.defaultBlendFunc();
            guiGraphics.m_280398_(HITC_BARS_LOCATION, x, y, 0, 0.0F, OVERLAY_OFFSET_CUSTOM + (overlay.ordinal() - 1) * BAR_HEIGHT * 2 + yOffset, renderedWidth, BAR_HEIGHT, 256, 256);
            
            RenderSystem.disableBlend();
            
            if(yOffset != 0) RenderSystem.setShaderColor(1,1,1,1);
        }
    }

    private static void drawBar(GuiGraphics guiGraphics, int x, int y,  HITCLerpingBossEvent event) {
        drawCustomBar(guiGraphics, x, y, event, BAR_WIDTH, 0);
        // The fill width scales progress by BAR_WIDTH + 1: 0.5 gives 91 pixels, and 0 draws no
        // fill.
        int k = (int)(event.m_142717_() * (BAR_WIDTH + 1));
        if (k > 0) drawCustomBar(guiGraphics, x, y, event, k, BAR_HEIGHT);
    }

    public static void update(HITCBossEventPacket packet) {
        packet.dispatch(new HITCBossEventPacket.Handler() {
            // The map is read once when the handler is built, and each callback edits it in place.
            final Map<UUID, LerpingBossEvent> bossEvents = minecraft.f_91065_.m_93090_().f_93699_;

            @Override
            public void add(UUID id, Component name, float progress, HITCBossEvent.BossBarColor color, HITCBossEvent.BossBarOverlay overlay, boolean darkenScreen, boolean fog, boolean shouldRender) {
                // put replaces any existing bar under the same id.
                this.bossEvents.put(id, new HITCLerpingBossEvent(id, name, progress, color, overlay, darkenScreen, fog, shouldRender));
            }

            @Override
            public void remove(UUID id) {
                this.bossEvents.remove(id);
            }

            @Override
            public void updateProgress(UUID id, float progress) {
                // Requires an entry under id from an earlier add.
                this.bossEvents.get(id).m_142711_(progress);
            }

            @Override
            public void updateName(UUID id, Component name) {
                this.bossEvents.get(id).m_6456_(name);
            }

            @Override
            public void updateStyle(UUID id, HITCBossEvent.BossBarColor color, HITCBossEvent.BossBarOverlay overlay) {
                // The cast requires the entry to be an HITCLerpingBossEvent, as add creates.
                HITCLerpingBossEvent bossEvent = (HITCLerpingBossEvent) this.bossEvents.get(id);
                bossEvent.setCustomColor(color);
                bossEvent.setCustomOverlay(overlay);
            }

            @Override
            public void updateProperties(UUID id, boolean darkenScreen, boolean fog, boolean shouldRender) {
                HITCLerpingBossEvent bossEvent = (HITCLerpingBossEvent) this.bossEvents.get(id);
                bossEvent.m_7003_(darkenScreen);
                bossEvent.m_7006_(fog);
                bossEvent.setShouldRender(shouldRender);
            }
        });
    }
}
