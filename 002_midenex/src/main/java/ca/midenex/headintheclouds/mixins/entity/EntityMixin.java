package ca.midenex.headintheclouds.mixins.entity;

import ca.midenex.headintheclouds.capabilities.entity.ICosmicBurner;
import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.capabilities.entity.IZappable;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.util.E;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

/**
 * Hooks into base Entity for cosmic fire, swimming in air, gravity boot steps, stun and the drift
 * tick.
 */
@Mixin(Entity.class)
public abstract class EntityMixin extends CapabilityProvider<Entity> {

    // -------- Shadows --------

    @Shadow protected static EntityDataAccessor<Byte> f_19805_;
    @Shadow int f_19831_;
    @Shadow protected abstract boolean m_20096_();
    @Shadow public abstract Level m_9236_();
    @Shadow protected abstract boolean m_20291_(int p_20292_);
    @Shadow public abstract void m_5496_(SoundEvent p_19938_, float p_19939_, float p_19940_);
    @Shadow public abstract BlockPos m_20183_();

    // -------- Constructor --------

    /**
     * Instantiate the internal CapabilityProvider for the given base class.
     *
     * @param baseClass The base class for which a provider is being instantiated, providers will not be valid for
     *                  instances that are not instances of this class
     */
    protected EntityMixin(Class<Entity> baseClass) {
        super(baseClass);
    }

    // -------- Mixins --------

    /**
     * Whenever the vanilla on-fire flag is set to off, the cosmic burning state is cleared.
     */
    @Inject(
            method = "setSharedFlagOnFire",
            at = @At("TAIL")
    )
    public void resetCosmicFire(boolean onFire, CallbackInfo ci) {
        // Since this runs at the tail of every on-fire flag write, any vanilla
        // extinguish also clears cosmic burning.
        if (onFire) return;
        this.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(cap -> {
            cap.setBurning(false);
        });
    }

    /**
     * Whenever synced entity data changes, handle the data update.
     */
    @Inject(
            method = "onSyncedDataUpdated(Lnet/minecraft/network/syncher/EntityDataAccessor;)V",
            at = @At("TAIL")
    )
    public void handleSynced(EntityDataAccessor<?> accessor, CallbackInfo ci) {
        // if this is synching the flags of the entity AND this is a cosmic burner that is burning,
        // set the capability burning state to the current on-fire flag
        if (accessor.equals(f_19805_)) {
            // Only an entity that is already cosmic-burning follows the synced fire flag, bit 0.
            // When that flag drops, cosmic burning ends too, while a rising flag never starts it.
            this.getCapability(HITCCapabilities.ENTITY_DATA).filter(ICosmicBurner::isBurning).ifPresent(cap -> {
                cap.setBurning(this.m_20291_(0));
            });
        }
    }

    /**
     * Unfettered entities can swim everywhere (in the air too)
     */
    @Redirect(
            method = "Lnet/minecraft/world/entity/Entity;updateSwimming()V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Entity;isInWater()Z"
            )
    )
    private boolean updateSwimming(Entity me) {
        // Real water still counts first, so unfettered only widens where swimming is allowed.
        if (me.m_20069_()) return true;
        return this.getCapability(HITCCapabilities.ENTITY_DATA).filter(IDrifter::isUnfettered).isPresent();
    }

    /**
     * Unfettered entities can swim everywhere (in the air too)
     */
    @Redirect(
            method = "Lnet/minecraft/world/entity/Entity;updateSwimming()V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Entity;isUnderWater()Z"
            )
    )
    private boolean updateSwimming2(Entity me) {
        if (me.m_5842_()) return true;
        // Standing on the ground blocks swimming in air even when unfettered, so entities do not
        // swim while walking.
        if (this.m_20096_()) return false;
        return this.getCapability(HITCCapabilities.ENTITY_DATA).filter(IDrifter::isUnfettered).isPresent();
    }

    /**
     * For every step of a living entity wearing gravity boots, a heavy step sound is played as well
     */
    @Inject(
            method = "walkingStepSound",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Entity;playStepSound (Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;)V",
                    shift = At.Shift.AFTER
            ),
            locals = LocalCapture.CAPTURE_FAILSOFT
    )
    private void stepThroughNoise(BlockPos blockpos, BlockState blockstate, CallbackInfo ci) {
        // The check is on the state at the step position, and the hook skips when it matches. The
        // reassignment below only changes the local copy and does not affect the sound.
        if (blockstate.m_278721_()) return;
        blockstate = this.m_9236_().m_8055_(blockpos.m_7494_());
        // The heavy step plays only for living entities wearing gravity boots on their feet, in
        // addition to the normal step sound.
        if ((Object) this instanceof LivingEntity living && living.m_6844_(EquipmentSlot.FEET).m_150930_(HITCItems.GRAVITY_BOOTS.get())) {
            this.m_5496_(HITCSounds.ENTITY_GENERIC_HEAVY_STEP.get(), 0.05f, 1.42f);
        }
    }

    /**
     * When moving, if the entity is stunned, cancel the movement
     */
    @Inject(
            method = "move",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onMove(MoverType moverType, Vec3 dir, CallbackInfo ci) {
        // Only self-driven and player movement is stopped. Pistons, shulkers and other outside
        // pushes still move a stunned entity.
        if (E.none(moverType, new MoverType[]{MoverType.SELF, MoverType.PLAYER})) return;
        this.getCapability(HITCCapabilities.ENTITY_LIVING).filter(IZappable::isStunned).ifPresent(z -> {
            ci.cancel();
            // Living entities also get the call on the target method after the move is cancelled.
            if ((Object) this instanceof LivingEntity living) living.m_183634_();
        });
    }

    /**
     * For every tick, update the drifting state
     */
    @Inject(
            method = "tick",
            at = @At("HEAD")
    )
    private void tickDrifting(CallbackInfo ci) {
        // Drifting state advances before the rest of the entity tick, so gravity hooks later in
        // the same tick already see the updated value.
        this.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(IDrifter::tick);
    }

    /**
     * Replace this with the special cosmic fire extinguish sound if the entity data says its cosmic fire
     */
    @Redirect(
            method = "Lnet/minecraft/world/entity/Entity;playEntityOnFireExtinguishedSound()V",
            at = @At(
                    value = "FIELD",
                    target = "Lnet/minecraft/sounds/SoundEvents;GENERIC_EXTINGUISH_FIRE:Lnet/minecraft/sounds/SoundEvent;",
                    opcode = Opcodes.GETSTATIC
            )
    )
    protected SoundEvent playEntityOnFireExtinguishedSound() {
        // Cosmic burners swap in the cosmic extinguish sound. Everything else keeps the vanilla
        // sound.
        return this.getCapability(HITCCapabilities.ENTITY_DATA).filter(ICosmicBurner::isBurning).map(capability -> {
            return HITCSounds.BLOCK_COSMIC_FIRE_EXTINGUISH.get();
        }).orElseGet(() -> {
            return SoundEvents.f_11914_;
        });
    }

}
