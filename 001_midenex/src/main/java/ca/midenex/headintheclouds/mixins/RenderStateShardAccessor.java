/*
 * Mixin accessor that exposes RenderStateShard's static PARTICLES_TARGET shard.
 */
package ca.midenex.headintheclouds.mixins;

import net.minecraft.client.renderer.RenderStateShard;

import org.apache.commons.lang3.NotImplementedException;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin( RenderStateShard.class )
public interface RenderStateShardAccessor {

	/**
	 * Mixin replaces this body when applied, so the exception is only reached if the mixin failed
	 * to apply.
	 */
	@Accessor( "PARTICLES_TARGET" )
	static RenderStateShard.OutputStateShard getPARTICLES_TARGET() {

		throw new NotImplementedException( "RenderStateShard mixin failed to apply" );
	}
}
