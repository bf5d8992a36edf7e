// Stand-in for Minecraft's DustParticleBase: only what this mod calls.
package net.minecraft.client.particle;

import org.joml.Vector3f;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.DustParticleOptionsBase;

public class DustParticleBase<T extends DustParticleOptionsBase> extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected DustParticleBase(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, T options, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = sprites;
        // Minecraft also sets friction, damps the speed and derives lifetime from scale here.
        float shade = this.f_107223_.m_188501_() * 0.4F + 0.6F;
        Vector3f color = options.m_252837_();
        this.f_107227_ = m_172104_(color.x(), shade);
        this.f_107228_ = m_172104_(color.y(), shade);
        this.f_107229_ = m_172104_(color.z(), shade);
        this.f_107663_ *= 0.75F * options.m_175813_();
        m_108339_(sprites);
    }

    protected float m_172104_(float color, float shade) {
        // Minecraft also multiplies by a random 0.8 to 1.0 factor.
        return color * shade;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        m_108339_(sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }
}
