/*
 * Hooks the base entity class so the drifter and cosmic burner capabilities feed into vanilla
 * behaviour. At the head of every tick, drifting decays toward zero while decay is flagged, and
 * cosmic burning ticks only when f_19853_.f_46443_ is true. Cosmic burning is cleared when the
 * on-fire flag is set off, or when m_20291_(0) returns false after an update of f_19805_.
 * Unfettered drifters pass the water checks in updateSwimming, leaf-litter blocks pass block
 * checks in playStepSound, and a cosmically burning entity plays the cosmic extinguish sound
 * instead of the vanilla one.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.capabilities.entity.ICosmicBurner;
import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.CapabilityProvider;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class EntityMixin extends CapabilityProvider<Entity> {

    /**
     * Shadowed target-class members read by the hooks below; m_20291_ is only called with 0, in
     * the synced-data hook.
     */
    @Shadow
    protected abstract boolean m_20291_(int flag);

    @Shadow int f_19831_;
    @Shadow Level f_19853_;
    @Shadow protected boolean f_19861_;
    @Shadow protected static EntityDataAccessor<Byte> f_19805_;

    public boolean updateDrifting = false;

    protected EntityMixin(Class<Entity> baseClass) {
        super(baseClass);
    }

    /**
     * Runs after every on-fire flag update and clears cosmic burning when the flag is set to off.
     */
    @Inject(method = "setSharedFlagOnFire", at = @At("TAIL"))
    public void resetCosmicFire(boolean onFire, CallbackInfo ci) {
        if (onFire) return;
        getCapability(HITCCapabilities.ENTITY_COSMIC_BURNER).ifPresent(cap -> {
            cap.setBurning(false);
        });
    }

    @Inject(method = "onSyncedDataUpdated", at = @At("TAIL"))
    public void handleSynced(EntityDataAccessor<?> key, CallbackInfo ci) {
        // Only updates of the f_19805_ accessor matter; every other key returns at once. Because
        // of the isBurning filter below, this path can turn cosmic burning off but never on.
        if(!key.equals(f_19805_)) {
            return;
        }

        getCapability(HITCCapabilities.ENTITY_COSMIC_BURNER).filter(ICosmicBurner::isBurning).ifPresent(cap -> {
            // Keep cosmic burning in step with the synced on-fire flag
            cap.setBurning(m_20291_(0));
        });
    }

    @Redirect(
        method = "Lnet/minecraft/world/entity/Entity;updateSwimming()V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/entity/Entity;isInWater()Z"
        )
    )
    private boolean updateSwimming(Entity me) {
        // The m_20069_ result wins first. Otherwise an unfettered drifter is reported as in water
        // to updateSwimming, even though m_20069_ is false.
        if(me.m_20069_()) {
            return true;
        }
        return this.getCapability(HITCCapabilities.ENTITY_DRIFTER).filter(IDrifter::isUnfettered).isPresent();
    }

    @Redirect(
        method = "Lnet/minecraft/world/entity/Entity;updateSwimming()V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/entity/Entity;isUnderWater()Z"
        )
    )
    private boolean updateSwimming2(Entity me) {
        // Checked before the f_19861_ test, so a true m_5842_ result holds even when f_19861_ is
        // set.
        if(me.m_5842_()) {
            return true;
        }

        // Never counts as submerged while on the ground
        if(this.f_19861_) {
            return false;
        }

        // Unfettered drifters count as submerged so they can swim
        return this.getCapability(HITCCapabilities.ENTITY_DRIFTER).filter(IDrifter::isUnfettered).isPresent();
    }

    /**
     * Every BlockState.is(Block) call in playStepSound goes through here. A state that passes
     * m_204336_ for LEAF_LITTER counts as a match for whichever block that call compares against.
     */
    @Redirect(
        method = "playStepSound",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/level/block/state/BlockState;is(Lnet/minecraft/world/level/block/Block;)Z"
        )
    )
    private boolean stepThroughNoise(BlockState state, Block block) {
        return state.m_60713_(block) || state.m_204336_(HITCTags.LEAF_LITTER);
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void tickDrifting(CallbackInfo ci) {
        // Runs for each entity whose drifter is flagged as decaying. The raw value drops 0.001 per
        // tick, so 1.0 reaches zero after about 1000 ticks. Once it is at or below zero it is
        // clamped to 0 and decay is switched off, which also covers a raw value that was already
        // zero.
        this.getCapability(HITCCapabilities.ENTITY_DRIFTER).filter(IDrifter::isDriftDecaying).ifPresent(cap -> {
            float drifting = cap.getDriftingRaw();
            if(drifting > 0f) {
                // Do not subtract past zero into negatives
                drifting -= 0.001f;
            }
            
            if(drifting <= 0f) {
                drifting = 0f;
                cap.setDriftDecaying(false);
            }

            cap.setDrifting(drifting);
        });
        
        // The drifting decay above runs either way; only the cosmic burn tick depends on f_46443_
        // being true.
        if(!this.f_19853_.f_46443_) {
            return;
        }

        this.getCapability(HITCCapabilities.ENTITY_COSMIC_BURNER).filter(ICosmicBurner::isBurning).ifPresent(ICosmicBurner::tickBurning);
    }

    @Redirect(
        method = "Lnet/minecraft/world/entity/Entity;playEntityOnFireExtinguishedSound()V",
        at = @At(
            value = "FIELD",
            target = "Lnet/minecraft/sounds/SoundEvents;GENERIC_EXTINGUISH_FIRE:Lnet/minecraft/sounds/SoundEvent;",
            opcode = Opcodes.GETSTATIC
        )
    )
    protected SoundEvent playEntityOnFireExtinguishedSound() {
        // Picks the sound on each call: the cosmic extinguish sound while the burner is burning,
        // otherwise SoundEvents.f_11914_, which also covers entities without the capability.
        return this.getCapability(HITCCapabilities.ENTITY_COSMIC_BURNER).filter(ICosmicBurner::isBurning).map(cap -> HITCSounds.BLOCK_COSMIC_FIRE_EXTINGUISH.get()).orElseGet(() -> SoundEvents.f_11914_);
    }

}
