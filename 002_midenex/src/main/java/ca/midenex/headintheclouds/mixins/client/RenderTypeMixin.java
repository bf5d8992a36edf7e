/*
 * Adds one extra render type, HITCRenderTypes.nebulous(), to the list that RenderType's
 * chunkBufferLayers returns. The new list is built once inside RenderType's static initialiser.
 * After that, every return of chunkBufferLayers is swapped for it.
 */
package ca.midenex.headintheclouds.mixins.client;

import ca.midenex.headintheclouds.registry.HITCRenderTypes;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.renderer.RenderType;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = RenderType.class)
public abstract class RenderTypeMixin {

    // -------- Shadow --------

    @Final
    @Shadow
    private static ImmutableList<RenderType> f_234324_;

    // -------- Unique --------

    @Unique
    private static List<RenderType> NEW_CHUNK_BUFFER_LAYERS;

    // -------- Static functions --------

    @Inject(
            method = "chunkBufferLayers",
            at = @At("RETURN"),
            cancellable = true
    )
    private static void injectNewRenderTypes(CallbackInfoReturnable<List<RenderType>> cir) {
        // Needs cancellable = true, since setReturnValue on a non-cancellable callback throws.
        // Callers would get null here if injectToStatic had not run yet.
        cir.setReturnValue(NEW_CHUNK_BUFFER_LAYERS);
    }

    @Inject(
            method = "<clinit>",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/RenderType;chunkBufferLayers()Ljava/util/List;",
                    shift = At.Shift.BEFORE,
                    ordinal = 0
            )
    )
    private static void injectToStatic(CallbackInfo ci) {
        // Runs just before the first chunkBufferLayers call in the static initialiser and relies
        // on f_234324_ being assigned by then. toList yields an unmodifiable list with the new
        // type last.
        NEW_CHUNK_BUFFER_LAYERS = Stream.concat(f_234324_.stream(), Stream.of(HITCRenderTypes.nebulous())).toList();
    }

}
