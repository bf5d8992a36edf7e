/*
 * Scales the gravity value a minecart stores in tick by its drifter capability.
 */
package ca.midenex.headintheclouds.mixins;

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

@Mixin(AbstractMinecart.class)
public abstract class AbstractMinecartMixin extends Entity {

    protected AbstractMinecartMixin(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /**
     * Rewrites the local d0 as it is stored in tick. Only an entity whose drifter reports
     * isDrifted is changed, to gravity * (1 - drifting), so a stored 0.04 at drifting 0.5 becomes
     * 0.02. An entity without the capability, or one that is not drifted, keeps the value
     * unchanged.
     */
    @ModifyVariable(method = "tick", at = @At("STORE"), name = "d0")
    private double tick(double gravity) {
        return this.<IDrifter>getCapability(HITCCapabilities.ENTITY_DRIFTER).filter(IDrifter::isDrifted).map(d -> gravity * (1.0f - d.getDrifting())).orElseGet(() -> gravity);
    }

}
