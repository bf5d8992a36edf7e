/*
 * Changes the gravity read in the base Particle tick, scaling it by one minus the client drifting
 * level whenever the client is drifted.
 */
package ca.midenex.headintheclouds.mixins.particle;

import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;

import net.minecraft.client.particle.Particle;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Particle.class)
public abstract class ParticleMixin
{
    /**
     * Shadowed so the redirect can read this particle's value directly.
     */
    @Shadow protected float f_107226_;

    @Redirect(method = "Lnet/minecraft/client/particle/Particle;tick()V", at = @At(value = "FIELD", target = "Lnet/minecraft/client/particle/Particle;gravity:F", opcode = Opcodes.GETFIELD))
    protected float gravity(Particle particle)
    {
        if (!ClientDriftingHandler.getInstance().isDrifted())
            return this.f_107226_;
        // For example, a drifting level of 0.2 returns 80% of f_107226_.
        return this.f_107226_ * (1.0f - ClientDriftingHandler.getInstance().getDriftingLevel(1.0f));
    }
}
