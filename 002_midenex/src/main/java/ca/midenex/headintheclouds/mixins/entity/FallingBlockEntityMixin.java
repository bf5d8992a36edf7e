/*
 * Scales the -0.04 constant read in FallingBlockEntity's tick by one minus the drifting amount
 * from the ENTITY_DATA capability. isDrifted is not consulted.
 */
package ca.midenex.headintheclouds.mixins.entity;

import ca.midenex.headintheclouds.capabilities.entity.IEntityData;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(FallingBlockEntity.class)
public abstract class FallingBlockEntityMixin extends Entity {

    // -------- Constructor --------

    protected FallingBlockEntityMixin(EntityType<? extends Entity> type, Level level) {
        super(type, level);
    }

    // -------- Mixin --------

    @ModifyConstant(
            method = "tick",
            constant = @Constant(doubleValue = -0.04)
    )
    private double modifyGravity(double original) {
        // scale the gravity down by how much the entity is drifting
        Optional<IEntityData> cap = this.getCapability(HITCCapabilities.ENTITY_DATA).resolve();
        if (cap.isEmpty()) return original;
        // Example: drifting 0.5 gives -0.04 × 0.5 = -0.02. Without the capability the constant is
        // unchanged. A drifting value above 1 flips its sign, so 1.5 gives +0.02.
        return original * (1 - cap.get().getDrifting());
    }

}
