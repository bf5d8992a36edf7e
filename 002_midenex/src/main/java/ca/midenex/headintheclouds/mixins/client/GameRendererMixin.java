/*
 * Adds the DreamyRenderer warble to the portal-distortion float that GameRenderer.renderLevel
 * computes, scaled by the square of an option value and clamped to 0.0 through 1.0.
 */
package ca.midenex.headintheclouds.mixins.client;

import ca.midenex.headintheclouds.client.renderer.effect.DreamyRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(GameRenderer.class)
public abstract class GameRendererMixin
{
    /**
     * Fetched once when GameRenderer is built and reused on every frame.
     */
    private final Minecraft minecraft = Minecraft.m_91087_();

    /**
     * Ordinal 2 picks the third float local stored in renderLevel.
     */
    @ModifyVariable(method = "renderLevel", at = @At("STORE"), ordinal = 2)
    public float getWarble(float portal)
    {
        float f = minecraft.f_91066_.m_231924_().m_231551_().floatValue();
        // Example: portal 0.5, warble 0.4 and option value 0.5 give 0.5 + 0.4 × 0.25 = 0.6 before
        // the clamp; an option value of 0 leaves portal unchanged.
        return Mth.m_14036_(portal + DreamyRenderer.getRenderer().getWarble(minecraft.getPartialTick()) * f * f, 0.0F, 1.0F);
    }
}
