/*
 * Scales the value stored in the local d1 of floatBoat by the boat's drifter capability.
 */
package ca.midenex.headintheclouds.mixins;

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

    protected BoatMixin(EntityType<? extends Entity> type, Level level) {
        super(type, level);
    }

    /**
     * Applies only when isDrifted is true: the value becomes gravity * (1 - drifting), so drifting
     * 0.2 turns 0.04 into 0.032. Without the capability, or when not drifted, the value passes
     * through unchanged.
     */
    @ModifyVariable(method = "floatBoat", at = @At("STORE"), name = "d1")
    private double floatBoat(double gravity) {
        return this.<IDrifter>getCapability(HITCCapabilities.ENTITY_DRIFTER)
            .filter(IDrifter::isDrifted)
            .map(d -> gravity * (1.0f - d.getDrifting()))
            .orElseGet(() -> gravity);
    }

}
