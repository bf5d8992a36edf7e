/*
 * Reduces the gravity that water drop particles read during tick while the client is drifted, in
 * the same way as drips.
 */
package ca.midenex.headintheclouds.mixins.particle;

import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.particle.WaterDropParticle;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(WaterDropParticle.class)
public abstract class WaterDropParticleMixin extends TextureSheetParticle
{
    protected WaterDropParticleMixin(ClientLevel level, double x, double y, double z)
    {
        super(level, x, y, z);
    }

    @Redirect(method = "Lnet/minecraft/client/particle/WaterDropParticle;tick()V", at = @At(value = "FIELD", target = "Lnet/minecraft/client/particle/WaterDropParticle;gravity:F", opcode = Opcodes.GETFIELD))
    protected float gravity(WaterDropParticle particle)
    {
        if (!ClientDriftingHandler.getInstance().isDrifted())
            return this.f_107226_;
        // The 0.99 factor means full drift leaves 1% of f_107226_ rather than zero; a level of 0.5
        // leaves 50.5%.
        return this.f_107226_ * (1.0f - ClientDriftingHandler.getInstance().getDriftingLevel(1.0f) * 0.99f);
    }
}
