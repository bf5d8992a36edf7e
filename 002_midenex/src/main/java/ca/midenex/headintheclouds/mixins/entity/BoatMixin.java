/*
 * Scales the local d1 stored in Boat's floatBoat by one minus the drifting amount, but only for
 * boats whose ENTITY_DATA capability reports them as drifted.
 */
package ca.midenex.headintheclouds.mixins.entity;

import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(Boat.class)
public abstract class BoatMixin extends Entity {

    // -------- Constructor --------

    protected BoatMixin(EntityType<? extends Entity> type, Level level) {
        super(type, level);
    }

    // -------- Mixin --------

    @ModifyVariable(
            method = "floatBoat",
            at = @At("STORE"),
            name = "d1"
    )
    private double floatBoat(double gravity) {
        // Any other boat keeps the stored value. Drifting 0.5 halves it, and drifting 1 makes it
        // zero.
        return this.getCapability(HITCCapabilities.ENTITY_DATA)
                .filter(IDrifter::isDrifted)
                .map(d -> gravity * (1 - d.getDrifting()))
                .orElseGet(() -> gravity);
    }

}
