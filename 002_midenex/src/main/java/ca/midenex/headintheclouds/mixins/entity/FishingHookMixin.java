/*
 * Scales the -0.03 constant read in FishingHook's tick by one minus the drifting amount from the
 * ENTITY_DATA capability.
 */
package ca.midenex.headintheclouds.mixins.entity;

import ca.midenex.headintheclouds.capabilities.entity.IEntityData;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(FishingHook.class)
public abstract class FishingHookMixin extends Entity {

    // -------- Constructor --------

    protected FishingHookMixin(EntityType<? extends Entity> type, Level level) {
        super(type, level);
    }

    // -------- Mixin --------

    @ModifyConstant(
            method = "tick",
            constant = @Constant(doubleValue = -0.03)
    )
    private double modifyGravity(double original) {
        // scale the gravity down by how much the entity is drifting
        Optional<IEntityData> cap = this.getCapability(HITCCapabilities.ENTITY_DATA).resolve();
        if (cap.isEmpty()) return original;
        // Example: drifting 0.2 gives -0.03 × 0.8 = -0.024, and drifting 1 gives zero. isDrifted
        // is not consulted, so any hook with the capability is scaled by whatever getDrifting
        // returns.
        return original * (1 - cap.get().getDrifting());
    }

}
