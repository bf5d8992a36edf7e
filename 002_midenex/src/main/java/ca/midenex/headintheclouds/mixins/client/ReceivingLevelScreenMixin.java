/*
 * Replaces the dirt background of the loading screen with a darkened, tiled stratos texture while
 * the client level is in the STRATOS dimension. The redirect swaps out the one background call in
 * render and keeps the vanilla background for every other dimension, and when the client or level
 * is missing.
 */
package ca.midenex.headintheclouds.mixins.client;

import net.minecraft.client.GameNarrator;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ReceivingLevelScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ReceivingLevelScreen.class)
public abstract class ReceivingLevelScreenMixin extends Screen
{
    /**
     * The key is built here from the namespace and path rather than read from another class, and
     * compared by equality against the client level's dimension key.
     */
    private static final ResourceKey<Level> STRATOS = ResourceKey.m_135785_(Registries.f_256858_,
            ResourceLocation.fromNamespaceAndPath("head_in_the_clouds", "stratos"));

    /**
     * Present only to satisfy the Screen superclass; Mixin never runs it.
     */
    public ReceivingLevelScreenMixin()
    {
        super(GameNarrator.f_93310_);
    }

    @Redirect(method = "Lnet/minecraft/client/gui/screens/ReceivingLevelScreen;render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/ReceivingLevelScreen;renderDirtBackground(Lnet/minecraft/client/gui/GuiGraphics;)V"))
    public void renderDimensionBackground(ReceivingLevelScreen screen, GuiGraphics graphics)
    {
        // Both null checks come first because the screen can render before a client level exists.
        if (f_96541_ != null && f_96541_.f_91073_ != null && f_96541_.f_91073_.m_46472_().equals(STRATOS))
        {
            renderStratosBackground(graphics);
        }
        else
        {
            // Falls back to calling the screen's own background method.
            screen.m_280039_(graphics);
        }
    }

    private static final ResourceLocation BACKGROUND_LOCATION_STRATOS = ResourceLocation.fromNamespaceAndPath("head_in_the_clouds", "textures/gui/stratos_background.png");

    // Draws the darkened stratos texture tiled across the whole screen.
    private void renderStratosBackground(GuiGraphics graphics)
    {
        // The 0.25 channel factors are restored to 1.0 right after the draw, so later drawing on
        // this GuiGraphics keeps its own colours.
        graphics.m_280246_(0.25F, 0.25F, 0.25F, 1.0F);
        // The final 32, 32 give the texture size, so the drawn area of f_96543_ by f_96544_
        // repeats the 32-pixel image.
        graphics.m_280398_(BACKGROUND_LOCATION_STRATOS, 0, 0, 0, 0.0F, 0.0F, f_96543_, f_96544_, 32, 32);
        graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
