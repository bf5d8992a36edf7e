/*
 * Supplies a crit particle provider that lets the parent CritParticle.Provider build each particle
 * and then adjusts it through m_107253_ before returning it.
 */
package ca.midenex.headintheclouds.registry;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.CritParticle;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;

public class HITCParticleProviders {

    public static class LightningCrit extends CritParticle.Provider {

        public LightningCrit(SpriteSet spriteSet) {
            super(spriteSet);
        }

        @Override
        public Particle m_6966_(SimpleParticleType simpleParticleType, ClientLevel clientLevel, double x, double y, double z, double dx, double dy, double dz) {
            Particle particle = super.m_6966_(simpleParticleType, clientLevel, x, y, z, dx, dy, dz);
            // Passes 1.0, 0.0 and a random third value to m_107253_; since Math.random() is in [0,
            // 1), 0.3 * r + 0.7 always lands in [0.7, 1.0), so r = 0.5 gives 0.85.
            particle.m_107253_(1.0f, 0.0f, (float) (Math.random() * 0.3 + 0.7));
            return particle;
        }
    }
}
