/*
 * Scales the gravity read in WakeParticle's tick by the client drifting level and leaves the rest
 * of the tick unchanged.
 */
package ca.midenex.headintheclouds.mixins.particle;

import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.particle.WakeParticle;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(WakeParticle.class)
public abstract class WakeParticleMixin extends TextureSheetParticle
{
    protected WakeParticleMixin(ClientLevel level, double x, double y, double z)
    {
        super(level, x, y, z);
    }

    @Redirect(method = "Lnet/minecraft/client/particle/WakeParticle;tick()V", at = @At(value = "FIELD", target = "Lnet/minecraft/client/particle/WakeParticle;gravity:F", opcode = Opcodes.GETFIELD))
    protected float gravity(WakeParticle particle)
    {
        if (!ClientDriftingHandler.getInstance().isDrifted())
            return this.f_107226_;
        // At full drift, level 1.0, the returned value is 0; when not drifted, f_107226_ is
        // returned as is.
        return this.f_107226_ * (1.0f - ClientDriftingHandler.getInstance().getDriftingLevel(1.0f));
    }
}
