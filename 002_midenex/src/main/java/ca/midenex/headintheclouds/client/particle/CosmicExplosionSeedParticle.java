/*
 * Invisible emitter that spawns HITCParticleTypes.COSMIC_EXPLOSION particles around its position
 * for eight ticks, then calls m_107274_. Each spawned particle gets life / lifeTime in its x-speed
 * slot, which CosmicExplosionParticle's provider uses as size.
 */
package ca.midenex.headintheclouds.client.particle;

import ca.midenex.headintheclouds.init.HITCParticleTypes;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.NoRenderParticle;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CosmicExplosionSeedParticle extends NoRenderParticle {
    private int life; private final int lifeTime = 8;

    CosmicExplosionSeedParticle(ClientLevel world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
    }
    public void m_5989_() {
        for (int i = 0; i < 6; i++) {
            // Each offset is the difference of two draws from the same source, times 4, so it
            // centres on the seed position and spreads both ways.
            double x = f_107212_ + (f_107223_.m_188500_() - f_107223_.m_188500_()) * 4.0D;
            double y = f_107213_ + (f_107223_.m_188500_() - f_107223_.m_188500_()) * 4.0D;
            double z = f_107214_ + (f_107223_.m_188500_() - f_107223_.m_188500_()) * 4.0D;
            // life is read before it is incremented, so the values sent run 0/8 to 7/8, six per
            // tick, 48 in total.
            f_107208_.m_7107_((ParticleOptions) HITCParticleTypes.COSMIC_EXPLOSION.get(), x, y, z, (float) life / lifeTime, 0, 0);
        }

        life++;
        // Equality suffices because life starts at 0 and rises by exactly one per tick.
        if (life == lifeTime) { m_107274_(); }
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            return new CosmicExplosionSeedParticle(worldIn, x, y, z);
        }
    }
}
