/*
 * Swaps the two flame sprites used by renderFlame for cosmic fire sprites. The head hook sets the
 * cosmic field once per call, and the two variable hooks, which run later in the same call, read
 * it. The field is therefore shared state on the dispatcher, and each renderFlame call overwrites
 * it before use.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.capabilities.entity.ICosmicBurner;
import ca.midenex.headintheclouds.config.HITCClientConfig;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCOverlays;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Optional;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityRenderDispatcher.class)
public abstract class EntityRenderMixin {
    /**
     * True only when the entity being drawn has a burning cosmic burner and the cosmicFire
     * aesthetic option in HITCClientConfig is on.
     */
    private boolean cosmic = false;

    @Inject(method = "renderFlame", at = @At("HEAD"))
    public void isCosmic(PoseStack stack, MultiBufferSource buffers, Entity entity, CallbackInfo ci) {
        Optional<ICosmicBurner> cap = entity.getCapability(HITCCapabilities.ENTITY_COSMIC_BURNER).resolve();
        cosmic = cap.isPresent() && cap.get().isBurning() && HITCClientConfig.get().aesthetic.cosmicFire.get();
    }

    /**
     * Replaces the first stored sprite local (ordinal 0); the next hook does the same for ordinal
     * 1. Both leave the sprite unchanged when cosmic is false.
     */
    @ModifyVariable(method = "renderFlame", at = @At("STORE"), ordinal = 0)
    public TextureAtlasSprite getFire0Sprite(TextureAtlasSprite original ) {
        return cosmic ? HITCOverlays.COSMIC_FIRE_0.m_119204_() : original;
    }

    @ModifyVariable(method = "renderFlame", at = @At("STORE"), ordinal = 1)
    public TextureAtlasSprite getFire1Sprite(TextureAtlasSprite original ) {
        return cosmic ? HITCOverlays.COSMIC_FIRE_1.m_119204_() : original;
    }
}
