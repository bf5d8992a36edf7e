/*
 * Tints item-break particles once BreakingItemParticle's constructor has finished.
 * DyeableCandyItem stacks take the stack's own color, and star candies take the color that the
 * client's item colors give through m_92676_ at index 0. All other items keep the color the
 * constructor set.
 */
package ca.midenex.headintheclouds.mixins.particle;

import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.world.item.food.DyeableCandyItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.BreakingItemParticle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BreakingItemParticle.class)
public abstract class BreakingItemParticleMixin extends TextureSheetParticle
{
    protected BreakingItemParticleMixin(ClientLevel level, double x, double y, double z)
    {
        super(level, x, y, z);
    }

    /**
     * Injecting at RETURN makes these writes come after the constructor's own, so they replace its
     * values.
     */
    @Inject(method = "<init>(Lnet/minecraft/client/multiplayer/ClientLevel;DDDLnet/minecraft/world/item/ItemStack;)V", at = @At("RETURN"))
    private void addColor(ClientLevel level, double x, double y, double z, ItemStack item, CallbackInfo ci)
    {
        if (item.m_41720_() instanceof DyeableCandyItem candy)
        {
            int col = candy.getColor(item);
            // Splits a packed 0xRRGGBB int into three channels from 0 to 1, stored in f_107227_,
            // f_107228_ and f_107229_; for example 0xFF8000 gives 1.0, about 0.502 and 0.0.
            // Masking with 0xFF drops any higher byte.
            this.f_107227_ = ((col >> 16) & 0xFF) / 255.0f;
            this.f_107228_ = ((col >> 8) & 0xFF) / 255.0f;
            this.f_107229_ = (col & 0xFF) / 255.0f;
        }
        else if (item.m_150930_(HITCItems.STAR_CANDIES.get()))
        {
            // Same split as above, but the packed color comes from the client's item colors and
            // not from the item.
            int col = Minecraft.m_91087_().getItemColors().m_92676_(item, 0);
            this.f_107227_ = ((col >> 16) & 0xFF) / 255.0f;
            this.f_107228_ = ((col >> 8) & 0xFF) / 255.0f;
            this.f_107229_ = (col & 0xFF) / 255.0f;
        }
    }
}
