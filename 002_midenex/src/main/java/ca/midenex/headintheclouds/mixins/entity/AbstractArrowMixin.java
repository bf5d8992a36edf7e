/*
 * Changes arrow behaviour through the ENTITY_DATA capability. Gravity in tick is scaled down by
 * the drifting amount. An unfettered arrow whose m_20184_().m_82556_() value is at most 1.0E-4 has
 * m_6901_ called at the start of its tick. A burning arrow's first fire-setting hit also marks the
 * target as burning and syncs it. Arrows without the capability keep vanilla behaviour.
 */
package ca.midenex.headintheclouds.mixins.entity;

import ca.midenex.headintheclouds.capabilities.entity.ICosmicBurner;
import ca.midenex.headintheclouds.capabilities.entity.IEntityData;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractArrow.class)
public abstract class AbstractArrowMixin extends Projectile {

    // -------- Shadow --------

    @Shadow
    protected abstract void m_6901_();

    // -------- Constructor --------

    protected AbstractArrowMixin(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    // -------- Mixin --------

    @ModifyConstant(
            method = "tick",
            constant = @Constant(doubleValue = 0.05000000074505806)
    )
    private double modifyGravity(double original) {
        // scale the gravity down by how much the entity is drifting
        Optional<IEntityData> cap = this.getCapability(HITCCapabilities.ENTITY_DATA).resolve();
        if (cap.isEmpty()) return original;
        // Example: drifting 0.25 gives 0.05 × 0.75 = 0.0375. Unlike the minecart and boat hooks,
        // isDrifted is not checked here.
        return original * (1 - cap.get().getDrifting());
    }

    @Inject(
            method = "tick",
            at = @At("HEAD")
    )
    private void tickDespawn(CallbackInfo ci) {
        this.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(d -> {
            // The callback is never cancelled, so the vanilla tick body still runs after m_6901_.
            if (!d.isUnfettered() || this.m_20184_().m_82556_() > 1.0E-4F) return;
            this.m_6901_();
        });
    }

    @Redirect(
            method = "onHitEntity",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Entity;setSecondsOnFire(I)V",
                    ordinal = 0
            )
    )
    private void onHitEntity(Entity target, int seconds) {
        // The redirect replaces the first setSecondsOnFire call in onHitEntity, so the original
        // target and seconds are passed to m_20254_ here before the burning state is copied.
        target.m_20254_(seconds);
        this.getCapability(HITCCapabilities.ENTITY_DATA).filter(ICosmicBurner::isBurning).ifPresent(b -> {
            target.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(burn -> {
                burn.setBurningAndSync(true);
            });
        });
    }

}
