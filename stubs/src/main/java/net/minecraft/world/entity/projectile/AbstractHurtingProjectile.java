// Stand-in for Minecraft's AbstractHurtingProjectile: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class AbstractHurtingProjectile extends Projectile {
    public double f_36813_;
    public double f_36814_;
    public double f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, double x, double y, double z, double pushX, double pushY, double pushZ, Level level) {
        this(type, level);
        this.m_7678_(x, y, z, this.m_146908_(), this.m_146909_());
        double length = Math.sqrt(pushX * pushX + pushY * pushY + pushZ * pushZ);
        if (length != 0.0) {
            this.f_36813_ = pushX / length * 0.1;
            this.f_36814_ = pushY / length * 0.1;
            this.f_36815_ = pushZ / length * 0.1;
        }
    }

    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter, double pushX, double pushY, double pushZ, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), pushX, pushY, pushZ, level);
        this.m_5602_(shooter);
        this.m_146922_(shooter.m_146908_() % 360.0F);
        this.m_146926_(shooter.m_146909_() % 360.0F);
    }

    protected boolean m_5931_() {
        return true;
    }

    protected ParticleOptions m_5967_() {
        // Returns null here, while Minecraft's AbstractHurtingProjectile trails smoke particles by
        // default.
        return null;
    }

    protected float m_6884_() {
        return 0.95F;
    }

    @Override
    public void m_8119_() {
        if (!this.m_9236_().f_46443_ && this.m_19749_() != null && this.m_19749_().m_213877_()) {
            this.m_146870_();
            return;
        }
        super.m_8119_();
        if (this.m_5931_()) {
            this.m_20254_(1);
        }
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hit)) {
            this.m_6532_(hit);
        }
        this.m_20101_();
        Vec3 motion = this.m_20184_();
        ProjectileUtil.m_37284_(this, 0.2F);
        // Does not switch to the slower 0.8 inertia in water or spawn bubbles, as Minecraft's
        // AbstractHurtingProjectile does.
        float inertia = this.m_6884_();
        this.m_20256_(motion.m_82520_(this.f_36813_, this.f_36814_, this.f_36815_).m_82490_(inertia));
        this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
    }
}
