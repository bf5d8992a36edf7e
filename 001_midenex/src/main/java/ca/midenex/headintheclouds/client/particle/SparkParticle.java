/*
 * A colored spark particle that moves with the velocity it was spawned with, falls under a pull
 * reduced by ClientDriftingHandler's drifting level, slows 2% per tick and advances through four
 * sprite frames. Its m_6257_ override resolves movement against blocks and allows one bounce. The
 * first time a vertical move is stopped, bounced is set; the second time, f_107205_ is set, and
 * after that every later move returns at once. The Provider passes the color from
 * ColorSparkOptions, read as 0..255 channels.
 */
package ca.midenex.headintheclouds.client.particle;

import ca.midenex.headintheclouds.client.multiplayer.ClientDriftingHandler;

import com.mojang.math.Vector3f;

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

@OnlyIn(Dist.CLIENT)
public class SparkParticle extends TextureSheetParticle {

    private final SpriteSet sprites;
    private final int initialLifetime;
    private boolean bounced = false;

    SparkParticle(ClientLevel level, double x, double y, double z, double x2, double y2, double z2, SpriteSet spriteSet, Vector3f options) {
        super(level, x, y, z, 0, 0, 0);
        this.sprites = spriteSet;

        this.f_107215_ *= 0.3f;
        this.f_107216_ = Math.random() * 0.2F + 0.1f;
        this.f_107217_ *= 0.3f;
        this.m_107250_(0.01f, 0.01f);
        // With r in [0,1) the divisor runs from 0.2 to just under 1.0, so the cast gives 8 to 40.
        // That is doubled to 16..80 and, half the time, raised by 40. For example, r = 0.3 gives
        // 8/0.44 = 18, then 36, or 76.
        this.f_107225_ = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
        this.f_107225_ *= 2;
        if (Math.random() > 0.5) f_107225_ += 40;
        // Kept so m_5989_ can count elapsed ticks against the remaining count.
        this.initialLifetime = f_107225_;
        this.m_108339_(spriteSet);

        this.f_107226_ = 0.06F;
        this.f_107215_ = x2;
        this.f_107216_ = y2;
        this.f_107217_ = z2;

        this.m_107253_(options.m_122239_() / 255.0F, options.m_122260_() / 255.0F, options.m_122269_() / 255.0F);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public void m_5989_() {
        // Copies the three current fields into f_107209_..f_107211_ before any movement, so they
        // hold the pre-move values.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // Computed before the decrement. With 36 at the start and 30 left, i is 6 and the frame is
        // min(6/2, 4) = 3 of 4.
        int i = Math.max(initialLifetime - f_107225_, 0);

        // The post-decrement tests the old value, so at 0 the particle goes through m_107274_, and
        // at 1 it still moves once more.
        if (this.f_107225_-- <= 0) {
            this.m_107274_();
        } else {
            // gravity weakens as the drifting level rises
            this.f_107216_ -= this.f_107226_ * (1.0F - ClientDriftingHandler.getInstance().getDriftingLevel(1));
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            this.f_107215_ *= 0.98f;
            this.f_107216_ *= 0.98f;
            this.f_107217_ *= 0.98f;
            this.m_108337_(this.sprites.m_5819_(Math.min(i / 2, 4), 4));
        }
    }

    @Override
    public void m_6257_(double dX, double dY, double dZ) {
        if (this.f_107205_) return;

        double oldX = dX;
        double oldY = dY;
        double oldZ = dZ;
        // Block collision runs only when f_107219_ is set, the move is nonzero and its squared
        // length is under f_197408_; any other move is applied unchanged.
        if (this.f_107219_ && (dX != 0.0D || dY != 0.0D || dZ != 0.0D) && dX * dX + dY * dY + dZ * dZ < f_197408_) {
            Vec3 vec3 = Entity.m_198894_(null, new Vec3(dX, dY, dZ), this.m_107277_(), this.f_107208_, List.of());
            dX = vec3.f_82479_;
            dY = vec3.f_82480_;
            dZ = vec3.f_82481_;
        }

        if (dX != 0.0D || dY != 0.0D || dZ != 0.0D) {
            this.m_107259_(this.m_107277_().m_82386_(dX, dY, dZ));
            this.m_107275_();
        }

        // the first vertical stop counts as a bounce, the second one stops the particle
        if (Math.abs(oldY) >= (double) 1.0E-5F && Math.abs(dY) < (double) 1.0E-5F) {
            if(bounced) {
                this.f_107205_ = true;
            } else {
                bounced = true;
                // This value is only read by the f_107218_ test below; the stored vertical speed
                // is not changed here.
                dY = 0.05f;
            }
        }

        // True only when a downward request was altered, including by the 0.05 bounce value above.
        this.f_107218_ = oldY != dY && oldY < 0.0D;
        // A move blocked on X or Z has that axis's speed field zeroed, so later ticks start with
        // no speed on it.
        if (oldX != dX) {
            this.f_107215_ = 0.0D;
        }

        if (oldZ != dZ) {
            this.f_107217_ = 0.0D;
        }
    }

    /**
     * Keeps bits 16..23 of the base value and replaces the low part with 240; a base of 0x00A00050
     * becomes 0x00A000F0.
     */
    protected int m_6355_(float p_108276_) {
        int i = super.m_6355_(p_108276_);
        int j = 240;
        int k = i >> 16 & 255;
        return j | k << 16;
    }

    public static Provider provider(SpriteSet spriteSet) {
        return new Provider(spriteSet);
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<ColorSparkOptions> {
        private final SpriteSet sprites;

        public Provider(SpriteSet spriteSet) {
            this.sprites = spriteSet;
        }

        public Particle m_6966_(ColorSparkOptions options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new SparkParticle(level, x, y, z, xd, yd, zd, this.sprites, options.getColor());
        }
    }
}
