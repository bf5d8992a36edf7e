/*
 * Short-lived textured spark particle: the provider passes the velocity into the constructor,
 * which uses it only to move the spawn point one step and then zeroes the motion. About nine
 * spawns in ten end at once; the rest live 4 to 10 ticks, stay in place and cycle through eight
 * sprite frames.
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

@OnlyIn(Dist.CLIENT)
public class ZapParticle extends TextureSheetParticle {

    public static Provider provider(SpriteSet spriteSet) {
        return new Provider(spriteSet);
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new ZapParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    private final SpriteSet spriteSet;


    protected ZapParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x + vx * 1, y + vy * 1, z + vz * 1);
        this.spriteSet = spriteSet;
        m_108337_(spriteSet.m_5819_(0, 1));

        // Math.random exceeds 0.1 about 90% of the time; those particles are ended and updated
        // once, before any size or lifetime is set.
        if(Math.random() > 0.1) {
            m_107274_();
            f_107230_ = 0;
            m_5989_();
            return;
        }

        this.m_107250_(0.4f, 0.4f);
        this.f_107663_ = 0.5f;
        // min caps the random part at 6, giving 4 to 10 ticks: a roll of 0.83 gives 4 + 6 = 10.
        this.f_107225_ = 4 + (int)Math.min(Math.random() * 10, 6);
        this.f_107226_ = 0;
        this.f_107215_ = 0;
        this.f_107216_ = 0;
        this.f_107217_ = 0;
        this.f_107219_ = false;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public int m_6355_(float partialTick) {
        return 15728880;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // The frame follows f_107224_ mod 8, so an f_107224_ of 9 shows frame 1.
        if(!f_107220_)
            m_108337_(spriteSet.m_5819_(f_107224_ % 8, 8));
    }
}
