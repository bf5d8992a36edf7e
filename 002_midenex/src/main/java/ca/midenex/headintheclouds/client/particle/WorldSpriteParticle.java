/*
 * Each spawn goes through Provider, which hands its one shared sprite set to a new particle. The
 * constructor sets size, a random lifetime and start speed, then picks the first sprite. Each tick
 * after the base update picks the sprite again by age and sets the twinkle, unless f_107220_ is
 * set by then.
 */
package ca.midenex.headintheclouds.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A drifting star: a full-bright sprite that floats on its start speed without gravity and plays
 * through its sprite set once over its life, twinkling as it goes.
 */
@OnlyIn(Dist.CLIENT)
public class WorldSpriteParticle extends TextureSheetParticle {

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new WorldSpriteParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    /**
     * Kept because the sprite is chosen again every tick, not once as the pollen speck does.
     */
    private final SpriteSet spriteSet;

    protected WorldSpriteParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.1f, 0.1f);
        // Quad size 0.1 to 0.2, lifetime 40 to 99 ticks.
        this.f_107663_ = 0.1f + this.f_107223_.m_188501_() * 0.1f;
        this.f_107225_ = 40 + this.f_107223_.m_188503_(60);
        this.f_107226_ = 0.0F;
        this.f_172258_ = 0.96F;
        this.f_107219_ = false;
        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
        // Picked here as well as in the tick, so the particle has a sprite before its first tick.
        this.m_108339_(spriteSet);
    }

    @Override
    public int m_6355_(float partialTick) {
        // The same packed light is returned whatever the surrounding light or partial tick.
        return 15728880;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        if (f_107220_) {
            return;
        }
        // Runs after the base tick has advanced the age, so the frame tracks the new age.
        this.m_108339_(spriteSet);
        // Twinkles: every fourth tick the star dims to half.
        this.f_107230_ = (this.f_107224_ % 4 == 0) ? 0.5F : 1.0F;
    }
}
