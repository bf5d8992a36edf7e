package ca.midenex.headintheclouds.client.renderer.level;

import ca.midenex.headintheclouds.client.multiplayer.ClientWeather;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ViewportEvent;

/**
 * Fog for the Stratos. setupColor works out the fog colour for a frame (the sky colour, washed
 * toward a pale grey by the weather fog and darkened with the world), which the sky and cloud
 * passes then read back; renderTerrainFog pulls the terrain fog in while the Stratos is foggy.
 */
public class StratosFogRenderer {
	/**
	 * The colour weather fog washes toward at full strength.
	 */
	private static final float FOG_GREY_R = 0.8F, FOG_GREY_G = 0.8F, FOG_GREY_B = 0.85F;

	/**
	 * These hold the last colour from setupColor and are read by the getters and stratosFogColor.
	 * Until setupColor first runs they are 0.
	 */
	private static float fogRed;
	private static float fogGreen;
	private static float fogBlue;

	/**
	 * Computes this frame's fog colour and makes it the clear colour. renderDistance is in chunks;
	 * at 4 or more only the weather fog blends the sky colour toward the grey, below that the
	 * grey gains too. darkenWorldAmount (0 to 1) darkens all three channels, by 0.8 at most.
	 */
	public static void setupColor(Camera camera, float partialTicks, ClientLevel level, int renderDistance, float darkenWorldAmount) {
		Vec3 sky = StratosRenderer.getSkyColor(level, camera, partialTicks);
		float r = (float) sky.f_82479_;
		float g = (float) sky.f_82480_;
		float b = (float) sky.f_82481_;

		// Short render distances see less sky, so the fog leans on the grey: 2 chunks gives a
		// half blend even in clear weather.
		float distanceBlend = 1.0F - Mth.m_14036_(renderDistance / 4.0F, 0.0F, 1.0F);
		// The larger of the two decides; they are not added. Fog level 0.3 at 2 chunks still
		// blends by 0.5.
		float weatherFog = Math.max(ClientWeather.getInstance().getFogLevel(partialTicks), distanceBlend);
		r = Mth.m_14179_(weatherFog, r, FOG_GREY_R);
		g = Mth.m_14179_(weatherFog, g, FOG_GREY_G);
		b = Mth.m_14179_(weatherFog, b, FOG_GREY_B);

		if (darkenWorldAmount > 0.0F) {
			// At full darkening keep is 0.2, so a grey channel of 0.8 falls to 0.16. An amount of
			// 0 skips the multiply.
			float keep = 1.0F - darkenWorldAmount * 0.8F;
			r *= keep;
			g *= keep;
			b *= keep;
		}

		fogRed = r;
		fogGreen = g;
		fogBlue = b;
		RenderSystem.clearColor(fogRed, fogGreen, fogBlue, 0.0F);
	}

	public static float getR() {
		return fogRed;
	}

	public static float getG() {
		return fogGreen;
	}

	public static float getB() {
		return fogBlue;
	}

	/**
	 * Hands the colour from the last setupColor to the shader fog, for passes (the clouds) that
	 * draw after the sky.
	 */
	public static void stratosFogColor() {
		RenderSystem.setShaderFogColor(fogRed, fogGreen, fogBlue);
	}

	/**
	 * While the camera entity is in the Stratos and the weather is foggy, the terrain fog start
	 * and end move in from the far plane toward ClientWeather's fog start and end (fractions of
	 * the far plane), by the fog level. Outside the Stratos, or with no fog, the event is left as
	 * it is.
	 */
	public static void renderTerrainFog(Entity entity, ViewportEvent.RenderFog event) {
		// With no camera entity, or in any other dimension, the vanilla fog stays as it is.
		if (entity == null || entity.m_9236_().m_46472_() != HITCResourceKeys.STRATOS) return;
		ClientWeather weather = ClientWeather.getInstance();
		float fogLevel = weather.getFogLevel((float) event.getPartialTick());
		if (fogLevel <= 0.0F) return;

		// far is read before either setter, so both targets scale from the original far plane. For
		// example, far 192, fog end 0.5 and fog level 1 give a far plane of 96.
		float far = event.getFarPlaneDistance();
		event.setNearPlaneDistance(Mth.m_14179_(fogLevel, event.getNearPlaneDistance(), far * weather.getFogStart()));
		event.setFarPlaneDistance(Mth.m_14179_(fogLevel, far, far * weather.getFogEnd()));
		// Forge applies the changed distances only when the event is cancelled.
		event.setCanceled(true);
	}
}
