/*
 * Changes player movement, air speed and hurt sounds using the ENTITY_DATA capability and the
 * AIR_CONTROL attribute. Out of m_20069_ and not under f_35935_, unfettered players have one
 * travel local halved and another fixed at 0.085. Reads of the jumping field in travel go through
 * swimCheck, so unfettered players act as if jumping. getFlyingSpeed's second return is replaced
 * by a speed built from movement speed and air control, blended toward the original value for
 * drifted players. Cosmic fire damage or a burning capability selects the cosmic burn hurt sound.
 */
package ca.midenex.headintheclouds.mixins.entity;

import ca.midenex.headintheclouds.capabilities.entity.ICosmicBurner;
import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.capabilities.entity.IEntityData;
import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCTags;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.extensions.IForgePlayer;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerMixin extends LivingEntity implements IForgePlayer {

    @Shadow protected final float f_36082_ = 0.02F;

    @Shadow public abstract Abilities m_150110_();

    protected PlayerMixin(EntityType<? extends LivingEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Halves travel's local at slot 8 on store for unfettered players, so 0.1 becomes 0.05. Any
     * other player keeps the stored value.
     */
    @ModifyVariable(at = @At("STORE"), method = "travel", index = 8)
    private double modifyPower(double power) {

        // Check if we're out of water and not a flying player
        if(!m_20069_() && (!((Object) this instanceof Player pl) || !pl.m_150110_().f_35935_)) {
            return getCapability(HITCCapabilities.ENTITY_DATA).filter(IDrifter::isUnfettered)
                    .map(cap -> power * 0.5).orElseGet(() -> power);
        }

        return power;
    }

    /**
     * Unlike modifyPower, this discards the stored value entirely and writes the constant 0.085
     * for unfettered players.
     */
    @ModifyVariable(at = @At("STORE"), method = "travel", index = 10)
    private double travel2(double power) {

        // Check if we're out of water and not a flying player
        if(!m_20069_() && (!((Object) this instanceof Player pl) || !pl.m_150110_().f_35935_)) {
            return getCapability(HITCCapabilities.ENTITY_DATA).filter(IDrifter::isUnfettered)
                    .map(cap -> 0.085).orElseGet(() -> power);
        }

        return power;
    }

    // Flying Speed / Air Control
    @Inject(at = @At(value = "RETURN", ordinal = 1), method = "Lnet/minecraft/world/entity/player/Player;getFlyingSpeed()F", cancellable = true)
    private void airSpeed(CallbackInfoReturnable<Float> cir) {
        if( !m_150110_().f_35935_ && !m_6069_() && m_21204_().m_22171_(HITCAttributes.AIR_CONTROL.get()) ) {
            double attribute = m_21133_(HITCAttributes.AIR_CONTROL.get());
            // Leave the vanilla value alone when air control is at its base value.
            if(Math.abs(attribute - 2.5) < 1.0E-5f) return;
            AttributeInstance att = m_21051_(Attributes.f_22279_);
            // Movement speed 0.1 with air control 5 gives 0.1 × 0.08 × 5 = 0.04.
            float flightSpeed = (float)(att.m_22135_() * 0.08 * attribute);
            // Drifted players get Mth.m_14179_ with weight drifting × 0.25 between the computed
            // speed and the original return; other players get the computed speed as is.
            cir.setReturnValue(getCapability(HITCCapabilities.ENTITY_DATA).filter(IDrifter::isDrifted).map(
                    cap -> Mth.m_14179_(cap.getDrifting() * 0.25f, flightSpeed,
                            cir.getReturnValueF())).orElseGet(() -> flightSpeed));
        }
    }


    /**
     * Replaces each read of the jumping field inside travel with swimCheck's answer.
     */
    @Redirect(method = "Lnet/minecraft/world/entity/player/Player;travel(Lnet/minecraft/world/phys/Vec3;)V", at = @At(value = "FIELD",
            target = "Lnet/minecraft/world/entity/player/Player;" +
                    "jumping:Z", opcode = Opcodes.GETFIELD))
    private boolean travel3(Player me) {
        return swimCheck(me, () -> f_20899_);
    }


    // Cosmic burn hurt sound
    @Inject(at = @At("HEAD"), method = "getHurtSound", cancellable = true)
    protected void getHurtSound(DamageSource pDamageSource, CallbackInfoReturnable<SoundEvent> cir) {
        // Either check alone selects the cosmic burn sound. When neither matches, the vanilla
        // method runs as usual.
        if(pDamageSource.m_269533_(HITCTags.DAMAGE_COSMIC_FIRE))
            cir.setReturnValue(HITCSounds.PLAYER_HURT_COSMIC_BURN.get());

        Optional<IEntityData> cap = getCapability(HITCCapabilities.ENTITY_DATA).filter(ICosmicBurner::isBurning);
        if(cap.isPresent()) cir.setReturnValue(HITCSounds.PLAYER_HURT_COSMIC_BURN.get());
    }

    /**
     * Returns true whenever the supplied value is true or the player has f_35935_. Otherwise it
     * returns true only for an unfettered player, so a non-jumping unfettered player reads as
     * jumping.
     */
    private boolean swimCheck(Player me, Supplier<Boolean> func) {
        if(!func.get() && !me.m_150110_().f_35935_) {
            return getCapability(HITCCapabilities.ENTITY_DATA).filter(IDrifter::isUnfettered).isPresent();
        }

        return true;
    }

}
