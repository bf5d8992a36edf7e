/*
 * Scales a falling block's per-tick gravity by its drifter capability.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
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

    protected FallingBlockEntityMixin(EntityType<? extends Entity> type, Level level) {
        super(type, level);
    }

    /**
     * Replaces the -0.04 literal in tick with -0.04 * (1 - drifting): drifting 0.5 gives -0.02 and
     * drifting 1 gives zero. Any present drifter capability applies, with no isDrifted check;
     * without one, the constant is returned unchanged.
     */
    @ModifyConstant(method = "tick", constant = @Constant(doubleValue = -0.04d))
    private double modifyGravity(double gravity) {
        Optional<IDrifter> cap = this.getCapability(HITCCapabilities.ENTITY_DRIFTER).resolve();
        if (cap.isEmpty()) {
            return gravity;
        }
        IDrifter drifter = cap.get();
        return gravity * (1.0f - drifter.getDrifting());
    }

}
