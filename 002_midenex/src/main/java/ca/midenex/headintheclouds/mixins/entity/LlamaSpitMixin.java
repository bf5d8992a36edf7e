/*
 * Scales the constant downward step in LlamaSpit's tick by the spit's drifting value, and leaves
 * it unchanged when the projectile has no ENTITY_DATA capability.
 */
package ca.midenex.headintheclouds.mixins.entity;

import ca.midenex.headintheclouds.capabilities.entity.IEntityData;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import java.util.Optional;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.LlamaSpit;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(LlamaSpit.class)
public abstract class LlamaSpitMixin extends Projectile {

    protected LlamaSpitMixin(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @ModifyConstant(method = "tick", constant = @Constant(doubleValue = -0.05999999865889549D))
    private double modifyGravity(double original) {
        Optional<IEntityData> cap = getCapability(HITCCapabilities.ENTITY_DATA).resolve();
        if(cap.isEmpty()) return original;

        // There is no isDrifted filter here, so any present capability applies. Drifting 0.5
        // halves the step to about -0.03.
        return original * (1.0f - cap.get().getDrifting());
    }
}
