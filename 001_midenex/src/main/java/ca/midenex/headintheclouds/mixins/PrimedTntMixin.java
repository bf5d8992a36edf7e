/*
 * Mixin that scales primed TNT's per-tick gravity constant -0.04 by one minus the drifter
 * capability's getDrifting(). For example, drifting 0.25 gives -0.03, and TNT without the
 * capability keeps -0.04.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.registry.HITCCapabilities;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin( PrimedTnt.class )
public abstract class PrimedTntMixin extends Entity {

	protected PrimedTntMixin( EntityType<? extends Entity> type, Level level ) {

		super( type, level );
	}

	@ModifyConstant( method = "tick", constant = @Constant( doubleValue = -0.04 ) )
	private double modifyGravity( double gravity ) {

		// resolve() turns the Forge LazyOptional into a plain Optional, so an entity without the
		// capability can return early.
		Optional<IDrifter> cap = this.getCapability( HITCCapabilities.ENTITY_DRIFTER ).resolve();
		if ( cap.isEmpty() ) return gravity;
		return gravity * ( 1f - cap.get().getDrifting() );
	}
}
