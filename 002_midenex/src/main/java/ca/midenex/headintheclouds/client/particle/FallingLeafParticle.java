/*
 * Leaf particle that falls slowly, spins at a changing rate and is pushed sideways by a wind that
 * grows stronger with age. The constructor picks a random spin direction, a random size and a
 * random wind heading. m_5989_ then runs once per tick: it adds the wind, applies a downward pull
 * weakened by the level's LEVEL_DRIFTING capability, turns the leaf and moves it. It removes the
 * leaf when it reaches its age limit, when f_107218_ is set, or when a horizontal velocity
 * component stalls. BlossieProvider builds a leaf with a sprite picked from its set and uses the
 * caller's ySpeed as the starting vertical velocity.
 */
package ca.midenex.headintheclouds.client.particle;

import ca.midenex.headintheclouds.capabilities.level.IDrifting;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.util.Comment;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;

//Directly built off of the Falling Leaves particle class from newer versions of the game.
@Comment("Directly built off of the Falling Leaves particle class from newer versions of the game.")
public class FallingLeafParticle extends TextureSheetParticle
{
    private static final float ACCELERATION_SCALE = 0.0025F;
    private static final float WIND_STRENGTH = 2.0F;
    private float rotSpeed;
    private final float spinAcceleration;
    private final double xaFlowScale;
    private final double zaFlowScale;

    protected FallingLeafParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite, float dY) {
        super(level, x, y, z);
        // rotSpeed is divided by 20 each tick, so ±30° here turns the leaf about 1.5° per tick at
        // first. The sign of spinAcceleration is drawn separately; when the two signs differ, the
        // 0.25° per tick change cancels the spin after 120 ticks and then reverses it.
        rotSpeed = (float)Math.toRadians(this.f_107223_.m_188499_() ? -30.0 : 30.0);
        spinAcceleration = (float)Math.toRadians(this.f_107223_.m_188499_() ? -5.0 : 5.0);
        // m_5989_ compares the age with this limit before incrementing it, so the leaf is removed
        // on its 301st tick.
        f_107225_ = 300;
        // This is the base downward pull per tick; m_5989_ multiplies it up while the leaf rises
        // and scales it down by the drifting level.
        f_107226_ = 0.00021000001F;
        float f = this.f_107223_.m_188499_() ? 0.125F : 0.15F;
        f_107663_ = f;
        m_107250_(f, f);
        m_108337_(sprite);
        f_172258_ = 1.0F;
        f_107216_ = dY;
        // Wind heading example: f1 = 0.5 gives 30°, so xaFlowScale = 2·cos30° ≈ 1.732 and
        // zaFlowScale = 2·sin30° = 1.0.
        float f1 = f_107223_.m_188501_();
        xaFlowScale = Math.cos(Math.toRadians(f1 * 60.0F)) * 2.0;
        zaFlowScale = Math.sin(Math.toRadians(f1 * 60.0F)) * 2.0;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @Override
    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (this.f_107224_++ >= f_107225_) {
            m_107274_();
        } else {
            // The wind gain follows (age / limit)^1.25. At age 150 of 300 that is 0.5^1.25 ≈
            // 0.420, times 0.0025 ≈ 0.00105, so x velocity grows by about 0.0018 that tick. It
            // reaches the full 0.0025 at the limit.
            double flowScale = Math.pow((float)this.f_107224_ / (float)this.f_107225_, 1.25) * (double)ACCELERATION_SCALE;
            f_107215_ += xaFlowScale * flowScale;
            f_107217_ += zaFlowScale * flowScale;
            // Example: while rising with no capability present, the pull is 0.00021 × 8 = 0.00168.
            // While falling with a drifting level of 0.5, it is 0.000105. A drifting level of 1
            // removes the pull entirely.
            f_107216_ -= (double) (f_107226_
                    * (float)(f_107216_ > 0.0 ? 8 : 1) //stronger pull while still rising
                    * (1.0F - f_107208_.getCapability(HITCCapabilities.LEVEL_DRIFTING)
                            .map(IDrifting::getDriftingLevel).orElse(0.0F)));
            this.rotSpeed += this.spinAcceleration / 20.0F;
            // Last tick's roll is kept in f_107204_ before the roll is advanced, so both values
            // are on hand.
            this.f_107204_ = this.f_107231_;
            this.f_107231_ += this.rotSpeed / 20.0F;
            this.m_6257_(f_107215_, f_107216_, f_107217_);
            // The f_107224_ > 1 guard lets the first tick pass even if a horizontal velocity
            // component is exactly 0.0. After that, any such zero ends the leaf.
            if (this.f_107218_ || (this.f_107224_ > 1 && (this.f_107215_ == 0.0 || this.f_107217_ == 0.0))) {
                this.m_107274_();
            } else {
                // f_172258_ is set to 1.0 in the constructor, so these multiplications leave
                // velocity unchanged unless that field is changed elsewhere.
                this.f_107215_ *= (double)this.f_172258_;
                this.f_107216_ *= (double)this.f_172258_;
                this.f_107217_ *= (double)this.f_172258_;
            }
        }
    }

    public static class BlossieProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public BlossieProvider(SpriteSet sprite) {
            this.sprites = sprite;
        }

        @Override
        public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            // Only ySpeed is passed on. The x and z speeds are ignored because the wind alone
            // drives horizontal motion.
            return new FallingLeafParticle(pLevel, pX, pY, pZ, this.sprites.m_213979_(pLevel.f_46441_), (float) pYSpeed);
        }
    }
}
