/*
 * Mixin that weakens ThrowableProjectile gravity for entities that carry the drifter capability.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.registry.HITCCapabilities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin( ThrowableProjectile.class )
public abstract class ThrowableProjectileMixin extends Projectile {

	protected ThrowableProjectileMixin( EntityType<? extends Projectile> type, Level level ) {

		super( type, level );
	}

	/**
	 * Rescales getGravity's return value by 1 - getDrifting()*0.99, so drifting 1 keeps 1%: 0.03
	 * becomes 0.0003. Without the capability, the original value is returned.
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
