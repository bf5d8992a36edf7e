/*
 * Adds a dream term, taken from DreamyRenderer's previous and current dream time, to the warp
 * amount that GameRenderer.renderLevel stores.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.client.renderer.DreamyRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(GameRenderer.class)
public abstract class GameRendererMixin {
    
	private final Minecraft minecraft = Minecraft.m_91087_();

	
	/**
	 * Captures the third float local of renderLevel (ordinal 2) at the moment it is stored. The
	 * added term is multiplied by f * f, so an f of 0.5 keeps only a quarter of it. The sum is
	 * then passed to Mth.m_14036_ with bounds 0 and 1.
	 */
	@ModifyVariable(method = "renderLevel",
			at = @At("STORE"),
			ordinal = 2)
	public float getWarble(float portal) {
		// Modify warping to incorporate dream strength
		float f = ((Double)minecraft.f_91066_.m_231924_().m_231551_()).floatValue();
		return Mth.m_14036_(portal + Mth.m_14179_(minecraft.getPartialTick(), DreamyRenderer.oDreamTime, DreamyRenderer.dreamTime) * f * f, 0.0F, 1.0F);
	}
}
