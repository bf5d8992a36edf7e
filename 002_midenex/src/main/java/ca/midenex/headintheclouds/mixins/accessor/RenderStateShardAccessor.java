/*
 * Exposes the private static PARTICLES_TARGET output shard of RenderStateShard through a static
 * accessor that Mixin fills in when the interface is applied.
 */
package ca.midenex.headintheclouds.mixins.accessor;

import net.minecraft.client.renderer.RenderStateShard;

import org.apache.commons.lang3.NotImplementedException;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RenderStateShard.class)
public interface RenderStateShardAccessor
{
    /**
     * Mixin replaces this body with a read of the field, so the exception is only reached if the
     * accessor was never applied.
     */
    @Accessor("PARTICLES_TARGET")
    static RenderStateShard.OutputStateShard getPARTICLES_TARGET() {
        throw new NotImplementedException("RenderStateShard mixin failed to apply");
    }
}
