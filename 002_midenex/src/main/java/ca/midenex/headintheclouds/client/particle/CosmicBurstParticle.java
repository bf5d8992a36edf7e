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
 * A puff of cosmic flame thrown out by explosions, hammer jets and jetpack dashes. It flies out
 * on its start speed, slows quickly, grows a little and burns through its sprite set, full bright.
 */
@OnlyIn(Dist.CLIENT)
public class CosmicBurstParticle extends TextureSheetParticle {

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new CosmicBurstParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    private final SpriteSet spriteSet;
    private final float startSize;

    protected CosmicBurstParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.25f, 0.25f);
        // Quad size 0.2 to 0.35, lifetime 8 to 15 ticks.
        this.startSize = 0.2f + this.f_107223_.m_188501_() * 0.15f;
        this.f_107663_ = this.startSize;
        this.f_107225_ = 8 + this.f_107223_.m_188503_(8);
        // A slight lift, and strong drag so the burst stops within a few ticks.
        this.f_107226_ = -0.01F;
        // Speed is multiplied by 0.8 each tick, so after 5 ticks about a third of it is left.
        this.f_172258_ = 0.8F;
        // No collision, so the burst passes through blocks.
        this.f_107219_ = false;
        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
        // The first sprite is set here so the particle has one before its first tick.
        this.m_108339_(spriteSet);
    }

    @Override
    public int m_6355_(float partialTick) {
        // The same packed light every frame, whatever the level's light, which keeps the burst
        // full bright.
        return 15728880;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Once removed, the sprite and size are left as they are.
        if (f_107220_) {
            return;
        }
        this.m_108339_(spriteSet);
        // Grows to 1.5 times its start size over its life.
        this.f_107663_ = this.startSize * (1.0F + 0.5F * this.f_107224_ / this.f_107225_);
    }
}
