/*
 * Adds a tick countdown on top of AbstractMagicProjectile. lifeTime starts at the constructor's
 * value and drops by one in tickLife at the start of every m_8119_ call, and m_146870_ is called
 * once it has reached zero. initialLifeTime keeps the starting value so that onBlock can refill
 * the countdown after the parent's block handling. Both counters are written to the tag and read
 * back from it. The tick override repeats the parent's blocked-flag handling and draws three trail
 * particles before handing on to the parent tick.
 */
package ca.midenex.headintheclouds.world.entity.projectile;

import ca.midenex.util.R;
import ca.midenex.util.T;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractDecayingMagicProjectile extends AbstractMagicProjectile {

    /**
     * Starting value of lifeTime, kept unchanged so that a block can restore the full countdown.
     */
    public int initialLifeTime = 0;
    public int lifeTime = 0;

    public AbstractDecayingMagicProjectile(EntityType<? extends AbstractDecayingMagicProjectile> type, Level level, float damage, int lifeTime) {
        super(type, level, damage);
        this.initialLifeTime = lifeTime;
        this.lifeTime = lifeTime;
    }

    public AbstractDecayingMagicProjectile(EntityType<? extends AbstractDecayingMagicProjectile> type, Level level, LivingEntity shooter, double pushX, double pushY, double pushZ, int lifeTime) {
        super(type, level, shooter, pushX, pushY, pushZ);
        this.initialLifeTime = lifeTime;
        this.lifeTime = lifeTime;
        alignRotation(m_20184_());
        alignRotation(m_20184_());
    }

    public AbstractDecayingMagicProjectile(EntityType<? extends AbstractDecayingMagicProjectile> type, Level level, double x, double y, double z, double pushX, double pushY, double pushZ, int lifeTime) {
        super(type, level, x, y, z, pushX, pushY, pushZ);
        this.initialLifeTime = lifeTime;
        this.lifeTime = lifeTime;
        alignRotation(m_20184_());
        alignRotation(m_20184_());
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128405_("LifeTime", lifeTime);
        nbt.m_128405_("InitialLifeTime", initialLifeTime);
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // A tag without these keys falls back to 20 * 40 = 800 ticks for both counters.
        this.lifeTime = T.i(nbt, "LifeTime", 20 * 40);
        this.initialLifeTime = T.i(nbt, "InitialLifeTime", 20 * 40);
    }

    @Override
    public boolean m_142391_() {
        return m_9236_().m_7654_().m_129782_();
    }

    @Override
    public void m_8119_() {
        // Runs on both sides, once a tick.
        tickLife();
        if (m_9236_().f_46443_) {
            if (this.blocked) {
                Vec3 newPush = m_20184_().m_82541_();
                this.f_36813_ = newPush.f_82479_ * 0.1D;
                this.f_36814_ = newPush.f_82480_ * 0.1D;
                this.f_36815_ = newPush.f_82481_ * 0.1D;
                this.blocked = false;
            }
            ParticleOptions particleOptions = m_5967_();
            if (particleOptions != null) {
                Vec3 power = m_20184_();
                double x = m_20185_();
                double y = m_20227_(0.5D);
                double z = m_20189_();
                // i runs from 1 to 3, placing particles 0.25, 0.5 and 0.75 times the m_20184_
                // vector behind the current position; the parent tick then adds one more particle
                // through trailParticles.
                for (int i = 1; i < 4; i++) {
                    m_9236_().m_7106_(particleOptions, x - power.f_82479_ * (double) i * 0.25D, y - power.f_82480_ * (double) i * 0.25D, z - power.f_82481_ * (double) i * 0.25D, 0.0D, R.t(this.f_19796_, 0.05D, 0.04D), 0.0D);
                }
            }
        } else {
            if (getBlocked()) {
                setBlocked(false);
            }
        }

        super.m_8119_();
        m_20254_(0);

        alignRotation(m_20184_());
    }

    public void tickLife() {
        // The check runs before the decrement, so a projectile built with lifeTime 3 reads 3, 2
        // and 1 on the first three calls and has m_146870_ called on the fourth call, when
        // lifeTime reads 0.
        if (this.lifeTime <= 0) {
            m_146870_();
        }
        this.lifeTime--;
    }

    @Override
    public void onBlock(Entity entity, ItemStack blockItem, boolean shoveProjectile) {
        super.onBlock(entity, blockItem, shoveProjectile);
        // Runs after the parent's handling, so a blocked projectile gets its full initialLifeTime
        // again, for example 800 ticks when it was read from a tag without the keys.
        this.lifeTime = initialLifeTime;
    }

}
