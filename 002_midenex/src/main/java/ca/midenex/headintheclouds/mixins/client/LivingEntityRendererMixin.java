/*
 * Gives living entities a nebulous render type when their ENTITY_LIVING capability asks for it.
 * The hook runs just before the second return of getRenderType, captures the texture location
 * local and, if the capability is present and shouldRenderNebulous is true, returns the no-cull
 * nebulous type built from that texture instead.
 */
package ca.midenex.headintheclouds.mixins.client;

import ca.midenex.headintheclouds.capabilities.entity.ILiving;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCRenderTypes;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin<T extends LivingEntity> extends EntityRenderer<T>
{
    /**
     * Exists only so the mixin can extend EntityRenderer; Mixin never calls it.
     */
    protected LivingEntityRendererMixin(EntityRendererProvider.Context ctx)
    {
        super(ctx);
    }

    /**
     * With CAPTURE_FAILSOFT, if the local variable layout does not match this signature the
     * injection is skipped instead of failing the game load.
     */
    @Inject(method = "getRenderType", at = @At(value = "RETURN", shift = At.Shift.BEFORE, ordinal = 1),
            cancellable = true, locals = LocalCapture.CAPTURE_FAILSOFT)
    private void renderHost(T entity, boolean isVisible, boolean bodyVisible, boolean translucent, CallbackInfoReturnable<RenderType> cir, ResourceLocation location)
    {
        // An absent capability or a false shouldRenderNebulous leaves the vanilla render type in
        // place.
        entity.getCapability(HITCCapabilities.ENTITY_LIVING)
                .filter(ILiving::shouldRenderNebulous)
                .ifPresent(l -> cir.setReturnValue(HITCRenderTypes.nebulousNoCull(location)));
    }
}
