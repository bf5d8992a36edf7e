/*
 * Weakens the value that bubble-pop particles read as gravity during tick, in step with the
 * client's drifting level. Only the field read is redirected, so tick's own motion steps run as
 * before with the scaled value.
 */
package ca.midenex.headintheclouds.mixins.particle;

import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.BubblePopParticle;
import net.minecraft.client.particle.TextureSheetParticle;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(BubblePopParticle.class)
public abstract class BubblePopParticleMixin extends TextureSheetParticle
{
    protected BubblePopParticleMixin(ClientLevel level, double x, double y, double z)
    {
        super(level, x, y, z);
    }

    @Redirect(method = "Lnet/minecraft/client/particle/BubblePopParticle;tick()V", at = @At(value = "FIELD", target = "Lnet/minecraft/client/particle/BubblePopParticle;gravity:F", opcode = Opcodes.GETFIELD))
    protected float gravity(BubblePopParticle particle)
    {
        if (!ClientDriftingHandler.getInstance().isDrifted())
            return this.f_107226_;
        // A drifting level of 0.25 leaves 75% of f_107226_, and a level of 1.0 leaves nothing.
        return this.f_107226_ * (1.0f - ClientDriftingHandler.getInstance().getDriftingLevel(1.0f));
    }
}
