/*
 * Reduces the gravity of drip particles on the client while the shared drifting handler reports
 * drifting, with a floor so they never stop falling.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.DripParticle;
import net.minecraft.client.particle.TextureSheetParticle;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(DripParticle.class)
public abstract class DripParticleMixin extends TextureSheetParticle {

    protected DripParticleMixin(ClientLevel level, double xCoord, double yCoord, double zCoord) {
        super(level, xCoord, yCoord, zCoord);
    }

    /**
     * Gravity field reads in tick go through here. The drifting level is scaled by 0.99 before it
     * is subtracted, so at level 1 the result is f_107226_ * 0.01 and at level 0.5 it is f_107226_
     * * 0.505.
     */
    @Redirect(
        method = "Lnet/minecraft/client/particle/DripParticle;tick()V", 
        at = @At(
            value = "FIELD",
            target = "Lnet/minecraft/client/particle/DripParticle;gravity:F",
            opcode = Opcodes.GETFIELD
        ) 
    )
    protected float gravity(DripParticle particle) {
        if(!ClientDriftingHandler.getInstance().isDrifted()) {
            return this.f_107226_;
        } else {
            // Keep a little gravity even at full drifting
            return this.f_107226_ * (1f - (ClientDriftingHandler.getInstance().getDriftingLevel(1f) * 0.99f));
        }
    }

}
