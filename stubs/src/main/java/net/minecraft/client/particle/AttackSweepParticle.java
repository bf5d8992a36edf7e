// Stand-in for Minecraft's AttackSweepParticle: only what this mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.SimpleParticleType;

public class AttackSweepParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    AttackSweepParticle(ClientLevel level, double x, double y, double z, double size, SpriteSet sprites) {
        super(level, x, y, z, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;
        this.f_107225_ = 4;
        // Colour stays white here; Minecraft tints this particle a random grey.
        this.f_107663_ = 1.0F - (float) size * 0.5F;
        m_108339_(sprites);
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        if (this.f_107224_++ >= this.f_107225_) {
            m_107274_();
        } else {
            m_108339_(sprites);
        }
    }

    /**
     * Minecraft draws this particle on the lit sheet at full brightness.
     */
    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double size, double ySpeed, double zSpeed) {
            return new AttackSweepParticle(level, x, y, z, size, sprites);
        }
    }
}
