/*
 * Scales the local d0 stored in AbstractMinecart's tick by one minus the drifting amount, only
 * when the ENTITY_DATA capability reports the cart as drifted.
 */
package ca.midenex.headintheclouds.mixins.entity;

import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Every store to d0 passes through here. Carts without the capability, or not drifted, keep the
 * stored value. Example: drifting 0.4 turns a stored 0.04 into 0.04 × 0.6 = 0.024.
 */
@Mixin(AbstractMinecart.class)
public abstract class AbstractMinecartMixin extends Entity {

    // -------- Constructor --------

    protected AbstractMinecartMixin(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    // -------- Mixin --------

    @ModifyVariable(
            method = "tick",
            at = @At("STORE"),
            name = "d0"
    )
    private double tick(double gravity) {
        // scale the gravity down by how much the entity is drifting
        return this.getCapability(HITCCapabilities.ENTITY_DATA)
                .filter(IDrifter::isDrifted)
                .map(d -> gravity * (1 - d.getDrifting()))
                .orElseGet(() -> gravity);
    }

}
