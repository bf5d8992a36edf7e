/*
 * Draws custom boss bars from the bars.png sheet and keeps the client's boss event map in step
 * with HITCBossEventPacket. update dispatches a packet to a handler that adds, removes or edits
 * entries in the map held by the game's GUI. It stores HITCLerpingBossEvent instances, which
 * render later reads. render draws a full-width background strip, then a progress strip over it,
 * then the name centred above.
 */
package ca.midenex.headintheclouds.client.renderer;

import ca.midenex.headintheclouds.client.gui.HITCLerpingBossEvent;
import ca.midenex.headintheclouds.network.packets.HITCBossEventPacket;
import ca.midenex.headintheclouds.world.HITCBossEvent;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class HITCBossBarRenderer {
	private static final ResourceLocation HITC_BARS_LOCATION = new ResourceLocation("head_in_the_clouds", "textures/gui/bars.png");
	private static final int BAR_WIDTH = 182;
	private static final int BAR_HEIGHT = 5;
	private static final int OVERLAY_OFFSET_CUSTOM = 100;
	private static final Minecraft minecraft = Minecraft.m_91087_();
	
	public static void render(HITCLerpingBossEvent event, PoseStack stack, int increment, int x, int y) {
		// Does nothing when the event's shouldRender flag is false; hidden bars still keep their
		// map entry and values.
		if(!event.getShouldRender()) {
			return;
		}
		int windowWidth = minecraft.m_91268_().m_85445_();
		RenderSystem.m_157429_(1, 1, 1, 1);
		RenderSystem.m_157456_(0, HITC_BARS_LOCATION);
		drawBar(stack, x, y, event);
		Component iChatComponent = event.m_18861_();
        int i1 = minecraft.f_91062_.m_92852_(iChatComponent);
        // Centred on the window width: a width of 400 and a name 60 wide give x = 170, drawn 9
        // pixels above the bar.
        int j1 = windowWidth / 2 - i1 / 2;
        int k1 = y - 9;
        minecraft.f_91062_.m_92763_(stack, iChatComponent, j1, k1, 16777215);
	}
	
	private static void drawCustomBar(PoseStack stack, int x, int y, HITCLerpingBossEvent event, int barLength, int colorOrOverlayOffset) {
		// each color takes two rows in the texture: background, then progress
		GuiComponent.m_93143_(stack, x, y, 0, 0.0F, event.getCustomColor().ordinal() * 5 * 2 + colorOrOverlayOffset, barLength, BAR_HEIGHT, 256, 256);
		// A PROGRESS overlay draws nothing extra. Any other overlay is read from row 100 +
		// (ordinal - 1) * 10, so ordinal 2 reads row 110.
		if(event.getCustomOverlay() != HITCBossEvent.BossBarOverlay.PROGRESS) {
			RenderSystem.m_69478_();
			
			int celestizenOffset = 0;
			// A CELESTIZEN color tints the overlay with (1, 0, 0, 1) and reads the row five lower;
			// the tint is reset to white after the draw.
			if(event.getCustomColor().getBlendType() == HITCBossEvent.BossBarColor.BlendType.CELESTIZEN) {
				RenderSystem.m_157429_(1, 0, 0, 1);
				celestizenOffset = BAR_HEIGHT;
			}
			RenderSystem.m_69453_();
			GuiComponent.m_93143_(stack, x, y, 0, 0.0F, OVERLAY_OFFSET_CUSTOM + (event.getCustomOverlay().ordinal() - 1) * 5 * 2 + celestizenOffset, barLength, BAR_HEIGHT, 256, 256);
			RenderSystem.m_69461_();
			if(celestizenOffset != 0) {
				RenderSystem.m_157429_(1, 1, 1, 1);
			}
		}
	}

	private static void drawBar(PoseStack stack, int x, int y, HITCLerpingBossEvent event) {
		// The background always spans 182. The progress strip is progress * 183 truncated, so 0.5
		// gives 91, and a zero length skips the second draw.
		int barLength = BAR_WIDTH;
		drawCustomBar(stack, x, y, event, barLength, 0);
        
        int len = (int) (event.m_142717_() * (BAR_WIDTH + 1));
        if(len > 0) {
        	drawCustomBar(stack, x, y, event, len, BAR_HEIGHT);
        }
	}
	
	public static void update(HITCBossEventPacket packet) {
		packet.dispatch(new HITCBossEventPacket.Handler() {
			// The map reference is fetched once, when the handler is built.
			final Map<UUID, LerpingBossEvent> bossEvents = Minecraft.m_91087_().f_91065_.m_93090_().f_93699_;
			
			@Override
			public void add(UUID id, Component displayName, float progress, HITCBossEvent.BossBarColor color, HITCBossEvent.BossBarOverlay overlay, boolean darkenSky, boolean thickenFog, boolean shouldRender) {
				bossEvents.put(id, new HITCLerpingBossEvent(id, displayName, progress, color, overlay, darkenSky, thickenFog, shouldRender));
			}
			
			@Override
			public void remove(UUID id) {
				bossEvents.remove(id);
			}
			
			// Each update method expects the id to be in the map already; for an unknown id, get
			// returns null and the call throws.
			@Override
			public void updateProgress(UUID id, float progress) {
				this.bossEvents.get(id).m_142711_(progress);
			}
			
			@Override
			public void updateName(UUID id, Component name) {
				this.bossEvents.get(id).m_6456_(name);
			}
			
			@Override
			public void updateStyle(UUID id, HITCBossEvent.BossBarColor color, HITCBossEvent.BossBarOverlay overlay) {
				// The cast requires the entry to be an HITCLerpingBossEvent, as add stores; an
				// entry of any other type throws ClassCastException.
				HITCLerpingBossEvent event = (HITCLerpingBossEvent)this.bossEvents.get(id);
				event.setCustomColor(color);
				event.setCustomOverlay(overlay);
			}
			
			@Override
			public void updateProperties(UUID id, boolean darkenSky, boolean thickenFog, boolean shouldRender) {
				HITCLerpingBossEvent event = (HITCLerpingBossEvent)this.bossEvents.get(id);

				event.m_7003_(darkenSky);
				event.m_7006_(thickenFog);
				event.setShouldRender(shouldRender);
			}
		});
	}
}
