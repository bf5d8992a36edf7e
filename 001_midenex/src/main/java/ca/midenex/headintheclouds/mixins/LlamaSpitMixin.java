/*
 * Scales the per-tick vertical constant in LlamaSpit.tick by the spit's own ENTITY_DRIFTER
 * drifting level.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import java.util.Optional;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.LlamaSpit;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = {LlamaSpit.class})
public abstract class LlamaSpitMixin extends Projectile {

	protected LlamaSpitMixin(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	// Returns original * (1 - drifting). Drifting 0.5 gives about -0.03, drifting 1 gives zero,
	// and without the capability the constant is unchanged.
	@ModifyConstant(method = "tick", constant = @Constant(doubleValue = -0.05999999865889549))
	private double modifyGravity(double original) {
		Optional<IDrifter> cap = getCapability(HITCCapabilities.ENTITY_DRIFTER).resolve();
		if (cap.isEmpty()) return original;
		return original * (1.0f - cap.get().getDrifting());	
	}
}
