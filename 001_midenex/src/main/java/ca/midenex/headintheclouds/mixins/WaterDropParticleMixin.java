/*
 * Client-side mixin that reduces the gravity WaterDropParticle.tick reads while
 * ClientDriftingHandler reports the player as drifted.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.particle.WaterDropParticle;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin( WaterDropParticle.class )
public abstract class WaterDropParticleMixin extends TextureSheetParticle {

	protected WaterDropParticleMixin( ClientLevel pLevel, double pX, double pY, double pZ ) {

		super( pLevel, pX, pY, pZ );
	}

	/**
	 * Replaces the gravity field read with f_107226_ times 1 - getDriftingLevel(1)*0.99, so a
	 * level of 1 leaves 1%: 0.06 becomes 0.0006. When not drifted, the field value is returned
	 * unchanged.
	 */
	@Redirect( method = "Lnet/minecraft/client/particle/WaterDropParticle;tick()V", at = @At( value = "FIELD", target = "Lnet/minecraft/client/particle/WaterDropParticle;gravity:F", opcode = Opcodes.GETFIELD ) )
	protected float gravity( WaterDropParticle particle ) {

		if ( !ClientDriftingHandler.getInstance().isDrifted() ) return this.f_107226_;
		return this.f_107226_ * ( 1 - ClientDriftingHandler.getInstance().getDriftingLevel( 1 ) * 0.99f );
	}
}
