/*
 * Scales the value ThrowableProjectile's getGravity returns by the drifting value of the
 * ENTITY_DATA capability, and applies no change when the capability is absent.
 */
package ca.midenex.headintheclouds.mixins.entity;

import ca.midenex.headintheclouds.registry.HITCCapabilities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ThrowableProjectile.class)
public abstract class ThrowableProjectileMixin extends Projectile {

    protected ThrowableProjectileMixin(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Inject(method = "getGravity", at = @At(value = "RETURN"), cancellable = true)
    protected void getGravity(CallbackInfoReturnable<Float> cir) {
        // The 0.99 factor keeps 1% of gravity even at full drift, so a return of 0.03 with
        // drifting 1 becomes 0.0003.
        getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(data -> cir.setReturnValue(cir.getReturnValueF() *
                (1.0f - data.getDrifting() * 0.99f)));
    }
}
