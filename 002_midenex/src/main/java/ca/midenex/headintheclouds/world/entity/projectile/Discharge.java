/*
 * An electric projectile built on AbstractDecayingMagicProjectile. The base class drives flight,
 * decay and hit dispatch, while this class supplies the zap particles, sounds, damage source and
 * hurt effects. Rotation is realigned to the velocity every tick. On a hit the projectile is
 * removed unless it was blocked, in which case it stays alive.
 */
package ca.midenex.headintheclouds.world.entity.projectile;

import ca.midenex.headintheclouds.capabilities.entity.ILiving;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.util.R;

import java.util.Optional;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Discharge extends AbstractDecayingMagicProjectile {

	public Discharge(EntityType<? extends Discharge> type, Level level) {
		super(type, level, 2F, 200);
	}

	@Override
	public boolean m_142391_() {
		return this.m_9236_().m_7654_().m_129918_();
	}

	public Discharge(Level level, LivingEntity shooter, double dX, double dY, double dZ) {
		super(HITCEntities.DISCHARGE.get(), level, shooter, dX, dY, dZ, 200);
		this.alignRotation(this.m_20184_());
		this.alignRotation(this.m_20184_());
	}

	public Discharge(Level level, double x, double y, double z, double dX, double dY, double dZ) {
		super(HITCEntities.DISCHARGE.get(), level, x, y, z, dX, dY, dZ, 200);
		this.alignRotation(this.m_20184_());
		this.alignRotation(this.m_20184_());
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		alignRotation(this.m_20184_());
	}

	@Override
	protected ParticleOptions m_5967_() {
		return HITCParticleTypes.ZAP.get();
	}

	@Override
	protected void m_6532_(HitResult hitResult) {
		super.m_6532_(hitResult);
		// A blocked shot skips the impact sound and stays in the world.
		if(!this.getBlocked()) {
			this.playImpact();
			this.m_146870_();
		}
	}

	@Override
	protected DamageSource getDamageSource(Entity hitEntity, Entity owner) {
		return HITCDamageSources.discharge(this);
	}

	@Override
	protected void onHurtEntity(LivingEntity entity, Entity owner, DamageSource source) {
		Optional<ILiving> livingCap = entity.getCapability(HITCCapabilities.ENTITY_LIVING).resolve();
		// Zap effects apply only when the hurt succeeds, the owner is living and this runs on the
		// server. Example: damage 8 gives 40; damage 14 gives min(70,60), which is 60, negated to
		// -60 because the damage is above 10.
		if(entity.m_6469_(source, this.damage) && owner instanceof LivingEntity living && !this.m_9236_().f_46443_) {
			this.m_19970_(living, entity);
			livingCap.ifPresent(c -> {
				c.setDropsHeat(true);
				c.setZapped((int) Math.min(this.damage * 5, 60) * (this.damage > 10 ? -1 : 1));
			});
		}
	}

	@Override
	protected void playImpact() {
		if(!this.m_20067_()) {
			// The pitch varies between 0.9 and 1.1.
			this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), HITCSounds.ENTITY_DISCHARGE_IMPACT.get(), this.m_5720_(), 1F, 0.9F + this
					.f_19796_.m_188501_() * 0.2F);
		}
	}

	@Override
	protected void impactParticles() {
		for(int i = 0; i < 10; ++i) {
			// Ten zap particles are placed randomly within one unit horizontally of the
			// projectile.
			this.m_9236_().m_7106_(HITCParticleTypes.ZAP.get(), this.m_20208_(1D), this.m_20187_(), this.m_20262_(1D), 0D, 0D, 0D);
		}
	}

	@Override
	protected void playReflect() {
		if(!this.m_20067_()) {
			this.m_5496_(HITCSounds.ENTITY_DISCHARGE_REFLECT.get(), 1F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
		}
	}

	@Override
	public void trailParticles() {
		Vec3 vec3 = this.m_20184_();
		double x = this.m_20185_(), y = this.m_20227_(0.5), z = this.m_20189_();

		// Three particles trail behind at 0.25, 0.5 and 0.75 of one tick's motion, drifting upward
		// slightly.
		for(int i = 1; i < 4; ++i) {
			this.m_9236_().m_7106_(this.m_5967_(),
					x - vec3.f_82479_ * i * 0.25, y - vec3.f_82480_ * i * 0.25, z - vec3.f_82481_ * i * 0.25, 0, R.t(this.f_19796_, 0.05D, 0.04D), 0);
		}

		// Above 10 damage, the same threshold that flips the zap sign, extra crit particles follow
		// at 0.3 of the velocity.
		if (this.damage > 10) {
			SimpleParticleType particle = HITCParticleTypes.ZAP_CRIT.get();
			for(int i = 1; i < 4; ++i) {
				this.m_9236_().m_7106_(particle,
						x - vec3.f_82479_ * i * 0.25, y - vec3.f_82480_ * i * 0.25, z - vec3.f_82481_ * i * 0.25,
						vec3.f_82479_ * 0.3F, vec3.f_82480_ * 0.3F, vec3.f_82481_ * 0.3F);
			}
		}
	}

	@Override
	public float m_6143_() {
		return 1.5F;
	}
}
