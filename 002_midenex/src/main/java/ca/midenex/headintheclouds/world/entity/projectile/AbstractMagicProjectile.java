/*
 * Base for spell-like projectiles built on AbstractHurtingProjectile. It keeps a damage value, a
 * synced blocked flag and the f_36813_ to f_36815_ push components, and it sends entity hits
 * either to onHurtEntity or, when the target passes m_21275_, to onBlock. onBlock sets the synced
 * flag, may recompute the push from the projectile's m_20184_ vector and the blocker's m_20154_
 * vector, and sends a ShoveProjectilePacket to players tracking the entity. On the next tick the
 * flag is cleared on one side; on the f_46443_ side the blocked field triggers a single push
 * reset. Subclasses supply the sounds, particles, damage source and hurt effect.
 */
package ca.midenex.headintheclouds.world.entity.projectile;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.network.packets.clientbound.ShoveProjectilePacket;
import ca.midenex.util.R;
import ca.midenex.util.T;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.network.PacketDistributor;

public abstract class AbstractMagicProjectile extends AbstractHurtingProjectile {

    /**
     * Synced boolean behind getBlocked and setBlocked; it is registered with default false in
     * m_8097_, and m_7350_ copies its changes into the blocked field.
     */
    protected static final EntityDataAccessor<Boolean> DATA_FLAG_BLOCKED = SynchedEntityData.m_135353_(AbstractMagicProjectile.class, EntityDataSerializers.f_135035_);

    protected float damage = 2.0F;
    /**
     * Local copy of DATA_FLAG_BLOCKED: m_7350_ updates it when the synced value changes, and the
     * tick clears it after use, so it acts as a one-shot signal on the f_46443_ side.
     */
    protected boolean blocked = false;

    public AbstractMagicProjectile(EntityType<? extends AbstractMagicProjectile> type, Level level, float damage) {
        super(type, level);
        this.damage = damage;
    }

    /**
     * In this constructor and the next one, damage keeps its 2.0F field value until setDamage is
     * called.
     */
    public AbstractMagicProjectile(EntityType<? extends AbstractMagicProjectile> type, Level level, LivingEntity shooter, double pushX, double pushY, double pushZ) {
        super(type, shooter, pushX, pushY, pushZ, level);
        alignRotation(m_20184_());
        alignRotation(m_20184_());
    }

    public AbstractMagicProjectile(EntityType<? extends AbstractMagicProjectile> type, Level level, double x, double y, double z, double pushX, double pushY, double pushZ) {
        super(type, x, y, z, pushX, pushY, pushZ, level);
        alignRotation(m_20184_());
        alignRotation(m_20184_());
    }

