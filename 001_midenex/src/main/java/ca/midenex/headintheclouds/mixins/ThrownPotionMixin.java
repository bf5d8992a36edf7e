/*
 * Mixin that applies the drifter gravity scaling to ThrownPotion's own getGravity.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.registry.HITCCapabilities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin( ThrownPotion.class )
public abstract class ThrownPotionMixin extends ThrowableItemProjectile {

	public ThrownPotionMixin( EntityType<? extends ThrowableItemProjectile> type, Level level ) {

		super( type, level );
	}

	/**
	 * Rescales the return value by 1 - getDrifting()*0.99, so drifting 1 leaves 1% of the
	 * original, for example 0.05 becomes 0.0005. Without the capability nothing changes.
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
