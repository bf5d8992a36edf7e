/*
 * Swaps the flame sprites drawn on a burning entity for the cosmic fire sprites. The HEAD hook
 * computes the cosmic flag once per renderFlame call from the entity's data capability and the
 * client config. The two variable hooks then replace the first and second sprite locals as
 * renderFlame stores them, so the flag must be set before either store, which the HEAD point
 * guarantees.
 */
package ca.midenex.headintheclouds.mixins.client;

import ca.midenex.headintheclouds.capabilities.entity.IEntityData;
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
public abstract class EntityRenderMixin
{

    /**
     * Shared between the HEAD hook and the two sprite hooks of the same dispatcher; rewritten at
     * the start of each renderFlame call so no value carries over.
     */
    private boolean cosmic = false;

    @Inject(method = "renderFlame", at = @At("HEAD"))
    public void isCosmic(PoseStack ps, MultiBufferSource mbs, Entity entity, CallbackInfo ci)
    {
        Optional<IEntityData> cap = entity.getCapability(HITCCapabilities.ENTITY_DATA).resolve();
        // False when the entity has no ENTITY_DATA capability, so entities without it keep the
        // vanilla flames.
        cosmic = cap.isPresent() && cap.get().visuallyBurning() && HITCClientConfig.get().aesthetic.cosmicFire.get();
    }

    /**
     * Ordinal 0 targets the first TextureAtlasSprite local stored in renderFlame; ordinal 1 below
     * targets the second.
     */
    @ModifyVariable(method = "renderFlame", at = @At("STORE"), ordinal = 0)
    public TextureAtlasSprite getFire0Sprite(TextureAtlasSprite sprite)
    {
        return cosmic ? HITCOverlays.COSMIC_FIRE_0.m_119204_() : sprite;
    }

    @ModifyVariable(method = "renderFlame", at = @At("STORE"), ordinal = 1)
    public TextureAtlasSprite getFire1Sprite(TextureAtlasSprite sprite)
    {
        return cosmic ? HITCOverlays.COSMIC_FIRE_1.m_119204_() : sprite;
    }

}
