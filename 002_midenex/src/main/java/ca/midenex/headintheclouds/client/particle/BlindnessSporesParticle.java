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
 * A spore from a False Prophet's blindness cloud. It spreads on its start speed, hangs in the air
 * with heavy drag, sinks very slowly and fades away over its last half.
 */
@OnlyIn(Dist.CLIENT)
public class BlindnessSporesParticle extends TextureSheetParticle {

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new BlindnessSporesParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected BlindnessSporesParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        // The sprite is set once here; tick never changes it.
        this.m_108335_(spriteSet);
        this.m_107250_(0.1f, 0.1f);
        // Quad size 0.1 to 0.25, lifetime 60 to 119 ticks.
        this.f_107663_ = 0.1f + this.f_107223_.m_188501_() * 0.15f;
        this.f_107225_ = 60 + this.f_107223_.m_188503_(60);
        // A gravity of 0.001 makes the spore sink very slowly.
        this.f_107226_ = 0.001F;
        // Speed is multiplied by 0.9 each tick, so after 20 ticks about 0.12 of the start speed is
        // left.
        this.f_172258_ = 0.9F;
        // The spore collides with blocks.
        this.f_107219_ = true;
        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // The parent tick may remove the particle once its age reaches its lifetime, and alpha is
        // left alone then.
        if (f_107220_) {
            return;
        }
        // Full alpha for the first half of its life, then a linear fade to 0.
        float life = (float) this.f_107224_ / this.f_107225_;
        // Worked: at life 0.75 alpha is (1 - 0.75) * 2 = 0.5; at life 0.5 both branches give 1.
        this.f_107230_ = life < 0.5F ? 1.0F : (1.0F - life) * 2.0F;
    }
}
