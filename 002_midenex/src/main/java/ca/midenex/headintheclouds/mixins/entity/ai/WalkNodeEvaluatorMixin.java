/*
 * Makes the walk pathfinder treat path type HITCPathTypes.SCRAPDOOR_CLOSED as a block with partial
 * collision.
 */
package ca.midenex.headintheclouds.mixins.entity.ai;

import ca.midenex.headintheclouds.registry.HITCPathTypes;

import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WalkNodeEvaluator.class)
public abstract class WalkNodeEvaluatorMixin
{
    @Inject(method = "doesBlockHavePartialCollision", at = @At("HEAD"), cancellable = true)
    private static void doesBlockHavePartialCollision(BlockPathTypes path, CallbackInfoReturnable<Boolean> cir)
    {
        // The return value is set only on a match, and setting it on the cancellable callback
        // skips the original body; every other path type goes through the vanilla check.
        if (path == HITCPathTypes.SCRAPDOOR_CLOSED)
            cir.setReturnValue(true);
    }
}
