/*
 * A concrete magic projectile whose type-only constructor fixes damage at 2.0F, and which flies
 * with a COSMIC_FLAME trail. On a hit it draws ten flame particles on the f_46443_ side; on the
 * other side it plays the impact sound and calls m_146870_, unless it was blocked. A hit entity
 * that takes damage is set burning through m_20254_(5) and a capability flag. A block hit places
 * COSMIC_FIRE at a position derived from the hit's m_82425_ and m_82434_, subject to a mob
 * griefing check when the shooter is a Mob.
 */
package ca.midenex.headintheclouds.world.entity.projectile;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.util.R;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.ForgeEventFactory;

public class CosmicFireball extends AbstractMagicProjectile {

    public CosmicFireball(EntityType<? extends CosmicFireball> type, Level level) {
        super(type, level, 2.0F);
    }

    @Override
    public boolean m_142391_() {
        return m_9236_().m_7654_().m_129918_();
    }

    public CosmicFireball(Level level, LivingEntity shooter, double pushX, double pushY, double pushZ) {
        super(HITCEntities.COSMIC_FIREBALL.get(), level, shooter, pushX, pushY, pushZ);
        alignRotation(m_20184_());
        alignRotation(m_20184_());
    }

    public CosmicFireball(Level level, double x, double y, double z, double pushX, double pushY, double pushZ) {
        super(HITCEntities.COSMIC_FIREBALL.get(), level, x, y, z, pushX, pushY, pushZ);
        alignRotation(m_20184_());
        alignRotation(m_20184_());
    }

    @Override
    protected void m_6532_(HitResult hitResult) {
        super.m_6532_(hitResult);
        // A blocked projectile survives the hit and keeps flying on its new course; getBlocked is
        // still true here because the tick clears it only afterwards.
        if (!m_9236_().f_46443_ && !getBlocked()) {
            playImpact();
            m_146870_();
        }
    }

    @Override
    protected DamageSource getDamageSource(Entity target, Entity owner) {
        return HITCDamageSources.cosmicFireball(this, owner);
    }

    @Override
    protected void onHurtEntity(LivingEntity livingEntity, Entity owner, DamageSource damageSource) {
        // Set before the damage call, so it applies even when m_6469_ returns false.
        livingEntity.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(cap -> {
            cap.setDropsHeat(true);
        });
        // Burning, the synced capability flag and m_19970_ follow only when damage was applied and
        // the owner is a LivingEntity; m_19970_ is further limited to the side where f_46443_ is
        // false.
        if (livingEntity.m_6469_(damageSource, this.damage) && owner instanceof LivingEntity livingOwner) {
            livingEntity.m_20254_(5);
            livingEntity.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(cap -> {
                cap.setBurningAndSync(true);
            });
            if (!m_9236_().f_46443_) {
                m_19970_(livingOwner, livingEntity);
            }
        }
    }

    @Override
    protected void playReflect() {
        // Pitch is 0.9 plus 0.2 times m_188501_ of the entity's f_19796_.
        m_5496_(HITCSounds.ENTITY_COSMIC_FIREBALL_REFLECT.get(), 1.2F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
    }

    @Override
    protected void playImpact() {
        if (!m_20067_()) {
            m_5496_(HITCSounds.ENTITY_COSMIC_FIREBALL_IMPACT.get(), 1.0F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
        }
    }

    @Override
    protected void impactParticles() {
        for(int i = 0; i < 10; ++i) {
            // Ten particles at positions from m_20208_(1.0D), m_20187_ and m_20262_(1.0D), each
            // with its three velocity components drawn from R.t(f_19796_, 0.3D).
            m_9236_().m_7106_(HITCParticleTypes.COSMIC_FLAME.get(), m_20208_(1.0D), m_20187_(), m_20262_(1.0D), R.t(this.f_19796_, 0.3D), R.t(this.f_19796_, 0.3D), R.t(this.f_19796_, 0.3D));
        }
    }

    @Override
    protected ParticleOptions m_5967_() {
        return HITCParticleTypes.COSMIC_FLAME.get();
    }

    @Override
    protected void m_8060_(BlockHitResult blockHitResult) {
        super.m_8060_(blockHitResult);
        Entity shooter = m_19749_();
        // Only Mob shooters are checked against the Forge mob griefing event; any other shooter,
        // including a missing one, skips this check.
        if (shooter instanceof Mob && !ForgeEventFactory.getMobGriefingEvent(m_9236_(), shooter)) return;

        BlockPos blockPos = blockHitResult.m_82425_().m_121945_(blockHitResult.m_82434_());
        BlockState fireBlockState = HITCBlocks.COSMIC_FIRE.get().m_49966_();
        // Fire is placed only if m_46859_ passes at the position and COSMIC_FIRE's m_7898_ passes
        // for its default state.
        if (m_9236_().m_46859_(blockPos) && HITCBlocks.COSMIC_FIRE.get().m_7898_(fireBlockState, m_9236_(), blockPos)) {
            m_9236_().m_46597_(blockPos, fireBlockState);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        alignRotation(m_20184_());
    }
}