    public static void init() {

    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_FLAG_BLOCKED, false);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        if (DATA_FLAG_BLOCKED.equals(key)) {
            this.blocked = getBlocked();
        }
    }

    @Override
    protected boolean m_5931_() {
        return false;
    }

    @Override
    public void m_6686_(double pushX, double pushY, double pushZ, float acceleration, float inaccuracy) {
        super.m_6686_(pushX, pushY, pushZ, acceleration, inaccuracy);
        // 0.10000000149011612 is the float 0.1F widened to double, so each push component is a
        // tenth of the passed value; for example, pushX 3.0 gives about 0.3.
        this.f_36813_ = pushX * 0.10000000149011612D;
        this.f_36814_ = pushY * 0.10000000149011612D;
        this.f_36815_ = pushZ * 0.10000000149011612D;
    }

    public void onBlock(Entity entity, ItemStack blockItem, boolean shoveProjectile) {
        setBlocked(true);
        if (shoveProjectile) {
            // power is read from m_20184_ before anything changes, and it multiplies both the
            // 0.1-scaled push components and the vector given to m_20256_; newPush, after
            // m_82541_, supplies the direction.
            double power = m_20184_().m_82553_();
            Vec3 vec3 = entity.m_20154_();
            Vec3 newPush = m_20184_().m_82546_(vec3.m_82490_(2.0D * m_20184_().m_82526_(vec3))).m_82541_();
            this.f_36813_ = newPush.f_82479_ * 0.1D * power;
            this.f_36814_ = newPush.f_82480_ * 0.1D * power;
            this.f_36815_ = newPush.f_82481_ * 0.1D * power;
            // Only the side where f_46443_ is false sends the packet to players tracking this
            // entity, so that the other side learns the new push.
            if (!m_9236_().f_46443_) {
                HITCMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY.with(() -> this), new ShoveProjectilePacket(this));
            }
            m_20256_(newPush.m_82490_(power));
            alignRotation(newPush);
            this.f_19812_ = true;
        }
        // Runs whether or not the projectile was shoved, so the blocker is passed to m_5602_ and
        // the reflect sound plays in both cases.
        m_5602_(entity);
        playReflect();
    }

    protected abstract void playReflect();

    protected abstract void playImpact();

    protected abstract void impactParticles();

    protected abstract DamageSource getDamageSource(Entity target, Entity damageSourceEntity);

    protected abstract void onHurtEntity(LivingEntity livingEntity, Entity damageSourceEntity, DamageSource damageSource);

    @Override
    protected void m_6532_(HitResult hitResult) {
        // On the f_46443_ side only particles are drawn; the inherited hit handling runs only on
        // the other side.
        if (m_9236_().f_46443_) {
            impactParticles();
        } else {
            super.m_6532_(hitResult);
        }
    }

    protected void alignRotation(Vec3 deltaMovement) {
        // When the x and z components are both zero, the rotation is left as it is. Otherwise the
        // Mth.m_14136_ results are scaled by 180/π, turning radians into degrees, and f_19859_ and
        // f_19860_ are set to the new values as well.
        if (deltaMovement.f_82479_ != 0.0D || deltaMovement.f_82481_ != 0.0D) {
            double d0 = deltaMovement.m_165924_();
            m_146922_((float)(Mth.m_14136_(deltaMovement.f_82479_, deltaMovement.f_82481_) * (double)(180F / (float)Math.PI)));
            m_146926_((float)(Mth.m_14136_(deltaMovement.f_82480_, d0) * (double)(180F / (float)Math.PI)));
            this.f_19859_ = m_146908_();
            this.f_19860_ = m_146909_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult entityHitResult) {
        super.m_5790_(entityHitResult);
        Entity entityHit = entityHitResult.m_82443_();
        Entity entityShooter = m_19749_();

        // When shooter and target are both living and the shooter's m_6779_ check on the target
        // fails or its m_7307_ check holds, the hit does nothing.
        if (entityHit instanceof LivingEntity && entityShooter instanceof LivingEntity
                && (!((LivingEntity) entityShooter).m_6779_((LivingEntity) entityHit) || ((LivingEntity) entityShooter).m_7307_((LivingEntity) entityHit)))
            return;

        DamageSource damageSource = getDamageSource(entityHit, entityShooter);

        // A living target that fails m_21275_ is hurt. One that passes is blocked, unless the
        // Forge ShieldBlockEvent posted for it is cancelled, in which case it is hurt after all. A
        // non-living target takes the damage directly through m_6469_.
        if (entityHit instanceof LivingEntity livingEntity) {
            if (!livingEntity.m_21275_(damageSource)) {
                onHurtEntity(livingEntity, entityShooter, damageSource);
            } else {
                ItemStack shield = livingEntity.m_21211_();
                if (shouldSendShieldBlockEvent(livingEntity, shield)) {
                    ShieldBlockEvent event = new ShieldBlockEvent(livingEntity, damageSource, this.damage);
                    MinecraftForge.EVENT_BUS.post(event);
                    if (!event.isCanceled()) {
                        onBlock(livingEntity, shield, shouldHandleMovementWhenBlocked(livingEntity));
                    } else {
                        onHurtEntity(livingEntity, entityShooter, damageSource);
                    }
                } else {
                    onBlock(livingEntity, shield, shouldHandleMovementWhenBlocked(livingEntity));
                }
            }
        } else {
            entityHit.m_6469_(damageSource, this.damage);
        }
    }

    public boolean shouldSendShieldBlockEvent(LivingEntity livingEntity, ItemStack shield) {
        return true;
    }

    public boolean shouldHandleMovementWhenBlocked(LivingEntity livingEntity) {
        // Returns false only when the target's m_21211_ item matches VALLENITE_SHIELD and the
        // target's type is not GREATER_CELESTIZEN; in that case onBlock skips the shove and the
        // projectile keeps its course.
        return !livingEntity.m_21211_().m_150930_(HITCItems.VALLENITE_SHIELD.get()) || livingEntity.m_6095_() == HITCEntities.GREATER_CELESTIZEN.get();
    }

    @Override
    public void m_8119_() {
        if (m_9236_().f_46443_) {
            // Consumes the one-shot blocked signal: each push component is reset to 0.1 times the
            // m_82541_ of the m_20184_ vector, dropping the power factor that onBlock applied.
            if (this.blocked) {
                Vec3 newPush = m_20184_().m_82541_();
                this.f_36813_ = newPush.f_82479_ * 0.1D;
                this.f_36814_ = newPush.f_82480_ * 0.1D;
                this.f_36815_ = newPush.f_82481_ * 0.1D;
                this.blocked = false;
            }
            trailParticles();
        } else {
            // The synced flag only has to stay true until it has reached the other side, so it is
            // cleared here on the next tick.
            if (getBlocked()) {
                setBlocked(false);
            }
        }

        super.m_8119_();
        m_20254_(0);

        alignRotation(m_20184_());
    }

    public void trailParticles() {
        ParticleOptions particleOptions = m_5967_();
        if (particleOptions != null) {
            Vec3 power = m_20184_();
            double x = m_20185_();
            double y = m_20227_(0.5D);
            double z = m_20189_();
            m_9236_().m_7106_(particleOptions, x - power.f_82479_ * 0.25D, y - power.f_82480_ * 0.25D, z - power.f_82481_ * 0.25D, 0.0D, R.t(this.f_19796_, 0.05D, 0.04D), 0.0D);
        }
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    protected boolean getBlocked() {
        return m_20088_().m_135370_(DATA_FLAG_BLOCKED);
    }

    protected void setBlocked(boolean blocked) {
        m_20088_().m_135381_(DATA_FLAG_BLOCKED, blocked);
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        // This class's own fields are written before super here, and m_7378_ reads them before
        // super as well.
        nbt.m_128379_("Blocked", getBlocked());
        nbt.m_128350_("Damage", this.damage);
        super.m_7380_(nbt);
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        // Snapshot of the push taken before super reads the tag. If the inherited read changed any
        // component and m_130010_ holds, tracking players get a ShoveProjectilePacket with the
        // loaded push.
        Vec3 oldPower = new Vec3(f_36813_, f_36814_, f_36815_);
        setBlocked(T.b(nbt, "Blocked", getBlocked()));
        this.damage = T.f(nbt, "Damage", this.damage);
        super.m_7378_(nbt);
        if (m_9236_() != null && !m_9236_().f_46443_) {
            if (m_9236_().m_7654_().m_130010_() && (f_36813_ != oldPower.f_82479_ || f_36814_ != oldPower.f_82480_ || f_36815_ != oldPower.f_82481_)) {
                HITCMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY.with(() -> this), new ShoveProjectilePacket(this));
            }
        }
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public float getDamage(float modifier) {
        return damage;
    }
}
