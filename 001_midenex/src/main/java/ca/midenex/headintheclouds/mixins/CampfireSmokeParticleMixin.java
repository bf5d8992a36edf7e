/*
 * Reduces the gravity of campfire smoke particles on the client according to the shared drifting
 * handler.
 */
package ca.midenex.headintheclouds.mixins;

import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.CampfireSmokeParticle;
import net.minecraft.client.particle.TextureSheetParticle;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(CampfireSmokeParticle.class)
public abstract class CampfireSmokeParticleMixin extends TextureSheetParticle {

    protected CampfireSmokeParticleMixin(ClientLevel level, double xCoord, double yCoord, double zCoord) {
        super(level, xCoord, yCoord, zCoord);
    }

    /**
     * Each gravity field read in tick is redirected here. When not drifted it returns f_107226_
     * unchanged; when drifted it returns f_107226_ * (1 - level), with the level fetched through
     * getDriftingLevel(1f) on every read. A level of 0.25 keeps three quarters of the value.
     */
    @Redirect(
        method = "Lnet/minecraft/client/particle/CampfireSmokeParticle;tick()V", 
        at = @At(
            value = "FIELD",
            target = "Lnet/minecraft/client/particle/CampfireSmokeParticle;gravity:F",
            opcode = Opcodes.GETFIELD
        ) 
    )
    protected float gravity(CampfireSmokeParticle particle) {
        if(!ClientDriftingHandler.getInstance().isDrifted()) {
            return this.f_107226_;
        } else {
            return this.f_107226_ * (1f - ClientDriftingHandler.getInstance().getDriftingLevel(1f));
        }
    }

}
