// Stand-in for Minecraft's Particle: only what this mod calls. Position, motion, age, colour and box are kept and ticked; drawing does nothing.
package net.minecraft.client.particle;

import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Particle {
    protected static final double f_197408_ = 100.0D * 100.0D;
    protected final ClientLevel f_107208_;
    protected double f_107209_;
    protected double f_107210_;
    protected double f_107211_;
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    private AABB bb;
    protected boolean f_107218_;
    protected boolean f_107219_ = true;
    protected boolean f_107205_;
    protected boolean f_107220_;
    private float bbWidth = 0.6F;
    private float bbHeight = 1.8F;
    protected final RandomSource f_107223_ = RandomSource.m_216343_();
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1.0F;
    protected float f_107228_ = 1.0F;
    protected float f_107229_ = 1.0F;
    protected float f_107230_ = 1.0F;
    protected float f_107231_;
    protected float f_107204_;
    protected float f_172258_ = 0.98F;
    protected boolean f_172259_;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        m_107250_(0.2F, 0.2F);
        setPos(x, y, z);
        this.f_107209_ = x;
        this.f_107210_ = y;
        this.f_107211_ = z;
        // Uniform 4 to 40 ticks here; Minecraft uses 4 divided by a random 0.1 to 1.0, so short
        // lives are likelier.
        this.f_107225_ = 4 + f_107223_.m_188503_(37);
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(level, x, y, z);
        // Speeds are kept as given here; Minecraft adds random spread and rescales them to a
        // random length.
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
    }

    public void m_5989_() {
        this.tick();
    }

    public void tick() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        if (this.f_107224_++ >= this.f_107225_) {
            m_107274_();
            return;
        }
        this.f_107216_ -= 0.04D * this.f_107226_;
        m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
        if (this.f_172259_ && this.f_107213_ == this.f_107210_) {
            this.f_107215_ *= 1.1D;
            this.f_107217_ *= 1.1D;
        }
        this.f_107215_ *= this.f_172258_;
        this.f_107216_ *= this.f_172258_;
        this.f_107217_ *= this.f_172258_;
        if (this.f_107218_) {
            this.f_107215_ *= 0.7D;
            this.f_107217_ *= 0.7D;
        }
    }

    public abstract void m_5744_(VertexConsumer consumer, Camera camera, float partialTick);

    public abstract ParticleRenderType m_7556_();

    public void m_6257_(double dx, double dy, double dz) {
        if (this.f_107205_) {
            return;
        }
        double originalY = dy;
        double originalX = dx;
        double originalZ = dz;
        if (this.f_107219_ && (dx != 0.0D || dy != 0.0D || dz != 0.0D) && dx * dx + dy * dy + dz * dz < f_197408_) {
            Vec3 moved = Entity.m_198894_(null, new Vec3(dx, dy, dz), m_107277_(), this.f_107208_, List.of());
            dx = moved.f_82479_;
            dy = moved.f_82480_;
            dz = moved.f_82481_;
        }
        if (dx != 0.0D || dy != 0.0D || dz != 0.0D) {
            m_107259_(m_107277_().m_82386_(dx, dy, dz));
            m_107275_();
        }
        if (Math.abs(originalY) >= 1.0E-5D && Math.abs(dy) < 1.0E-5D) {
            this.f_107205_ = true;
        }
        this.f_107218_ = originalY != dy && originalY < 0.0D;
        if (originalX != dx) {
            this.f_107215_ = 0.0D;
        }
        if (originalZ != dz) {
            this.f_107217_ = 0.0D;
        }
    }

    /**
     * Always 0 here; Minecraft reads the level's light at the particle's position.
     */
    protected int m_6355_(float partialTick) {
        return 0;
    }

    protected void m_107250_(float width, float height) {
        if (width != this.bbWidth || height != this.bbHeight) {
            this.bbWidth = width;
            this.bbHeight = height;
            if (this.bb != null) {
                double centerX = (bb.f_82288_ + bb.f_82291_) / 2.0D;
                double centerZ = (bb.f_82290_ + bb.f_82293_) / 2.0D;
                m_107259_(new AABB(centerX - width / 2.0D, bb.f_82289_, centerZ - width / 2.0D, centerX + width / 2.0D, bb.f_82289_ + height, centerZ + width / 2.0D));
            }
        }
    }

    private void setPos(double x, double y, double z) {
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
        float half = this.bbWidth / 2.0F;
        m_107259_(new AABB(x - half, y, z - half, x + half, y + this.bbHeight, z + half));
    }

    public void m_107253_(float red, float green, float blue) {
        this.f_107227_ = red;
        this.f_107228_ = green;
        this.f_107229_ = blue;
    }

    protected void m_107271_(float alpha) {
        this.f_107230_ = alpha;
    }

    public void m_107274_() {
        this.f_107220_ = true;
    }

    public boolean m_107276_() {
        return !this.f_107220_;
    }

    public AABB m_107277_() {
        return this.bb;
    }

    public void m_107259_(AABB box) {
        this.bb = box;
    }

    protected void m_107275_() {
        this.f_107212_ = (bb.f_82288_ + bb.f_82291_) / 2.0D;
        this.f_107213_ = bb.f_82289_;
        this.f_107214_ = (bb.f_82290_ + bb.f_82293_) / 2.0D;
    }
}
