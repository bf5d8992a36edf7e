/*
 * Client-side mixin that reduces the gravity WakeParticle.tick reads while the local
 * ClientDriftingHandler reports the player as drifted.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.particle.WakeParticle;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin( WakeParticle.class )
public abstract class WakeParticleMixin extends TextureSheetParticle {

	protected WakeParticleMixin( ClientLevel pLevel, double pX, double pY, double pZ ) {

		super( pLevel, pX, pY, pZ );
	}

	/**
	 * Replaces the gravity field read with f_107226_ times 1 - getDriftingLevel(1). There is no
	 * 0.99 factor here, so a level of 1 gives zero gravity and 0.5 halves it. When not drifted,
	 * the field is returned unchanged.
	 */
	@Redirect( method = "Lnet/minecraft/client/particle/WakeParticle;tick()V", at = @At( value = "FIELD", target = "Lnet/minecraft/client/particle/WakeParticle;gravity:F", opcode = Opcodes.GETFIELD ) )
	protected float gravity( WakeParticle particle ) {

		if ( !ClientDriftingHandler.getInstance().isDrifted() ) return this.f_107226_;
		return this.f_107226_ * ( 1 - ClientDriftingHandler.getInstance().getDriftingLevel( 1 ) );
	}
}
