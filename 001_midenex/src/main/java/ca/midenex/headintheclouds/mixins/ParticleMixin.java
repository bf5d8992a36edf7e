/*
 * Scales particle gravity on the client by the drifting level reported by ClientDriftingHandler.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;

import net.minecraft.client.particle.Particle;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Particle.class)
public abstract class ParticleMixin {

	@Shadow protected float f_107226_;
	
	/**
	 * Redirects the gravity read in Particle.tick. When not drifted, the field's value is returned
	 * unchanged. The drifting level is queried with partial tick 1.0. Example: gravity 1.0 at
	 * level 0.75 becomes 0.25.
	 */
	@Redirect(method = "Lnet/minecraft/client/particle/Particle;tick()V",
			at = @At(value = "FIELD",
			target = "Lnet/minecraft/client/particle/Particle;gravity:F",
			opcode = Opcodes.GETFIELD))
	protected float gravity(Particle particle) {
		if (!ClientDriftingHandler.getInstance().isDrifted())
			return f_107226_;
		return f_107226_ * (1.0F - ClientDriftingHandler.getInstance().getDriftingLevel(1.0F));
	};
}
