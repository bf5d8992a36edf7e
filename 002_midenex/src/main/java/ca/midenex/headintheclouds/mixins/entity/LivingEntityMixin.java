/*
 * Adjusts living-entity movement, fall damage and fluid pushes from the ENTITY_DATA capability's
 * drifting and unfettered states, and from the AIR_CONTROL attribute for players. Each hook reads
 * the capability itself. Where it is absent, or the entity is not drifted or not unfettered, the
 * hook hands back the value the target method already had. Drift scales the gravity local in
 * travel and reshapes the fall-damage inputs. Unfettered entities get swim-speed-based flying
 * speed and an altered air check in aiStep. Out of m_20069_ they also get weaker fluid jump and
 * sink pushes.
 */
package ca.midenex.headintheclouds.mixins.entity;

import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.capabilities.entity.IEntityData;
import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.world.block.bramble.SnowableBrambleBlock;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.extensions.IForgeLivingEntity;
import net.minecraftforge.fluids.FluidType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin extends Entity implements IForgeLivingEntity {
    @Shadow protected abstract boolean m_6129_();
    @Shadow public abstract ItemStack m_6844_(EquipmentSlot pSlot);
    @Shadow public abstract float m_6113_();
    @Shadow public abstract float m_274460_();

    @Shadow public abstract AttributeInstance m_21051_(Attribute p_21052_);

    public LivingEntityMixin(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Runs before the vanilla body. When the block at m_20099_ is a SnowableBrambleBlock and the
     * feet slot holds gravity boots, it returns the neutral factor 1 so the bramble applies no
     * slowdown; otherwise the vanilla method runs.
     */
    @Inject(at = @At("HEAD"), method = "getBlockSpeedFactor", cancellable = true)
    private void getBlockSpeedFactor(CallbackInfoReturnable<Float> cir) {
        if(m_9236_().m_8055_(m_20099_()).m_60734_() instanceof SnowableBrambleBlock && m_6844_(EquipmentSlot.FEET)
                .m_150930_(HITCItems.GRAVITY_BOOTS.get())) cir.setReturnValue(1f);
    }

    /**
     * Replaces travel's local at slot 2 each time it is stored, so the extra velocity nudge below
     * uses the vanilla gravity value before scaling.
     */
    @ModifyVariable(at = @At("STORE"), method = "travel", index = 2)
    private double travel(double gravity) {
        // Drifter
        return getCapability(HITCCapabilities.ENTITY_DATA).filter(IDrifter::isDrifted).map(d -> {
            // Grounded drifted entities get an extra vertical nudge scaled by their drift.
            if(m_20096_()) m_20256_ (m_20184_().m_82520_(0.0f, -gravity * d.getDrifting() * 0.04f, 0.0));
            // With drifting 0.25 this stores 75% of the gravity, and drifting 1 stores zero.
            return gravity * ( 1.0f - d.getDrifting());
        }).orElseGet(() -> gravity);
    }

    /**
     * Rewrites travel's f3 local on store. It only does so for an airborne player that is not
     * under f_35935_ or m_6069_ and whose attribute map passes m_22171_ for AIR_CONTROL.
     */
    @ModifyVariable(at = @At("STORE"), method = "travel", name = "f3")
    private float travel(float air) {
        // In the Air
        if(!m_20096_() && (Object)this instanceof Player p) {
            // Air control 2.5 gives ((0.02 - 0.02) * 4 + 1) * 0.91 = 0.91, 0 gives 0.9828, and 5
            // gives 0.8372, so higher air control lowers the value.
            if(!(p.m_150110_().f_35935_ || p.m_6069_()) && p.m_21204_().m_22171_(HITCAttributes.AIR_CONTROL.get())) {
                // Air friction expressed in terms of the air control attribute.
                return (float) ( ( 0.02 - p.m_21133_(HITCAttributes.AIR_CONTROL.get()) * 0.008f ) * 4.0 + 1.0 ) * 0.91f;
            }
        }

        return air;
    }

    /**
     * Swaps the getFlyingSpeed call inside getFrictionInfluencedSpeed. Every other caller of
     * getFlyingSpeed is unaffected.
     */
    @Redirect(method = "Lnet/minecraft/world/entity/LivingEntity;getFrictionInfluencedSpeed(F)F", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;" +
            "getFlyingSpeed()F"))
    private float reduceAirFriction(LivingEntity me) {

        // Check if we're in water or rain and not a flying player
        if(m_6069_() && (!(me instanceof Player p) || !p.m_150110_().f_35935_)) {
            // Only unfettered entities get 0.08 × swim speed, so a swim speed of 1.0 yields 0.08.
            // Others fall back to m_274460_, as the non-m_6069_ path does.
            return getCapability(HITCCapabilities.ENTITY_DATA).filter(IDrifter::isUnfettered)
                    .map(cap -> 0.08f * (float)m_21051_(ForgeMod.SWIM_SPEED.get()).m_22135_()).orElseGet(this::m_274460_);
        }

        return m_274460_();
    }

    /**
     * Replaces the second float passed to calculateFallDamage for drifted entities rather than
     * multiplying it, so drifting 0.25 sends 0.75 whatever the incoming value was.
     */
    @ModifyArg(at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;calculateFallDamage(FF)I"), method = "causeFallDamage", index = 1)
    private float causeFallDamage(float in) {
        // Drifter Mod
        return getCapability(HITCCapabilities.ENTITY_DATA).filter(IDrifter::isDrifted)
                .map(cap -> 1.0f - cap.getDrifting()).orElseGet(() -> in);
    }

    /**
     * The literal 3 in calculateFallDamage becomes 3 + drifting × 12 for drifted entities, so
     * drifting 0.5 raises it to 9.
     */
    @ModifyConstant(method = "calculateFallDamage", constant = @Constant(floatValue = 3f))
    private float calculateFallDamage(float in) {
        // Drifter Mod
        return getCapability(HITCCapabilities.ENTITY_DATA).filter(IDrifter::isDrifted)
                .map(cap -> 3.0f + cap.getDrifting() * 12.0f).orElseGet(() -> in);
    }

    @Redirect(method = "Lnet/minecraft/world/entity/LivingEntity;aiStep()V", at = @At(value = "INVOKE",
            target = "Lnet/minecraftforge/fluids/FluidType;isAir()Z", remap = false))
    private boolean pretendToBeWater (FluidType type) {
        // Non-air fluids keep their usual false answer, so only the air branch is affected.
        if(!type.isAir()) return false;

        // Air is treated as not-air only for unfettered entities, which changes how aiStep handles
        // their fluid checks; an entity without the capability keeps the plain air check.
        return getCapability(HITCCapabilities.ENTITY_DATA).map(data -> !data.isUnfettered()).orElse(true);
    }

    /**
     * Overrides the Forge default for the fluid-jump push.
     */
    @Override
    public void jumpInFluid(FluidType type) {
        if(!m_20069_()) {
            // Weaker push while unfettered outside of water.
            Optional<IEntityData> cap = getCapability(HITCCapabilities.ENTITY_DATA).resolve();
            // The early return skips the usual push, so an unfettered entity out of m_20069_ rises
            // by 0.006 × swim speed instead of 0.04 × swim speed, about 15% as much.
            if(cap.isPresent() && cap.get().isUnfettered()) {
                self().m_20256_(self().m_20184_().m_82520_(0.0,
                        0.006 * self().m_21133_(ForgeMod.SWIM_SPEED.get()),
                        0.0));
                return;
            }

        }
        // Vanilla!
        self().m_20256_(self().m_20184_().m_82520_(0.0,
                0.04f * self().m_21133_(ForgeMod.SWIM_SPEED.get()),
                    0.0));
    }

    /**
     * Mirror of jumpInFluid with the sign flipped: unfettered entities out of m_20069_ sink by
     * 0.006 × swim speed, and all others by 0.04 × swim speed.
     */
    @Override
    public void sinkInFluid(FluidType type) {
        if(!m_20069_()) {
            // Weaker push while unfettered outside of water.
            Optional<IEntityData> cap = getCapability(HITCCapabilities.ENTITY_DATA).resolve();
            if(cap.isPresent() && cap.get().isUnfettered()) {
                self().m_20256_(self().m_20184_().m_82520_(0.0,
                        -0.006 * self().m_21133_(ForgeMod.SWIM_SPEED.get()),
                        0.0));
                return;
            }
        }
        // Vanilla!
        self().m_20256_(self().m_20184_().m_82520_(0.0,
                -0.04f * self().m_21133_(ForgeMod.SWIM_SPEED.get()),
                0.0));
    }
}
