/*
 * Overrides the music Minecraft picks at the third return of getSituationalMusic. Drifting-weather
 * music wins when a random roll falls below the configured chance and the player's level reports
 * drifting; otherwise, in the STRATOS dimension, the current biome's music is used when the biome
 * defines one. In any other case the vanilla choice stands.
 */
package ca.midenex.headintheclouds.mixins.client;

import ca.midenex.headintheclouds.capabilities.level.IDrifting;
import ca.midenex.headintheclouds.config.HITCClientConfig;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCMusics;
import ca.midenex.headintheclouds.registry.HITCResourceKeys;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.sounds.Music;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin
{
    @Shadow
    @Nullable
    public LocalPlayer f_91074_;

    /**
     * The music and biome holder arguments are locals captured from getSituationalMusic; on a
     * layout mismatch the hook is skipped because of CAPTURE_FAILSOFT.
     */
    @Inject(method = "getSituationalMusic", at = @At(value = "RETURN", ordinal = 2), cancellable = true, locals = LocalCapture.CAPTURE_FAILSOFT)
    public void getSituationalMusic(CallbackInfoReturnable<Music> cir, Music music, Holder<Biome> holder)
    {
        // The roll happens before the drifting check, so a roll is made on each call. Example:
        // chance 0.25 and roll 0.1 picks drifting music if the level is drifting; roll 0.3 falls
        // through to the STRATOS branch.
        if (f_91074_.m_217043_().m_188501_() < (double) HITCClientConfig.get().aesthetic.driftingMusicChance.get() && f_91074_.m_9236_().getCapability(HITCCapabilities.LEVEL_DRIFTING).filter(IDrifting::isDrifting).isPresent())
        {
            cir.setReturnValue(HITCMusics.WEATHER_DRIFTING);
        }
        else if (f_91074_.m_9236_().m_46472_() == HITCResourceKeys.STRATOS)
        {
            // If the biome has no music the optional is empty and the vanilla return value stays.
            holder.get().m_47566_().ifPresent(cir::setReturnValue);
        }
    }
}
