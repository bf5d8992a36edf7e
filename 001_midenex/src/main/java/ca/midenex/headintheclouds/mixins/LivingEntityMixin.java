/*
 * Ties living entity movement and fall damage to the ENTITY_DRIFTER capability. The drifting level
 * from getDrifting scales travel gravity and both inputs of fall damage. The unfettered state
 * makes aiStep treat air like a fluid: reduceAirFriction, jumpInFluid and sinkInFluid then use
 * swim-speed values. Players that have the AIR_SPEED attribute also get a different airborne
 * slowdown. In every hook, an entity without the capability keeps the vanilla value.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.extensions.IForgeLivingEntity;
import net.minecraftforge.fluids.FluidType;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin extends Entity implements IForgeLivingEntity {
	/**
	 * Read as the fallback value by reduceAirFriction, which replaces the field read it redirects.
	 */
	@Shadow public float f_20887_;
	
	@Shadow protected abstract boolean m_6129_();
	@Shadow public abstract AttributeInstance m_21051_(Attribute attribute);
	
	public LivingEntityMixin(EntityType<?> type, Level level) {
		super(type, level);
	}
	
	
	/**
	 * Example: gravity 0.08 with drifting 0.5 returns 0.04. On the ground, 0.08 * 0.5 * 0.04 =
	 * 0.0016 is also subtracted from vertical velocity. A drifting level of 1 removes gravity
	 * completely.
	 */
	@ModifyVariable(method = "travel",
			at = @At("STORE"),
			index = 2) // gravity applied while travelling
	private double travel(double gravity) {
		return getCapability(HITCCapabilities.ENTITY_DRIFTER)
				.filter(IDrifter::isDrifted)
				.map(cap -> {
					if (this.f_19861_) {
						// On the ground, add an extra vertical push scaled by the drifting level
						this.m_20256_(this.m_20184_().m_82520_(0.0d, -gravity * cap.getDrifting() * 0.04F, 0.0d));
					}
					// Normal gravity * (1 - drifting level)
					return gravity * (1.0F - cap.getDrifting());
				}).orElseGet(() -> gravity);
	}
	
	/**
	 * Matches the local by its name f3, so the target's local variable names must be available.
	 * Example: an AIR_SPEED of 0.02 gives 1.0 * 0.91 = 0.91. An AIR_SPEED of 0.03 gives (1 - 0.04)
	 * * 0.91 = 0.8736, so a higher attribute value lowers the factor.
	 */
	@ModifyVariable(method = "travel",
			at = @At("STORE"),
			name = "f3") // float in-air movement slowdown
	private float travel(float air) {
		if (!f_19861_ && (LivingEntity)(Object)this instanceof Player p &&
				((!p.m_150110_().f_35935_ && !p.m_6069_() && p.m_21204_().m_22171_(HITCAttributes.AIR_SPEED.get())))) {
			return (float)(1.0D + 4.0D * (0.02D - p.m_21133_(HITCAttributes.AIR_SPEED.get()))) * 0.91F;
		}
		return air;
	}
	
	/**
	 * Redirects the flyingSpeed read in getFrictionInfluencedSpeed. When m_6069_ is true, an
	 * unfettered drifter gets 0.06 times its SWIM_SPEED value, so a swim speed of 1.0 gives 0.06.
	 * The exception is a player whose m_150110_().f_35935_ is set. Every other case returns
	 * f_20887_ unchanged.
	 */
	@Redirect(method = "Lnet/minecraft/world/entity/LivingEntity;getFrictionInfluencedSpeed(F)F",
			at = @At(value = "FIELD",
					target = "Lnet/minecraft/world/entity/LivingEntity;flyingSpeed:F",
					opcode = Opcodes.GETFIELD))
	private float reduceAirFriction(LivingEntity me) {
		if (this.m_6069_() && !(me instanceof Player player && player.m_150110_().f_35935_)) return 
				getCapability(HITCCapabilities.ENTITY_DRIFTER)
				.filter(IDrifter::isUnfettered)
				.map(cap -> 0.06F * (float)m_21051_(ForgeMod.SWIM_SPEED.get()).m_22135_())
				.orElseGet(() -> f_20887_);
		return f_20887_;
	}
	
	/**
	 * Replaces the second argument of calculateFallDamage. For drifted entities the incoming value
	 * is discarded and 1 - drifting is used instead, so drifting 0.25 passes 0.75.
	 */
	@ModifyArg(method = "causeFallDamage",
			at = @At(value = "INVOKE",
					target = "Lnet/minecraft/world/entity/LivingEntity;calculateFallDamage(FF)I"),
			index = 1)
	private float causeFallDamage(float in) {
		return getCapability(HITCCapabilities.ENTITY_DRIFTER)
				.filter(IDrifter::isDrifted)
				.map(cap -> 1.0F - cap.getDrifting())
				.orElseGet(() -> in);
	}
	
	/**
	 * Swaps the 3.0 constant in calculateFallDamage for 3 + 12 * drifting. Drifting 0.5 gives 9.0;
	 * entities that are not drifted keep 3.0.
	 */
	@ModifyConstant(method = "calculateFallDamage",
			constant = @Constant(floatValue = 3.0F))
	private float calculateFallDamage(float in) {
		return getCapability(HITCCapabilities.ENTITY_DRIFTER)
				.filter(IDrifter::isDrifted)
				.map(cap -> 3.0F + cap.getDrifting() * 12)
				.orElseGet(() -> in);
	}
	
	@Redirect(method = "Lnet/minecraft/world/entity/LivingEntity;aiStep()V",
			at = @At(value = "INVOKE",
					target = "Lnet/minecraftforge/fluids/FluidType;isAir()Z"))
	private boolean pretendToBeWater(FluidType type) {
		if (!type.isAir()) return false;
		
		return getCapability(HITCCapabilities.ENTITY_DRIFTER)
				.map(c -> !c.isUnfettered())
				.orElse(true);
		}
	
	/**
	 * When m_20069_ is false, an unfettered drifter is pushed up by 0.006 times its swim speed
	 * instead of 0.04 times. With a swim speed of 1.0, that is 0.006 instead of 0.04.
	 */
	@Override
	public void jumpInFluid(FluidType type) {
		if (!m_20069_()) {
			Optional<IDrifter> cap = getCapability(HITCCapabilities.ENTITY_DRIFTER).resolve();
			if (cap.isPresent() && cap.get().isUnfettered()) {
				self().m_20256_(self().m_20184_().m_82520_(0.0D, 0.006D * self().m_21133_(ForgeMod.SWIM_SPEED.get()), 0.0D));
				return;
			}
		}	
		self().m_20256_(self().m_20184_().m_82520_(0.0D, 0.04F * self().m_21133_(ForgeMod.SWIM_SPEED.get()), 0.0D));
	}

	/**
	 * Mirrors jumpInFluid with the same two magnitudes, applied downward.
	 */
	@Override
	public void sinkInFluid(FluidType type) {
		if (!this.m_20069_()) {
			Optional<IDrifter> cap = getCapability(HITCCapabilities.ENTITY_DRIFTER).resolve();
			if (cap.isPresent() && cap.get().isUnfettered()) {
				self().m_20256_(self().m_20184_().m_82520_(0.0D, -0.006D * self().m_21133_(ForgeMod.SWIM_SPEED.get()), 0.0D));
				return;
			}
		}
		self().m_20256_(self().m_20184_().m_82520_(0.0D, -0.04F * self().m_21133_(ForgeMod.SWIM_SPEED.get()), 0.0D));
	}

}
