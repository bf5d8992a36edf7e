/*
 * A thrown bomb projectile that flies with drag and gravity, bounces off blocks and blocking
 * shields, and detonates into a CosmicExplosion on a direct entity hit or when its fuse runs out.
 * The fuse, bounce and crit flags live in synched entity data, so the server writes them and
 * clients read them. Each tick the server counts the fuse down, then blocks and entities along the
 * motion are traced and any hit is dispatched, and finally inertia and gravity are applied. Once
 * bounced, it can no longer hit entities. explode builds the explosion, damages any direct target,
 * may drop scrap and removes the entity.
 */
package ca.midenex.headintheclouds.world.entity.projectile;

import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.client.sound.ChargeAttackSoundInstance;
import ca.midenex.headintheclouds.config.HITCCommonConfig;
import ca.midenex.headintheclouds.init.HITCEntities;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;
import ca.midenex.headintheclouds.world.level.attack.CosmicExplosion;
import ca.midenex.util.R;
import ca.midenex.util.T;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.ForgeEventFactory;

//Thrown magical bomb, like a grenade
public class Disbander extends Projectile {

	/**
	 * NBT keys; the letter after TAG_ marks the stored type (boolean, float, int).
	 */
	private static final String TAG_B_BOUNCED = "HasBounced", TAG_B_HAS_DROP = "HasDrop", TAG_B_CRIT = "IsCrit", TAG_B_OVERCLOCKED = "IsOverclocked";
	private static final String TAG_F_DAMAGE = "Damage";
	private static final String TAG_I_PUNCH = "Punch", TAG_I_FUSE = "Fuse";

