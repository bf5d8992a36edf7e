/*
 * Changes three parts of an arrow's behaviour through its capabilities. The 0.05 gravity constant
 * in tick is scaled down by the drifter's drifting value. An unfettered drifter that has nearly
 * stopped triggers m_6901_ at the start of each tick. A cosmically burning arrow passes cosmic
 * burning on to the entity it sets on fire. When the needed capability is absent, each hook leaves
 * vanilla behaviour as it is.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.capabilities.entity.ICosmicBurner;
import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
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

    /**
     * Shadowed so the head-of-tick hook can call the target class's own m_6901_.
     */
    @Shadow
    protected abstract void m_6901_();

    protected AbstractArrowMixin(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /**
     * Replaces the 0.05 gravity literal in tick with gravity * (1 - drifting), so drifting 0.25
     * gives 0.05 * 0.75 = 0.0375 and drifting 1 gives zero. Unlike the minecart and boat hooks,
     * this one does not check isDrifted, so any present drifter capability applies its value.
     */
    @ModifyConstant(method = "tick", constant = @Constant(doubleValue = 0.05f))
    private double modifyGravity(double gravity) {
        Optional<IDrifter> cap = this.getCapability(HITCCapabilities.ENTITY_DRIFTER).resolve();
        if (cap.isEmpty()) {
            return gravity;
        }
        IDrifter drifter = cap.get();
        return gravity * (1.0f - drifter.getDrifting());
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void tickDespawn(CallbackInfo ci) {
        this.getCapability(HITCCapabilities.ENTITY_DRIFTER).ifPresent(cap -> {
            IDrifter d = (IDrifter) cap;
            if (d.isUnfettered() && this.m_20184_().m_82556_() <= 0.0001f) {
                this.m_6901_();
            }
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
    private void onHitEntity(Entity entity, int seconds) {
        // Calls m_20254_ with the unchanged seconds first, then copies cosmic burning to the hit
        // entity only when this arrow's own burner is burning and the hit entity has a burner too.
        entity.m_20254_(seconds);
        this.getCapability(HITCCapabilities.ENTITY_COSMIC_BURNER)
            .filter(ICosmicBurner::isBurning)
            .ifPresent(b -> {
                entity.getCapability(HITCCapabilities.ENTITY_COSMIC_BURNER)
                    .ifPresent(cap -> cap.setBurningAndSync(true));
            });
    }

}
