/*
 * Sometimes swaps the background music picked by Minecraft.getSituationalMusic for DRIFTING_MUSIC.
 * The swap can happen only at that method's third return, and only when the player's level reports
 * drifting through its LEVEL_DRIFTING capability. How often it happens is set by the
 * driftingMusicChance client option.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.capabilities.level.IDrifting;
import ca.midenex.headintheclouds.config.HITCClientConfig;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCMusics;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.Music;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {

	@Shadow public LocalPlayer f_91074_;
	
	/**
	 * Only the third return (ordinal 2) is affected; earlier returns keep the vanilla music.
	 */
	@Inject(method = "getSituationalMusic",
			cancellable = true,
			at = @At(value = "RETURN", ordinal = 2))
	public void getSituationalMusic(CallbackInfoReturnable<Music> info) {
		// With the configured chance, play the drifting music while the level is drifting
		if (f_91074_.m_217043_().m_188501_() > (double)HITCClientConfig.get().aesthetic.driftingMusicChance.get())
			return;
		// Example: with a chance of 0.25, a draw of 0.6 returns early, while a draw of 0.1 reaches
		// this line. If the level is not drifting, the vanilla result stands.
		f_91074_.f_19853_.getCapability(HITCCapabilities.LEVEL_DRIFTING).filter(IDrifting::isDrifting).ifPresent(c -> info.setReturnValue(HITCMusics.DRIFTING_MUSIC));
	}
}