	/**
	 * Synched so that clients can render bounce, crit and fuse state; the server is the only side
	 * that sets them here.
	 */
	private static final EntityDataAccessor<Boolean> ID_BOUNCED = SynchedEntityData.m_135353_(Disbander.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> ID_CRIT = SynchedEntityData.m_135353_(Disbander.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Integer> ID_FUSE = SynchedEntityData.m_135353_(Disbander.class, EntityDataSerializers.f_135028_);

	/**
	 * Server-side only: these are saved to NBT but never synched.
	 */
	private boolean hasDrop = false, isOverclocked = false;
	/**
	 * Base damage handed to the explosion; crits multiply it by 1.5.
	 */
	private float damage = 8;
	private int punch = 0;
	/**
	 * Counts position updates that were accepted, so the stale-spawn check can wait until the
	 * entity has moved.
	 */
	public int repos = 0;
	public float spin = 0, oSpin = 0;

	/**
	 * Local copies of the synched fuse, refreshed in the sync callback, that getFuse interpolates
	 * between.
	 */
	private int fuse = 20, oFuse = 20;

	/**
	 * Spawn position recorded on the client when the add-entity packet arrives.
	 */
	private Vec3 badPos = null;

	private Function<Entity, DamageSource> damageSource = e -> HITCDamageSources.disbanderExplosion(this, e);

	public Disbander(EntityType<? extends Disbander> type, Level level) {
		super(type, level);
	}

	public Disbander(Level level, Entity shooter) {
		this(HITCEntities.DISBANDER.get(), level);
		this.m_5602_(shooter);
	}

	@Override
	public void m_141965_(ClientboundAddEntityPacket packet) {
		// Remember where the spawn packet placed the entity, and start the client whistle.
		super.m_141965_(packet);
		this.badPos = m_20182_();
		whistle();
	}

	@Override
	public void m_6034_(double x, double y, double z) {
		//Ignore one stale reposition back to the spawn position once the entity has moved a few times
		if(badPos != null && this.repos > 2 && x == badPos.f_82479_ && y == badPos.f_82480_ && z == badPos.f_82481_) {
			badPos = null;
			return;
		}
		super.m_6034_(x, y, z);
		this.repos++;
	}

	@Override
	protected void m_8097_() {
		this.f_19804_.m_135372_(ID_BOUNCED, false);
		this.f_19804_.m_135372_(ID_CRIT, false);
		// The fuse starts at 40 ticks.
		this.f_19804_.m_135372_(ID_FUSE, 40);
	}

	@Override
	public void m_7350_(EntityDataAccessor<?> key) {
		super.m_7350_(key);
		// Shift the previous value into oFuse so that getFuse blends the two latest synced values.
		if(key.equals(ID_FUSE)) {
			this.oFuse = this.fuse;
			this.fuse = (int) this.f_19804_.m_135370_(ID_FUSE);
		}
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128379_(TAG_B_BOUNCED, this.hasBounced());
		tag.m_128379_(TAG_B_CRIT, this.isCrit());
		tag.m_128379_(TAG_B_HAS_DROP, this.hasDrop);
		tag.m_128379_(TAG_B_OVERCLOCKED, this.isOverclocked);
		tag.m_128405_(TAG_I_FUSE, (int) this.f_19804_.m_135370_(ID_FUSE));
		tag.m_128405_(TAG_I_PUNCH, this.punch);
		tag.m_128350_(TAG_F_DAMAGE, this.damage);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		this.f_19804_.m_135381_(ID_BOUNCED, T.b(tag, TAG_B_BOUNCED, this.hasBounced()));
		this.f_19804_.m_135381_(ID_CRIT, T.b(tag, TAG_B_CRIT, this.isCrit()));
		this.hasDrop = T.b(tag, TAG_B_HAS_DROP, this.hasDrop);
		this.isOverclocked = T.b(tag, TAG_B_OVERCLOCKED, this.isOverclocked);
		this.f_19804_.m_135381_(ID_FUSE, T.i(tag, TAG_I_FUSE, this.f_19804_.m_135370_(ID_FUSE)));
		// Punch is clamped to 0 up to the enchantment's max level, and damage is kept
		// non-negative.
		this.punch = Mth.m_14045_(T.i(tag, TAG_I_PUNCH, this.punch), 0, Enchantments.f_44989_.m_6586_());
		this.damage = Math.max(T.f(tag, TAG_F_DAMAGE, this.damage), 0);
	}

	public boolean hasBounced() {
		return this.f_19804_.m_135370_(ID_BOUNCED);
	}

	public boolean isCrit() {
		return this.f_19804_.m_135370_(ID_CRIT);
	}

	public void setCrit() {
		this.f_19804_.m_135381_(ID_CRIT, true);
	}

	public void setOverclocked() {
		this.isOverclocked = true;
	}

	public void setHasDrop() {
		this.hasDrop = true;
	}

	public int getPunch() { return this.punch; }

	public void setPunch(int punch) { this.punch = punch; }

	/**
	 * Example: oFuse 20, fuse 19, partialTicks 0.5 gives 19.5.
	 */
	public float getFuse(float partialTicks) {
		return Mth.m_14179_(partialTicks, this.oFuse, this.fuse);
	}

	public void setDamage(float damage) {
		this.damage = damage;
	}

	@Override
	protected void m_5790_(EntityHitResult hitResult) {
		super.m_5790_(hitResult);
		// Entity hits are resolved only on the server, and never after a bounce.
		if(hasBounced() || this.m_9236_().f_46443_) return;
		Entity hit = hitResult.m_82443_();
		if(hit instanceof LivingEntity living) {
			ItemStack shield = living.m_21211_();
			// A shield block stops the explosion. Most blockers make it bounce, which also
			// disables later entity hits. A Vallenite shield or a GreaterCelestizen absorbs it
			// without setting the bounce flag. In every blocked case the fuse is capped at 20.
			if(living.m_21275_(this.damageSource.apply(this.m_19749_()))) {
				if(!shield.m_150930_(HITCItems.VALLENITE_SHIELD.get()) && !(living instanceof GreaterCelestizen)) {
					this.f_19804_.m_135381_(ID_BOUNCED, true);
					this.m_5496_(this.getImpactSoundEvent(), 0.5F, R.t(this.f_19796_, 0.8F, 0.1754F));
					this.f_19812_ = true;
				}
				if(this.f_19804_.m_135370_(ID_FUSE) > 20) {
					this.f_19804_.m_135381_(ID_FUSE, 20);
				}
				return;
			}
		}
		// Advance one motion step so that the blast goes off at or past the target.
		this.m_146884_(this.m_20182_().m_82549_(this.m_20184_()));
		this.explode(hit);
	}

	@Override
	protected void m_8060_(BlockHitResult hitResult) {
		super.m_8060_(hitResult);
		// Reflect the motion about the face normal. Example: motion (0,-1,0) onto a block top
		// gives norm (0,-1,0), cosTheta 1 and a speed factor of 1. The reflected direction is
		// (0,1,0), scaled to 0.6 on the first bounce.
		Direction face = hitResult.m_82434_().m_122424_();
		Vec3 norm = Vec3.m_82528_(face.m_122436_());
		double cosTheta = this.m_20184_().m_82526_(norm);
		double speed = this.m_20184_().m_82553_() * ((Math.min(cosTheta, 0) + 1) * 0.5 + 0.5);
		Vec3 newDirection = this.m_20184_().m_82546_(norm.m_82490_(2 * cosTheta)).m_82541_();
		// hasBounced is read before the flag is set, so the first bounce keeps 0.6 of the speed
		// and later ones keep 0.35.
		this.m_20256_(newDirection.m_82490_(speed * (this.hasBounced() ? 0.35F : 0.6F)));
		// The first bounce sets the fuse to 20 even if fewer ticks remained.
		if(!hasBounced() && !this.m_9236_().f_46443_) {
			this.f_19804_.m_135381_(ID_BOUNCED, true);
			this.f_19804_.m_135381_(ID_FUSE, 20);
			this.m_5496_(this.getImpactSoundEvent(), 0.5F, R.t(this.f_19796_, 0.8F, 0.1754F));
			this.f_19812_ = true;
		}
	}

	@Override
	protected MovementEmission m_142319_() {
		return MovementEmission.NONE;
	}

	@Nullable
	protected EntityHitResult findHitEntity(Vec3 startVec, Vec3 endVec) {
		// Sweep the bounding box, stretched along the motion and grown by 1, for entities that
		// pass m_5603_.
		return ProjectileUtil.m_150175_(this.m_9236_(), this, startVec, endVec, this.m_20191_()
				.m_82369_(this.m_20184_()).m_82400_(1), this::m_5603_, 0.5F);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Read from synched data so that the server's countdown drives every side; only the server
		// writes the new value.
		int fuse = this.f_19804_.m_135370_(ID_FUSE) - 1;
		if(!this.m_9236_().f_46443_) { //Blowing up
			// Example: a synched fuse of 1 drops to 0 here, and the entity explodes this tick.
			if(fuse <= 0) {
				this.explode(null);
				return;
			}
			this.f_19804_.m_135381_(ID_FUSE, fuse);
		}
		Vec3 motion = this.m_20184_();
		Vec3 pos = this.m_20182_();
		Vec3 nextPos = pos.m_82549_(motion);
		// Clip against blocks first and shorten the end point, so the entity sweep cannot reach
		// through walls.
		HitResult hitResult = this.m_9236_().m_45547_(new ClipContext(pos, nextPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		if(hitResult.m_6662_() != HitResult.Type.MISS) {
			nextPos = hitResult.m_82450_();
		}
		EntityHitResult entityHitResult = this.findHitEntity(pos, nextPos);
		if (entityHitResult != null) {
			hitResult = entityHitResult;
		}
		if(hitResult != null && hitResult.m_6662_() == HitResult.Type.ENTITY) {
			Entity entity1 = ((EntityHitResult)hitResult).m_82443_();
			Entity thrower = this.m_19749_();
			// A hit on a player that the throwing player cannot harm is discarded entirely.
			if(entity1 instanceof Player && thrower instanceof Player && !((Player)thrower).m_7099_((Player) entity1)) {
				hitResult = null;
				entityHitResult = null;
			}
		}
		// A Forge impact event returning true cancels the hit; otherwise the base hit handler
		// routes it to the entity or block handler. Both may explode or remove the projectile.
		if(hitResult != null && hitResult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitResult)) {
			this.m_6532_(hitResult);
			if (this.m_213877_()) {
				return;
			}
		}
		// Re-read the motion, because a bounce may have just replaced it.
		motion = this.m_20184_();
		double xto = motion.f_82479_, yto = motion.f_82480_, zto = motion.f_82481_;

		if(isCrit()) {
			for(int i = 0; i < 2; ++i) {
				this.m_9236_().m_7106_(HITCParticleTypes.COSMIC_BURST.get(), this.m_20185_() + xto * i / 2, this.m_20186_() + yto * i / 2, this.m_20189_() + zto * i / 2, xto * -0.5, yto * -0.5, zto * -0.5);
			}
		}

		// The next position uses the motion as it stood after any hit, before drag and gravity
		// change it.
		double x = super.m_20185_() + xto, y = super.m_20186_() + yto, z = super.m_20189_() + zto;
		float inertia = 0.98F;
		if(this.m_20069_()) {
			for(int i = 0; i < 4; ++i) {
				this.m_9236_().m_7106_(ParticleTypes.f_123795_, x - xto * 0.25, y - yto * 0.25, z - zto * 0.25, xto, yto, zto);
			}
			// Water drag is 0.6 instead of 0.98, and subclasses may override it.
			inertia = this.getWaterInertia();
		}
		this.m_20256_(motion.m_82490_(inertia));
		if(!this.m_20068_()) {
			Vec3 newMotion = this.m_20184_();
			// Gravity of 0.05 is scaled by 1 minus the drifting value. Drifting 0.5 gives 0.025,
			// drifting 1 removes gravity, and a missing capability gives the full 0.05.
			this.m_20334_(newMotion.f_82479_, newMotion.f_82480_ - (double)0.05F * (1F - this.getCapability(HITCCapabilities.ENTITY_DATA).map(IDrifter::getDrifting).orElseGet(() ->
					0F)), newMotion.f_82481_);
		}
		// Goes through the overridden position setter, so repos is counted here too.
		this.m_6034_(x, y, z);
	}

	protected float getWaterInertia() {
		return 0.6F;
	}

	protected void explode(@Nullable Entity directHit) {
		// Rebuilt if cleared, since both the explosion and the direct hit need it.
		if(this.damageSource == null) this.damageSource = e -> HITCDamageSources.disbanderExplosion(this, e);
		CosmicExplosion boom = new CosmicExplosion(HITCSounds.ENTITY_DISBANDER_EXPLODE.get(), this.m_5720_(), this.damageSource, this.m_19749_());
		float damage = this.damage;
		if(directHit != null) { //Effect when hitting entity directly
			// On a direct hit, overclock promotes the shot to a crit. The synched flag is set so
			// that the radius and fire checks below see it; damage 8 becomes 12.
			if(this.isOverclocked || this.isCrit()) {
				this.f_19804_.m_135381_(ID_CRIT, true);
				boom.setCrit();
				damage *= 1.5F;
			}
			// The heat-drop flag is set before the hurt call.
			directHit.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(c -> c.setDropsHeat(true));
			directHit.m_6469_(this.damageSource.apply(this.m_19749_()), damage);
			if(this.isCrit()) {
				directHit.m_20254_(2);
				directHit.getCapability(HITCCapabilities.ENTITY_DATA).ifPresent(d -> d.setBurningAndSync(true));
			}
		} else if(this.isCrit()) {
			boom.setCrit();
			damage *= 1.5F;
		}
		// The self-damage amount comes from the common config.
		boom.setSelfDamage(HITCCommonConfig.get().weapons.meteorMortar.disbanderSelfDamage.get().floatValue());
		// Every caller here runs on the server, so the level cast holds; the owner must be a
		// LivingEntity or null. The blast radius is 3.4 for a crit and 2.7 otherwise.
		boom.finalizeExplode((ServerLevel) this.m_9236_(), new Vec3(this.m_20185_(), this.m_20227_(0.5), this.m_20189_()), (LivingEntity) this.m_19749_(), this.isCrit() ? 3.4F : 2.7F, this.punch, damage);
		if(directHit != null && !this.m_9236_().f_46443_ && this.m_19749_() instanceof LivingEntity living) {
			this.m_19970_(living, directHit);
		}
		if(this.hasDrop) {
			// Drops one Hadean scrap where the bomb burst.
			ItemEntity loot = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), new ItemStack(HITCItems.HADEAN_SCRAP.get()));
			this.m_9236_().m_7967_(loot);
		}
		// Removing the entity here is what makes the tick loop return early after a hit.
		this.m_146870_();
	}

	@Override
	protected boolean m_5603_(Entity target) {
		// Never hits after a bounce, and never hits the owner's allies or projectiles owned by
		// them.
		if(hasBounced()) return false;
		Entity owner = this.m_19749_();
		return !(owner != null && (owner.m_7307_(target) || (target instanceof Projectile
				&& ((Projectile) target).m_19749_() != null && owner.m_7307_(((Projectile) target).m_19749_())))) && super.m_5603_(target);
	}

	protected SoundEvent getImpactSoundEvent() {
		return HITCSounds.ENTITY_DISBANDER_IMPACT.get();
	}

	@OnlyIn(Dist.CLIENT)
	protected void whistle() {
		// The whistle runs only while the bomb is alive and has not bounced, and it follows the
		// bomb's position.
		Minecraft.m_91087_().m_91106_().m_120372_(new ChargeAttackSoundInstance(HITCSounds.ENTITY_DISBANDER_WHISTLE.get(), SoundSource.NEUTRAL,
				this.f_19796_, 60, () -> this.m_6084_() && !this.hasBounced(), this::m_20182_)
				.dopplerScale(0.2F));
	}
}
