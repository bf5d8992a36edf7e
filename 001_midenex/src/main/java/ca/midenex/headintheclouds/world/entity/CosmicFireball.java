/*
 * Flies a cosmic fireball that leaves a flame trail, sets what it hits alight and is reflected
 * rather than destroyed when a living target blocks or refuses its damage. The server decides
 * whether a hit was blocked in m_5790_ and puts that result in the synced DATA_FLAG_BLOCKED flag.
 * m_6532_ reads the flag right after the super call has dispatched the hit, and keeps the fireball
 * alive when it is set. The client copies the flag into `blocked` in m_7350_, and the next client
 * tick re-aims the acceleration along the reflected motion. Block hits place cosmic fire beside
 * the struck face, subject to the owner's mob-griefing rule.
 */
package ca.midenex.headintheclouds.world.entity;

import ca.midenex.headintheclouds.capabilities.entity.ICosmicBurner;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.util.R;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class CosmicFireball extends AbstractHurtingProjectile {
    /**
     * Synced flag that the server sets when a hit was reflected; it carries that result to the
     * client and to the same tick's m_6532_ check.
     */
    private static final EntityDataAccessor<Boolean> DATA_FLAG_BLOCKED = SynchedEntityData.m_135353_(CosmicFireball.class, EntityDataSerializers.f_135035_);
    /**
     * Client-side copy of the synced flag, filled in m_7350_ and consumed once by the next client
     * tick.
     */
    private boolean blocked = false;
    public CosmicFireball(EntityType<? extends CosmicFireball> type, Level level) {
        super((EntityType<? extends AbstractHurtingProjectile>)type, level);
    }

    /** Calling this forces the class to load */
    public static void init() {}

    @Override
    public boolean m_142391_() {
        return f_19853_.m_7654_().m_129918_();
    }

    public CosmicFireball(Level level, LivingEntity owner, double dX, double dY, double dZ) {
        super((EntityType<? extends AbstractHurtingProjectile>)HITCEntities.COSMIC_FIREBALL.get(), owner, dX, dY, dZ, level);
        // Turns the fireball to face its starting motion so it does not start pointing at the
        // default zero angles.
        alignRotation(m_20184_());
        alignRotation(m_20184_());
    }

    public CosmicFireball(Level level, double posX, double posY, double posZ, double dX, double dY, double dZ) {
        super((EntityType<? extends AbstractHurtingProjectile>)HITCEntities.COSMIC_FIREBALL.get(), posX, posY, posZ, dX, dY, dZ, level);
        alignRotation(m_20184_());
        alignRotation(m_20184_());
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the flag with a default of false; the synced value has to be defined here
        // before getBlocked or setBlocked can use it.
        this.f_19804_.m_135372_(DATA_FLAG_BLOCKED, false);
    }

    public void m_7350_(EntityDataAccessor<?> data) {
        super.m_7350_(data);
        // Only a change to the blocked flag is mirrored into the local field; every other synced
        // key goes only to the superclass.
        if (DATA_FLAG_BLOCKED.equals(data)) {
            blocked = getBlocked();
        }

    }

    @Override
    protected boolean m_5931_() {
        return false;
    }

    protected ParticleOptions m_5967_() {
        return (ParticleOptions)HITCParticleTypes.COSMIC_FLAME.get();
    }

    @Override
    public void m_6686_(double dx, double dy, double dz, float power, float uncertainty) {
        super.m_6686_(dx, dy, dz, power, uncertainty);
        // Acceleration is one tenth of the shot direction on each axis, so a direction of (3, 0,
        // 4) gives (0.3, 0, 0.4).
        this.f_36813_ = dx * (double)0.1F;
        this.f_36814_ = dy * (double)0.1F;
        this.f_36815_ = dz * (double)0.1F;
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity entity = result.m_82443_();
        Entity entity1 = this.m_37282_();
        // Remaining fire ticks are saved before the target is set alight, so a blocked hit can put
        // them back unchanged.
        int i = entity.m_20094_();
        entity.m_20254_(5);

        // Targets that carry the cosmic-burner capability are also flagged as cosmically burning
        // and synced; targets without it are skipped.
        entity.getCapability(HITCCapabilities.ENTITY_COSMIC_BURNER).ifPresent(burner -> {
            ((ICosmicBurner)burner).setBurningAndSync(true);
        });

        DamageSource source = HITCDamageSources.cosmicFireball(this, entity1);
        if(entity instanceof LivingEntity living) {
            // If m_21275_ returns true, short-circuiting skips the 2-point m_6469_ damage call
            // entirely; otherwise a false return from that call counts as a block as well.
            if(living.m_21275_(source) || !living.m_6469_(source, 2.0F)) {
                entity.m_7311_(i);
                this.setBlocked(true);
                double speed = this.m_20184_().m_82553_();
                Vec3 reflectNormal = entity.m_20154_();
                // Reflects the velocity v about the target's facing vector n as v − 2(v·n)n and
                // normalizes it; with v = (1, 0, 0) and n = (−1, 0, 0), v·n = −1 and the result is
                // (−1, 0, 0), straight back.
                Vec3 newDirection = this.m_20184_().m_82546_(reflectNormal.m_82490_(2 * this.m_20184_().m_82526_(reflectNormal))).m_82541_();

                // Acceleration and velocity are both re-aimed along the reflection, with the
                // velocity keeping its old length, so the fireball keeps its speed but turns
                // around.
                this.f_36813_ = newDirection.f_82479_ * 0.1;
                this.f_36814_ = newDirection.f_82480_ * 0.1;
                this.f_36815_ = newDirection.f_82481_ * 0.1;
                this.m_20256_(newDirection.m_82490_(speed));

                this.m_5496_(
                        HITCSounds.ENTITY_COSMIC_FIREBALL_REFLECT.get(),
                        1.2F,
                        0.9F + this.f_19796_.m_188501_() * 0.2F);

                alignRotation(newDirection);
                // Returning here skips the owner effects below, which only a hit that got through
                // receives.
                return;
            }

            if (entity1 instanceof LivingEntity livingOwner) {
                this.m_19970_(livingOwner, entity);
            }
        } else {
            // Non-living entities take the damage call with no block check, so they never reflect
            // the fireball.
            entity.m_6469_(source, 2.0F);
        }
    }

    private void playImpact() {
        if (!this.m_20067_()) {
            this.m_5496_(
                    HITCSounds.ENTITY_COSMIC_FIREBALL_IMPACT.get(),
                    1.0F,
                    0.9F + this.f_19796_.m_188501_() * 0.2F);
        }
    }

    private void impactParticles() {
        // Ten flame particles with random spread; m_6532_ calls this only on the client, where it
        // replaces all other impact handling.
        for(int p = 0; p < 10; ++p) {
            this.f_19853_.m_7106_(
                    HITCParticleTypes.COSMIC_FLAME.get(),
                    m_20208_(1.0),
                    this.m_20187_(),
                    this.m_20262_(1.0),
                    R.t(this.f_19796_, 0.3),
                    R.t(this.f_19796_, 0.3),
                    R.t(this.f_19796_, 0.3));
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        Entity entity = this.m_37282_();
        // A Mob owner places fire only if the Forge mob-griefing event allows it; any other owner,
        // or none, always passes this test.
        if (!(entity instanceof Mob) || ForgeEventFactory.getMobGriefingEvent(this.f_19853_, entity)) {
            // The fire goes in the neighbouring block on the side that was hit, not inside the
            // struck block.
            BlockPos blockpos = result.m_82425_().m_121945_(result.m_82434_());
            BlockState state = HITCBlocks.COSMIC_FIRE.get().m_49966_();
            // Fire is placed only into an empty position where the fire block's own placement
            // check accepts the default state.
            if (this.f_19853_.m_46859_(blockpos) && HITCBlocks.COSMIC_FIRE.get().m_7898_(state, this.f_19853_, blockpos)) {
                this.f_19853_.m_46597_(blockpos, state);
            }
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        // Clients only draw particles and return before super, so damage, reflection and fire
        // placement run only on the server.
        if(this.f_19853_.f_46443_) {
            impactParticles();
            return;
        }

        // The super call dispatches to m_5790_ or m_8060_, which may set the blocked flag that the
        // next line reads.
        super.m_6532_(result);
        // A reflected fireball skips the impact sound and stays alive; any other hit plays the
        // sound and removes the fireball.
        if(!this.getBlocked()) {
            playImpact();
            m_146870_();
        }
    }

    private void alignRotation(Vec3 vec3) {
        if(vec3.f_82479_ == 0 && vec3.f_82481_ == 0) {
            return; //avoid rotating fireball to 0/0/0 specifically
        }

        // Yaw is atan2(x, z) and pitch is atan2(y, horizontal length), both in degrees; for (0, 1,
        // 1) the horizontal length is 1, yaw is 0° and pitch is 45°.
        double d0 = vec3.m_165924_();
        this.m_146922_((float)(Mth.m_14136_(vec3.f_82479_, vec3.f_82481_) * (double)(180F / (float)Math.PI)));
        this.m_146926_((float)(Mth.m_14136_(vec3.f_82480_, d0) * (double)(180F / (float)Math.PI)));
        // The stored prior angles are set to the new ones so both agree after every realignment.
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }


    @Override
    public void m_8119_() {
        if(this.f_19853_.f_46443_) {
            //did server tell us it was blocked?
            if(this.blocked) {
                //point acceleration along the new direction after blocking.
                Vec3 newDirection = this.m_20184_().m_82541_();
                this.f_36813_ = newDirection.f_82479_ * 0.1;
                this.f_36814_ = newDirection.f_82480_ * 0.1;
                this.f_36815_ = newDirection.f_82481_ * 0.1;
                this.blocked = false;
            }

            Vec3 vec3 = this.m_20184_();
            double d0 = this.m_20185_();
            double d1 = this.m_20227_(0.5D);
            double d2 = this.m_20189_();

            // Three trail particles are placed behind the fireball at 0.25, 0.5 and 0.75 of one
            // tick's motion.
            for(int i = 1; i < 4; ++i) {
                this.f_19853_.m_7106_(
                        this.m_5967_(),
                        d0 - vec3.f_82479_ * (double)i * 0.25D,
                        d1 - vec3.f_82480_ * (double)i * 0.25D,
                        d2 - vec3.f_82481_ * (double)i * 0.25D,
                        0.0D,
                        R.t(this.f_19796_, 0.05, 0.04),
                        0.0D);
            }
        }
        //not clientside, if blocked is true we need to reset it.
        else if(this.getBlocked()) {
            // Clearing the flag one tick after a reflection lets the fireball's next hit remove it
            // as usual.
            this.setBlocked(false);
        }

        super.m_8119_();
        // Cancels any fire the fireball itself picked up during the super tick.
        this.m_20254_(0); //no burning
        alignRotation(this.m_20184_());
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returns false for every source and amount, so no damage is ever taken.
        return false;
    }

    private boolean getBlocked() {
        return (Boolean)this.m_20088_().m_135370_(DATA_FLAG_BLOCKED);
    }

    private void setBlocked(boolean value) {
        this.m_20088_().m_135381_(DATA_FLAG_BLOCKED, value);
    }
}
