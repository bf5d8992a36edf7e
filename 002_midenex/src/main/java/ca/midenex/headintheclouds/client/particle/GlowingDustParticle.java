/*
 * Dust particle built from GlowingDustOptions that keeps the base dust behaviour but overrides two
 * things: how the size value is computed from age and scale, and the light value. The light value
 * does not depend on partialTick or on where the particle is. Provider only forwards the spawn
 * arguments and the shared sprite set.
 */
package ca.midenex.headintheclouds.client.particle;

import ca.midenex.headintheclouds.world.particles.GlowingDustOptions;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.DustParticleBase;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class GlowingDustParticle extends DustParticleBase<GlowingDustOptions> {

    protected GlowingDustParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, GlowingDustOptions options, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, options, sprites);
    }

    @Override
    protected float m_172104_(float ageFactor, float scale) {
        // (scale − 0.6) × 2.5 maps a scale of 0.6 to 0 and a scale of 1.0 to 1.0. That value goes
        // through m_14207_, is combined with ageFactor and 1.0 by m_14179_, and the outer m_14036_
        // receives 0 and 1 as its bounds.
        return Mth.m_14036_(Mth.m_14179_(Mth.m_14207_((scale - 0.6F) * 2.5F), ageFactor, 1.0F), 0.0F, 1.0F);
    }

    @Override
    protected int m_6355_(float partialTick) {
        // The same constant is returned for every partialTick and location, so brightness never
        // follows the surrounding light.
        return 15728880;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<GlowingDustOptions> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(GlowingDustOptions options, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new GlowingDustParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, options, this.sprites);
        }
    }
}
