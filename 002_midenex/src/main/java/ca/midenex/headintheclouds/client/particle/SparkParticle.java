/*
 * Coloured spark particle that falls under gravity weakened by the client drifting level and loses
 * 2% of its speed each tick. The constructor picks a random lifetime and keeps it in
 * initialLifetime. m_5989_ counts f_107225_ down and derives the age from the two values to choose
 * one of five sprite frames. The overridden m_6257_ does the collision. It allows one blocked
 * vertical move, after which the spark is lifted slightly, and sets f_107205_ on the second, which
 * stops all later movement. Provider takes the colour and size from ColorSparkOptions.
 */
package ca.midenex.headintheclouds.client.particle;

import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;
import ca.midenex.headintheclouds.world.particles.ColorSparkOptions;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Vector3f;

/**
 * An electrical spark.
 */
@OnlyIn(Dist.CLIENT)
public class SparkParticle extends TextureSheetParticle {

    private final SpriteSet sprites;
    private final int initialLifetime;
    /**
     * bounced records that one blocked vertical move has already happened. The next blocked move
     * halts the spark through f_107205_.
     */
    private boolean bounced = false;

    SparkParticle(ClientLevel level, double x, double y, double z,
                  double dX, double dY, double dZ,
                  SpriteSet sprites,
                  Vector3f color, float size) {
        super(level, x, y, z, 0, 0, 0);

        this.sprites = sprites;
        // The hitbox is 0.01 × size per side, and the drawn quad is scaled by the same size
        // factor.
        this.m_107250_(0.01F*size, 0.01F*size);
        this.f_107663_ *= size;
        // The denominator lies between 0.2 and 1.0, so the base lifetime runs from 16 to 80 ticks.
        // For example, a random value of 0.5 gives 8 / 0.6 = 13.3, truncated to 13 and doubled to
        // 26. Half the sparks get 40 more ticks.
        this.f_107225_ = (int)(8.0 / (Math.random() * 0.8 + 0.2))*2;
        if (Math.random() > 0.5) {
            this.f_107225_ += 40;
        }

        // The starting lifetime is kept because m_5989_ counts f_107225_ down and needs it to work
        // out the age.
        this.initialLifetime = this.f_107225_;
        this.m_108339_(sprites);
        this.f_107226_ = 0.06F;
        this.f_107215_ = dX;
        this.f_107216_ = dY;
        this.f_107217_ = dZ;
        // Colour components are divided by 255, so ColorSparkOptions supplies them on a 0–255
        // scale.
        this.m_107253_(color.x()/255f, color.y()/255f, color.z()/255f);

    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        // Age is elapsed ticks: a lifetime of 26 with 16 ticks left gives an age of 10. The max
        // keeps it from going negative.
        int currentAge = Math.max(this.initialLifetime - this.f_107225_, 0);

        // The post-decrement tests the value before this tick, so the spark is removed on the tick
        // it starts with 0 left.
        if (this.f_107225_-- <= 0) {
            this.m_107274_(); // Kill this particle
        } else {
            // The gravity of 0.06 is scaled by (1 − drifting level). A level of 0.25 gives 0.045
            // per tick, and a level of 1 removes gravity entirely.
            this.f_107216_ -= (double) f_107226_ * (1.0F - ClientDriftingHandler.getInstance().getDriftingLevel(1.0F)); //gravity
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);

            // slow down:
            f_107215_ *= 0.98f;
            f_107216_ *= 0.98f;
            f_107217_ *= 0.98f;

            // Every 2 ticks of age advances one frame, and the min caps it at frame 4 from age 8
            // onward.
            this.m_108337_(sprites.m_5819_(Math.min(currentAge / 2, 4), 4));
        }
    }

    @Override
    public void m_6257_(double dX, double dY, double dZ) {
        // Once f_107205_ is set, the spark no longer moves at all, although m_5989_ keeps changing
        // its velocity.
        if (!this.f_107205_) {
            double d0 = dX;
            double d1 = dY;
            double d2 = dZ;
            // Collision is only checked when the squared move length is below f_197408_. Longer
            // moves are applied without checking for collision.
            if (this.f_107219_ && (dX != 0.0D || dY != 0.0D || dZ != 0.0D) && dX * dX + dY * dY + dZ * dZ < this.f_197408_) {
                Vec3 vec3 = Entity.m_198894_(null, new Vec3(dX, dY, dZ), this.m_107277_(), this.f_107208_, List.of());
                dX = vec3.f_82479_;
                dY = vec3.f_82480_;
                dZ = vec3.f_82481_;
            }

            if (dX != 0.0D || dY != 0.0D || dZ != 0.0D) {
                this.m_107259_(this.m_107277_().m_82386_(dX, dY, dZ));
                this.m_107275_();
            }

            // The spark asked to move vertically but the collision check cancelled that move,
            // which means a surface blocked it.
            if (Math.abs(d1) >= (double)1.0E-5F && Math.abs(dY) < (double)1.0E-5F) {
                if (this.bounced) { // check if the particle has already bounced
                    this.f_107205_ = true;
                } else {
                    this.bounced = true;
                    // This only changes the local dY. The f_107216_ velocity is not touched, so
                    // the reversal only affects the f_107218_ test below.
                    dY = -d1; // Reverse Y direction
                    this.m_107259_(this.m_107277_().m_82386_(0.0D, (double)0.001f, 0.0D));
                    this.m_107275_();
                }
            }

            // After the first bounce on a downward move, dY = −d1 differs from d1, so f_107218_
            // becomes true.
            this.f_107218_ = d1 != dY && d1 < 0.0D;
            // An axis cut short by collision has its velocity set to zero, so the next tick does
            // not push into the block again.
            if (d0 != dX) {
                this.f_107215_ = 0.0D;
            }

            if (d2 != dZ) {
                this.f_107217_ = 0.0D;
            }
        }
    }

    @Override
    protected int m_6355_(float f) {
        int i = super.m_6355_(f);
        // full block light, sky light kept from the surroundings
        int j = 240;
        // Only the upper value taken from super is kept. For example, super returning 15 << 16
        // gives k = 15, and the result is 240 | 983040 = 983280.
        int k = i >> 16 & 255;
        return j | k << 16;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<ColorSparkOptions> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(ColorSparkOptions options, ClientLevel level, double x, double y, double z, double dX, double dY, double dZ) {
            return new SparkParticle(level, x, y, z, dX, dY, dZ, this.sprites,
                    options.getColor(), options.getSize());
        }
    }

}
