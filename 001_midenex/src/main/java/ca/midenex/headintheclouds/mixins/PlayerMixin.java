/*
 * Mixin into Player that changes movement for players with the drifter capability and picks the
 * hurt sound for cosmic burns. During travel, two stored locals are rescaled or replaced while the
 * drifter is unfettered, and the jumping read is widened through swimCheck. In aiStep, the first
 * flyingSpeed write is recomputed from the AIR_SPEED attribute plus the Attributes.f_22279_
 * modifiers, and the second write is skipped so that this value stands.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.capabilities.entity.ICosmicBurner;
import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.extensions.IForgePlayer;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin( Player.class )
public abstract class PlayerMixin extends LivingEntity implements IForgePlayer {

	protected PlayerMixin( EntityType<? extends LivingEntity> type, Level level ) {

		super( type, level );
	}

	/**
	 * Halves the double stored in travel's local slot 8 for an unfettered drifter, so 0.2 becomes
	 * 0.1. The value passes through unchanged when m_20069_() is true, when the f_35935_ ability
	 * flag is set, or when there is no drifter capability.
	 */
	@ModifyVariable( method = "travel", at = @At( "STORE" ), index = 8 )
	private double modifyPower( double f ) {

		if ( this.m_20069_() || ( Object ) this instanceof Player pl && pl.m_150110_().f_35935_ ) return f;
		return getCapability( HITCCapabilities.ENTITY_DRIFTER ).filter( IDrifter::isUnfettered ).map( cap -> f * 0.5 ).orElseGet( () -> f );
	}

	/**
	 * Under the same bypass conditions as modifyPower, replaces travel's local slot 10 with a
	 * fixed 0.085 for an unfettered drifter, whatever value was stored.
	 */
	@ModifyVariable( method = "travel", at = @At( "STORE" ), index = 10 )
	private double travel2( double f ) {

		if ( this.m_20069_() || ( Object ) this instanceof Player pl && pl.m_150110_().f_35935_ ) return f;
		return getCapability( HITCCapabilities.ENTITY_DRIFTER ).filter( IDrifter::isUnfettered ).map( cap -> 0.085 ).orElseGet( () -> f );

	}

	/**
	 * Takes over the first (ordinal 0) flyingSpeed write in aiStep, so every branch must assign
	 * f_20887_ itself.
	 */
	@Redirect( method = "Lnet/minecraft/world/entity/player/Player;aiStep()V", at = @At( value = "FIELD", target = "Lnet/minecraft/world/entity/player/Player;flyingSpeed:F", ordinal = 0, opcode = Opcodes.PUTFIELD ) )
	private void airSpeed( Player me, float flightSpeedVanilla ) {

		// Keeps the vanilla speed when the f_35935_ flag is set, when m_6069_() is true, or when
		// m_22171_ rejects AIR_SPEED, so m_21133_ below only runs once that check has passed.
		if ( me.m_150110_().f_35935_ || me.m_6069_() || !me.m_21204_().m_22171_( HITCAttributes.AIR_SPEED.get() ) ) {
			me.f_20887_ = flightSpeedVanilla;
			return;
		}

		float flySpeed = ( float ) me.m_21133_( HITCAttributes.AIR_SPEED.get() );

		// An AIR_SPEED value of exactly .02f keeps the vanilla speed and skips the f_22279_
		// modifiers.
		if ( flySpeed == .02f ) {
			me.f_20887_ = flightSpeedVanilla;
			return;
		}

		// Applies the f_22279_ modifiers in three passes: additions, then MULTIPLY_BASE on the
		// summed value, then compounding MULTIPLY_TOTAL. For example, 0.04 with +0.01, base 0.5
		// and total 0.2 gives 0.05, then 0.075, then 0.09. A null instance leaves the raw
		// attribute value.
		AttributeInstance att = me.m_21051_( Attributes.f_22279_ );

		if ( att != null ) {
			for ( AttributeModifier mod : att.m_22104_( AttributeModifier.Operation.ADDITION ) )
				flySpeed += mod.m_22218_();

			float total = flySpeed;
			for ( AttributeModifier mod : att.m_22104_( AttributeModifier.Operation.MULTIPLY_BASE ) )
				total += flySpeed * mod.m_22218_();

			for ( AttributeModifier mod : att.m_22104_( AttributeModifier.Operation.MULTIPLY_TOTAL ) )
				total *= 1 + mod.m_22218_();

			flySpeed = total;
		}

		// For a drifted player, passes getDrifting()*0.5, the computed speed and the vanilla speed
		// to Mth.m_14179_. Otherwise the computed speed is used as it is.
		float flightSpeed = flySpeed;
		me.f_20887_ = me.getCapability( HITCCapabilities.ENTITY_DRIFTER )
						.filter( IDrifter::isDrifted )
						.map( cap -> Mth.m_14179_( cap.getDrifting() * 0.5f, flightSpeed, flightSpeedVanilla ) )
						.orElseGet( () -> flightSpeed );
	}

	/**
	 * Lets the second (ordinal 1) write go through only when the f_35935_ flag is set, when
	 * m_6069_() is true, or when f_20887_ still equals .02f, so a custom speed is not overwritten.
	 */
	@Redirect( method = "Lnet/minecraft/world/entity/player/Player;aiStep()V", at = @At( value = "FIELD", target = "Lnet/minecraft/world/entity/player/Player;flyingSpeed:F", ordinal = 1, opcode = Opcodes.PUTFIELD ) )
	private void cancelSprintBonus( Player me, float flightSpeed ) {

		if ( !me.m_150110_().f_35935_ && !me.m_6069_() && me.f_20887_ != .02f ) return;
		me.f_20887_ = flightSpeed;
	}

	/**
	 * Makes travel treat jumping as true also under the f_35935_ flag or an unfettered drifter.
	 */
	@Redirect( method = "Lnet/minecraft/world/entity/player/Player;travel(Lnet/minecraft/world/phys/Vec3;)V", at = @At( value = "FIELD", target = "Lnet/minecraft/world/entity/player/Player;jumping:Z", opcode = Opcodes.GETFIELD ) )
	private boolean travel3( Player me ) {

		return this.swimCheck( me, () -> this.f_20899_ );
	}

	/**
	 * Replaces getHurtSound's read of PLAYER_HURT_ON_FIRE, receiving its DamageSource. A cosmic
	 * source or a burning cosmic burner gives the cosmic-burn sound, and anything else gives
	 * SoundEvents.f_12273_.
	 */
	@Redirect( method = "Lnet/minecraft/world/entity/player/Player;getHurtSound(Lnet/minecraft/world/damagesource/DamageSource;)Lnet/minecraft/sounds/SoundEvent;", at = @At( value = "FIELD", target = "Lnet/minecraft/sounds/SoundEvents;PLAYER_HURT_ON_FIRE:Lnet/minecraft/sounds/SoundEvent;", opcode = Opcodes.GETSTATIC ) )
	protected SoundEvent m_7975_( DamageSource source ) {

		if ( HITCDamageSources.isCosmic( source ) ) return HITCSounds.PLAYER_HURT_COSMIC_BURN.get();
		Optional<ICosmicBurner> cap = this.getCapability( HITCCapabilities.ENTITY_COSMIC_BURNER ).filter( ICosmicBurner::isBurning );
		if ( cap.isPresent() ) return HITCSounds.PLAYER_HURT_COSMIC_BURN.get();
		return SoundEvents.f_12273_;
	}

	private boolean swimCheck( Player me, Supplier<Boolean> func ) {

		// The supplier is checked first, then the flag, and the drifter lookup comes last; an
		// absent capability yields false.
		if ( func.get() || me.m_150110_().f_35935_ ) return true;
		return this.getCapability( HITCCapabilities.ENTITY_DRIFTER ).filter( IDrifter::isUnfettered ).isPresent();
	}
}
