/*
 * Chooses a different extinguish sound in LevelRenderer.levelEvent when the block at the event
 * position is tagged COSMIC_FIRE.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(LevelRenderer.class)
public class LevelRendererMixin {
	
	/**
	 * The client level of this renderer. The redirect reads block states from it.
	 */
	@Shadow private ClientLevel f_109465_;
	
	/**
	 * Replaces every GETSTATIC of SoundEvents.FIRE_EXTINGUISH in levelEvent. The handler receives
	 * levelEvent's own code, pos and variant arguments, which is how it can inspect the block at
	 * pos. Blocks without the tag get SoundEvents.f_11937_.
	 */
	@Redirect(method = "Lnet/minecraft/client/renderer/LevelRenderer;levelEvent(ILnet/minecraft/core/BlockPos;I)V", 
			at = @At(value = "FIELD", 
					target = "Lnet/minecraft/sounds/SoundEvents;FIRE_EXTINGUISH:Lnet/minecraft/sounds/SoundEvent;",
					opcode = Opcodes.GETSTATIC))
	protected SoundEvent playEntityOnFireExtinguishedSound(int code, BlockPos pos, int variant) {
		return f_109465_.m_8055_(pos).m_204336_(HITCTags.COSMIC_FIRE) ? HITCSounds.BLOCK_COSMIC_FIRE_EXTINGUISH.get() : SoundEvents.f_11937_;
	}
}
