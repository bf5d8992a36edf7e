/*
 * Applies the same drift-based gravity scaling to ThrownExperienceBottle, whose own getGravity is
 * the injection target here. Without ENTITY_DATA the returned value is left unchanged.
 */
package ca.midenex.headintheclouds.mixins.entity;

import ca.midenex.headintheclouds.registry.HITCCapabilities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.entity.projectile.ThrownExperienceBottle;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ThrownExperienceBottle.class)
public abstract class ThrownExperienceBottleMixin extends ThrowableItemProjectile {
    public ThrownExperienceBottleMixin(EntityType<? extends ThrowableItemProjectile> pEntityType, double pX, double pY, double pZ,
                                       Level pLevel) {
        super(pEntityType, pX, pY, pZ, pLevel);
    }

    @Inject(method = "getGravity", at = @At(value = "RETURN"), cancellable = true)
    protected void getGravity(CallbackInfoReturnable<Float> cir) {
        // Multiplies the returned gravity by 1 - drifting × 0.99, so drifting 0.5 cuts it to 50.5%
        // of its value.
        getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(data -> cir.setReturnValue(cir.getReturnValueF() *
                (1.0f - data.getDrifting() * 0.99f)));
    }


}
