/*
 * Scales the gravity that campfire smoke reads during tick by one minus the client drifting level.
 * When not drifted, the unchanged f_107226_ is returned, so smoke behaves as in vanilla.
 */
package ca.midenex.headintheclouds.mixins.particle;

import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.CampfireSmokeParticle;
import net.minecraft.client.particle.TextureSheetParticle;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(CampfireSmokeParticle.class)
public abstract class CampfireSmokeParticleMixin extends TextureSheetParticle
{
    protected CampfireSmokeParticleMixin(ClientLevel level, double x, double y, double z)
    {
        super(level, x, y, z);
    }

    @Redirect(method = "Lnet/minecraft/client/particle/CampfireSmokeParticle;tick()V", at = @At(value = "FIELD", target = "Lnet/minecraft/client/particle/CampfireSmokeParticle;gravity:F", opcode = Opcodes.GETFIELD))
    protected float gravity(CampfireSmokeParticle particle)
    {
        if (!ClientDriftingHandler.getInstance().isDrifted())
            return this.f_107226_;
        // At a drifting level of 0.5 half of f_107226_ is used; at 1.0 the smoke reads zero
        // gravity.
        return this.f_107226_ * (1.0f - ClientDriftingHandler.getInstance().getDriftingLevel(1.0f));
    }
}
