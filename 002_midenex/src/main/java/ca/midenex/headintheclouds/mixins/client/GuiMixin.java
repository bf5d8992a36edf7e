/*
 * Tints the crosshair red while the player aims a BlockItem at a block whose neighbouring position
 * on the hit face holds OZONE. A HEAD hook on renderCrosshair runs a chain of early-return checks
 * and, when all pass, sets the shader colour and records that it did. The RETURN hook then
 * restores white, but only when the flag was set, so crosshairs the mod did not tint are left
 * alone.
 */
package ca.midenex.headintheclouds.mixins.client;

import ca.midenex.headintheclouds.init.HITCBlocks;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public abstract class GuiMixin
{
    @Shadow
    protected Minecraft f_92986_;
    @Unique
    private boolean wasOzone = false;

    @Inject(method = "renderCrosshair", at = @At("HEAD"))
     public void ozoneCrosshair(GuiGraphics graphics, CallbackInfo ci)
     {
        // Each check returns early, leaving the shader colour and wasOzone untouched for this
        // frame.
        if (!f_92986_.f_91072_.m_105295_().m_46409_())
        {
            return;
        }
        if (!(f_92986_.f_91074_.m_21205_().m_41720_() instanceof BlockItem))
        {
            return;
        }
        if (f_92986_.f_91077_.m_6662_() != HitResult.Type.BLOCK)
        {
            return;
        }
        BlockHitResult hit = (BlockHitResult) f_92986_.f_91077_;
        // The block tested is the one next to the hit position in the direction of the hit face,
        // not the hit block itself.
        if (!f_92986_.f_91073_.m_8055_(hit.m_82425_().m_121945_(hit.m_82434_())).m_60713_(HITCBlocks.OZONE.get()))
        {
            return;
        }
        wasOzone = true;
        // RGBA 1.0, 0.2, 0.2 keeps red and cuts green and blue, tinting the crosshair red.
        RenderSystem.setShaderColor(1.0F, 0.2F, 0.2F, 1.0F);
    }

    @Inject(method = "renderCrosshair", at = @At("RETURN"))
    public void finishOzoneCrosshair(GuiGraphics graphics, CallbackInfo ci)
    {
        // The RETURN hook runs on each return of renderCrosshair, so the colour is reset even if
        // the crosshair drawing ends early.
        if (wasOzone)
        {
            wasOzone = false;
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
