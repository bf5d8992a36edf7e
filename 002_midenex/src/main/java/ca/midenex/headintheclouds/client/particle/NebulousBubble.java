/*
 * Bubble particle whose look is driven by its age in three stages: an opening animation for the
 * first 32 ticks, a steady middle sprite, and a motionless final frame for the last four ticks.
 * The base tick runs first. m_5989_ then chooses the sprite, and once f_107205_ is true it jumps
 * the age forward so the final stage starts early; dying makes that jump happen only once. The
 * static provider factory and Provider both build the bubble from the spawn arguments and a shared
 * sprite set.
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
public class NebulousBubble extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    public static Provider provider(SpriteSet spriteSet) {
        return new Provider(spriteSet);
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {

        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType options, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new NebulousBubble(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }

    }

    /**
     * dying is set when the age is pushed forward, so the jump is not repeated on later ticks
     * while f_107205_ stays true.
     */
    private boolean dying = false;

    protected NebulousBubble(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.2f, 0.2f);
        this.f_107663_ = 0.5f;
        // With a limit of 80 ticks, the final stage starts at age 76.
        this.f_107225_ = 80;
        this.f_107226_ = 0.014F;
        this.f_107227_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107229_ = 1.0F;
        this.f_107230_ = 1.0F;
        this.f_107219_ = true;
        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
        m_108339_(spriteSet);
    }

    @Override
    public int m_6355_(float partialTick) {
        return 15728880;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // The base tick may have removed the particle, so no sprite is chosen for a removed
        // bubble.
        if (f_107220_) {
            return;
        }

        if (f_107224_ < 32) {
            // The age is passed against a total of 40, but this stage ends at age 31. The opening
            // animation therefore stops short of the end of that range and then switches to the
            // middle sprite.
            this.m_108337_(spriteSet.m_5819_(f_107224_, 40));
        } else if (f_107224_ >= f_107225_ - 4) {
            this.m_108337_(spriteSet.m_5819_(1, 1));
            // From age 76, the pull and all three velocities are zeroed, so the final frame holds
            // still until removal.
            this.f_107226_ = 0.0F;
            this.f_107215_ = 0.0F;
            this.f_107216_ = 0.0F;
            this.f_107217_ = 0.0F;
        } else {
            this.m_108337_(spriteSet.m_5819_(4, 5));
        }

        // This runs after the sprite choice, so the age jump takes effect on the next tick, which
        // then enters the frozen branch.
        if (f_107205_ && !dying) {
            this.f_107224_ = this.f_107225_ - 4;
            this.dying = true;
        }
    }
}
