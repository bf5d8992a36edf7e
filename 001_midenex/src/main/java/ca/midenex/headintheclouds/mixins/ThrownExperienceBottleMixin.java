/*
 * Mixin that applies the drifter gravity scaling to ThrownExperienceBottle, which is targeted
 * separately because the hooked getGravity is its own method.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.registry.HITCCapabilities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.entity.projectile.ThrownExperienceBottle;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin( ThrownExperienceBottle.class )
public abstract class ThrownExperienceBottleMixin extends ThrowableItemProjectile {

	public ThrownExperienceBottleMixin( EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level ) {

		super( type, x, y, z, level );
	}

	/**
	 * Multiplies the returned gravity by 1 - getDrifting()*0.99. Drifting 0.5 turns 0.07 into
	 * 0.03535, and with no drifter capability the return value is untouched.
	 */
	@Inject(
			method = "getGravity",
			at = @At( "RETURN" ),
			cancellable = true
	)
	protected void getGravity( CallbackInfoReturnable<Float> cir ) {

		this.getCapability( HITCCapabilities.ENTITY_DRIFTER ).ifPresent(
				cap -> cir.setReturnValue( cir.getReturnValue() * ( 1 - cap.getDrifting() * 0.99f ) ) );
	}
}
