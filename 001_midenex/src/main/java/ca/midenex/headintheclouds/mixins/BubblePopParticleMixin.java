/*
 * Weakens the gravity of bubble pop particles on the client while the shared drifting handler
 * reports drifting.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.BubblePopParticle;
import net.minecraft.client.particle.TextureSheetParticle;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(BubblePopParticle.class)
public abstract class BubblePopParticleMixin extends TextureSheetParticle {

    protected BubblePopParticleMixin(ClientLevel level, double xCoord, double yCoord, double zCoord) {
        super(level, xCoord, yCoord, zCoord);
    }

    /**
     * Replaces each read of the gravity field in tick. When not drifted it returns f_107226_ as
     * is; otherwise it returns f_107226_ * (1 - drifting level), so a level of 0.5 halves it and a
     * level of 1 removes it entirely.
     */
    @Redirect(
        method = "Lnet/minecraft/client/particle/BubblePopParticle;tick()V", 
        at = @At(
            value = "FIELD",
            target = "Lnet/minecraft/client/particle/BubblePopParticle;gravity:F",
            opcode = Opcodes.GETFIELD
        ) 
    )
    protected float gravity(BubblePopParticle particle) {
        if(!ClientDriftingHandler.getInstance().isDrifted()) {
            return this.f_107226_;
        } else {
            return this.f_107226_ * (1f - ClientDriftingHandler.getInstance().getDriftingLevel(1f));
        }
    }

}
