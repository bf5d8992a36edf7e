/*
 * Scales the constant downward step in PrimedTnt's tick by the entity's drifting value. When there
 * is no ENTITY_DATA capability, the constant stays as it was.
 */
package ca.midenex.headintheclouds.mixins.entity;

import ca.midenex.headintheclouds.capabilities.entity.IEntityData;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(PrimedTnt.class)
public abstract class PrimedTntMixin extends Entity {

    protected PrimedTntMixin(EntityType<? extends Entity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @ModifyConstant(method = "tick", constant = @Constant(doubleValue = -0.04D))
    private double modifyGravity(double original) {
        Optional<IEntityData> cap = getCapability(HITCCapabilities.ENTITY_DATA).resolve();
        if(cap.isEmpty()) return original;

        // Any present capability applies, drifted or not. Drifting 0.25 turns -0.04 into -0.03,
        // and drifting 1 removes the pull entirely.
        return original * (1.0f - cap.get().getDrifting());
    }
}
