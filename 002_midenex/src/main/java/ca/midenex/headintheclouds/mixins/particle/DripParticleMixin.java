/*
 * Reduces the gravity that drip particles read during tick while the client is drifted. A 0.99
 * factor keeps a small share of the original value at full drift.
 */
package ca.midenex.headintheclouds.mixins.particle;

import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.DripParticle;
import net.minecraft.client.particle.TextureSheetParticle;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(DripParticle.class)
public abstract class DripParticleMixin extends TextureSheetParticle
{
    protected DripParticleMixin(ClientLevel level, double x, double y, double z)
    {
        super(level, x, y, z);
    }

    @Redirect(method = "Lnet/minecraft/client/particle/DripParticle;tick()V", at = @At(value = "FIELD", target = "Lnet/minecraft/client/particle/DripParticle;gravity:F", opcode = Opcodes.GETFIELD))
    protected float gravity(DripParticle particle)
    {
        if (!ClientDriftingHandler.getInstance().isDrifted())
            return this.f_107226_;
        // At a drifting level of 1.0 the factor is 1 - 0.99 = 0.01, so drips keep 1% of f_107226_;
        // at 0.5 they keep 50.5%.
        return this.f_107226_ * (1.0f - ClientDriftingHandler.getInstance().getDriftingLevel(1.0f) * 0.99f);
    }
}
