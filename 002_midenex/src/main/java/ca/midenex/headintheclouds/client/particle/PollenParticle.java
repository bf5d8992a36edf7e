package ca.midenex.headintheclouds.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A speck of pollen that drifts on its start speed, sinks slowly and sways from side to side,
 * fading out over its last 20 ticks. It keeps one sprite for its whole life.
 */
@OnlyIn(Dist.CLIENT)
public class PollenParticle extends TextureSheetParticle {

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new PollenParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    /**
     * Each speck sways with its own phase, so a cloud of them does not move in step.
     */
    private final float swayPhase;

    /**
     * The start speed is kept as given and the sway and fade are added to it later, so the caller
     * sets the drift direction.
     */
    protected PollenParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        // The sprite is chosen once here and never re-picked later, unlike the drifting star,
        // which steps through its set.
        this.m_108335_(spriteSet);
        this.m_107250_(0.05f, 0.05f);
        // Quad size 0.05 to 0.1, lifetime 80 to 159 ticks.
        this.f_107663_ = 0.05f + this.f_107223_.m_188501_() * 0.05f;
        this.f_107225_ = 80 + this.f_107223_.m_188503_(80);
        this.f_107226_ = 0.002F;
        this.f_172258_ = 0.98F;
        this.f_107219_ = true;
        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
        // A phase from 0 to 2π, so two specks spawned in the same step still sway out of step.
        this.swayPhase = this.f_107223_.m_188501_() * (float) Math.PI * 2F;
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
        // A gentle sideways push, one full sway every 40 ticks.
        this.f_107215_ += Mth.m_14031_(this.f_107224_ * ((float) Math.PI / 20F) + swayPhase) * 0.0005D;
        this.f_107217_ += Mth.m_14089_(this.f_107224_ * ((float) Math.PI / 20F) + swayPhase) * 0.0005D;
        int left = this.f_107225_ - this.f_107224_;
        // The alpha falls from 1 toward 0 over the last 20 steps, so with 5 steps left it is 0.25.
        this.f_107230_ = left < 20 ? left / 20.0F : 1.0F;
    }
}
