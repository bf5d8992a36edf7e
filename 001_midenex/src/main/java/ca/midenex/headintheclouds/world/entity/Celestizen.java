/*
 * Defines a flying meteor-guard monster that fights with a sawblade dash, aimed fireballs and a
 * charged beam, and that revives at a respawn anchor block instead of dying while that block
 * stands. Combat runs through BattleGoal, which each tick picks at most one move by distance and
 * sight and tracks it with attackTime and boolean phase flags. When peers are close, the attacker
 * can have them beam it first: their ChargeFriendGoal counts down and adds damage into its
 * accumulatedDamage, which its own next beam spends and zeroes. Death with a loaded anchor at the
 * spawn point skips drops, sets a dying pose and calls respawn at the 20th death tick.
 */
package ca.midenex.headintheclouds.world.entity;

import ca.midenex.headintheclouds.client.particle.ColorSparkOptions;
import ca.midenex.headintheclouds.client.sound.CelestialBeamSoundInstance;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.world.meteors.IMeteorGuard;
import ca.midenex.headintheclouds.world.meteors.MeteorFall;
import ca.midenex.util.R;
import ca.midenex.util.T;

import com.mojang.math.Vector3f;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.registries.RegistryObject;

public class Celestizen extends AbstractCelestizen {
	/**
	 * The block here is both what register places and what death, respawn and despawn look for at
	 * the spawn point.
	 */
	private static final RegistryObject<Block> RESPAWN_ANCHOR = HITCBlocks.CELESTIAL_RESPAWN_ANCHOR;

	// ==========Synched Data==========
	private static final EntityDataAccessor<Float> DATA_TIME_PROJECTILE_CHARGE = SynchedEntityData.m_135353_(
			Celestizen.class, EntityDataSerializers.f_135029_);
	/**
	 * DATA_TIME_PROJECTILE_CHARGE above is written by setBladeOpenness and read by
	 * getProjectileCharge; DATA_TIME_BEAM is written by setBeamCharge and read by getStunCharge as
	 * a 0..1 fraction of the beam wind-up, and a zero value marks a peer as free to charge in
	 * tickChooseBeam.
	 */
	private static final EntityDataAccessor<Float> DATA_TIME_BEAM = SynchedEntityData.m_135353_(Celestizen.class,
			EntityDataSerializers.f_135029_);
	/**
	 * Index below EYEBROW_VARIANTS, rolled once when data is defined and replaced on load only by
	 * a saved value in 0..15.
	 */
	private static final EntityDataAccessor<Byte> DATA_VARIANT_EYEBROWS = SynchedEntityData.m_135353_(
			Celestizen.class, EntityDataSerializers.f_135027_);
	/**
	 * Block position of the anchor; register sets it, and death, respawn, despawn and angerOwner
	 * all read it.
	 */
	private static final EntityDataAccessor<BlockPos> DATA_SPAWN_POINT = SynchedEntityData.m_135353_(
			Celestizen.class, EntityDataSerializers.f_135038_);
	// ================================

	private int beamTime;
	/**
	 * Set only on the anchor death path so m_6668_ returns without drops; respawn clears it.
	 */
	private boolean died = false;
	/**
	 * Set when event code 68 reaches m_7822_; while set, code 67 and the death tick counter both
	 * lead to respawn.
	 */
	private boolean playingDead = false;
	/**
	 * Damage banked from peers through chargeCelestial; each beam adds it to a 1.5 base and then
	 * zeroes it. Saved under AccumulatedDamage.
	 */
	private float accumulatedDamage = 0.0f;
	/**
	 * Mirrors BattleGoal's own flag while this mob waits for peers to charge it, readable through
	 * isWaitingForCharge.
	 */
	private boolean waitingForCharge = false;
	/**
	 * Raised at the end of respawn and consumed by the next m_8107_, which on the side where
	 * f_46443_ is false sends code 67 and clears it.
	 */
	private boolean justRespawned = false;

	public static final float MAX_PROJECTILE_CHARGE = 60.0f;
	public static final float MAX_STUN_CHARGE = 80.0f;
	public static final int EYEBROW_VARIANTS = 16;

	/**
	 * Two spark styles for sparksAnimation: a color range between MIN and MAX, and the single ALT
	 * color.
	 */
	private static final Vector3f COLOR_SPARKS_MIN = new Vector3f(220.0f, 0.0f, 220.0f);
	private static final Vector3f COLOR_SPARKS_MAX = new Vector3f(255.0f, 120.0f, 255.0f);
	private static final Vector3f COLOR_SPARKS_ALT = new Vector3f(255.0f, 255.0f, 255.0f);

	public static void init() {
	}

	public Celestizen(EntityType<? extends Celestizen> type, Level level) {
		super(type, level, 20);
		this.f_21364_ = 20;
		m_20242_(true);
	}

	/**
	 * Goals run by priority, lower first: ChargeFriendGoal at 0 sits ahead of BattleGoal at 2, and
	 * both claim MOVE and LOOK. Two meteor goals share priority 1 with radii 32 and 8.
	 */
	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(0, new Celestizen.ChargeFriendGoal(this));
		this.f_21345_.m_25352_(1, new IMeteorGuard.StayNearMeteorGoal<>(this, 32.0d));
		this.f_21345_.m_25352_(1, new IMeteorGuard.StayNearMeteorGoal<>(this, 8.0d, true));
		this.f_21345_.m_25352_(2, new Celestizen.BattleGoal(this));
		this.f_21345_.m_25352_(4, new AbstractCelestizen.StayNearTargetGoal(this, 0.5d, 16.0f));
		this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0d, 0.0f));
		this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 32.0f, 1.0f));
		this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, AbstractCelestizen.class, 12.0f, 0.1f));
		this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(5, new FloatGoal(this));
		this.f_21346_.m_25352_(1,
				new AbstractCelestizen.EnragedByTargetGoal(this, AbstractCelestizen.class).m_26044_(new Class[0]));
		this.f_21346_.m_25352_(2, new IMeteorGuard.NearestMeteorAttackerTargetGoal<>(this, false));
	}

	protected PathNavigation m_6037_(Level level) {
		FlyingPathNavigation pathNav = new FlyingPathNavigation(this, level);
		pathNav.m_26440_(false);
		pathNav.m_7008_(true);
		pathNav.m_26443_(true);
		return pathNav;
	}

	/**
	 * The 32 given to f_22277_ is what BattleGoal reads through m_21133_ to drop targets that get
	 * farther away; the 40 matches the health respawn restores.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22281_, 3.0D)
				.m_22268_(Attributes.f_22279_, 0.10000000149011612D)
				.m_22268_(Attributes.f_22280_, 0.6000000238418579D)
				.m_22268_(Attributes.f_22277_, 32.0D)
				.m_22268_(Attributes.f_22276_, 40.0D);
	}

	/**
	 * The spawn point starts at the BlockPos constant until register or a load replaces it.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_TIME_BEAM, 0.0f);
		this.f_19804_.m_135372_(DATA_TIME_PROJECTILE_CHARGE, 0.0f);
		this.f_19804_.m_135372_(DATA_VARIANT_EYEBROWS, (byte) f_19796_.m_188503_(EYEBROW_VARIANTS));
		this.f_19804_.m_135372_(DATA_SPAWN_POINT, BlockPos.f_121853_);
	}

	@Override
	public void m_7350_(EntityDataAccessor<?> data) {
		// Only for the beam-target entry on the f_46443_ side: the old target is captured before
		// super updates beamTarget, so a change from a target to none can throw sparks toward
		// where the beam ended.
		if (DATA_ID_BEAM_TARGET.equals(data) && this.f_19853_.f_46443_) {
			LivingEntity previousTarget = this.beamTarget;
			super.m_7350_(data);
			LivingEntity newTarget = this.beamTarget;
			if (previousTarget != null && newTarget == null) {
				sparksAnimation(previousTarget);
			}
			// Any beam-target change restarts the animation counter read by getBeamAnimationScale.
			this.beamTime = 0;
		} else {
			super.m_7350_(data);
		}
	}

	@Override
	public void m_7822_(byte code) {
		super.m_7822_(code);
		// Code 65 starts the beam sound; 67 respawns only if 68 put this mob into its playing-dead
		// state first; 68 sets the dying pose and playingDead.
		if (code == 65) {
			beamSound();
		} else if (code == 67) {
			if (playingDead)
				respawn();
		} else if (code == 68) {
			m_20124_(Pose.DYING);
			this.playingDead = true;
			this.f_20890_ = true;
		}
	}

	/**
	 * Saves the banked beam damage, eyebrow variant and spawn point; m_7378_ reads the same three
	 * keys.
	 */
	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);

		float accumulatedDamage = getAccumulatedDamage();
		tag.m_128350_("AccumulatedDamage", accumulatedDamage);
		tag.m_128344_("Eyebrows", (byte) getEyebrows());
		tag.m_128365_("SpawnPoint", NbtUtils.m_129224_(getSpawnPoint()));
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		this.accumulatedDamage = T.f(tag, "AccumulatedDamage", this.accumulatedDamage);
		// Without a saved SpawnPoint the synced default stays in place.
		if (tag.m_128441_("SpawnPoint"))
			setSpawnPoint(NbtUtils.m_129239_(tag.m_128469_("SpawnPoint")));

		T.b(tag, "Eyebrows", (byte) 0, (eyebrows) -> {
			// Out-of-range bytes, such as a negative value or 16, are ignored so the variant
			// rolled at definition remains.
			if (eyebrows.byteValue() < EYEBROW_VARIANTS && eyebrows.byteValue() >= 0) {
				this.f_19804_.m_135381_(DATA_VARIANT_EYEBROWS, eyebrows);
			}

		});
	}

	/**
	 * After the superclass registers the meteor, the block under this mob becomes the anchor and
	 * its spawn point, but only when m_46859_ holds for that block; otherwise the spawn point
	 * keeps its earlier value.
	 */
	@Override
	public void register(MeteorFall meteor, ServerLevel lvl) {
		super.register(meteor, lvl);
		if (f_19853_.m_46859_(m_20183_().m_7495_())) {
			f_19853_.m_7731_(m_20183_().m_7495_(), RESPAWN_ANCHOR.get().m_49966_(), 3);
			setSpawnPoint(m_20183_().m_7495_());
		}
	}

	@Override
	protected void stopBeingAngry() {
		super.stopBeingAngry();
	}

	@Override
	public boolean onLoadAfterMeteorDespawn() {
		// The spawn-point block is cleared if it is still the anchor, before the superclass
		// handles the load.
		if (f_19853_.m_8055_(getSpawnPoint()).m_60713_(RESPAWN_ANCHOR.get()))
			f_19853_.m_7731_(getSpawnPoint(), Blocks.f_50016_.m_49966_(), 2);
		return super.onLoadAfterMeteorDespawn();
	}

	/**
	 * Removes the block through m_46961_ only if it is still the anchor, so anything else now at
	 * the spawn point is left alone.
	 */
	@Override
	public void onMeteorDespawn() {
		super.onMeteorDespawn();
		BlockPos pos = getSpawnPoint();
		if (f_19853_.m_8055_(pos).m_60713_(HITCBlocks.CELESTIAL_RESPAWN_ANCHOR.get()))
			f_19853_.m_46961_(pos, false);
	}

	@Override
	public boolean canSpawn(Level level, BlockPos pos) {
		return level.m_45784_(this) && level.m_46859_(pos);
	}

	/**
	 * Always one block straight up, e.g. (10, 64, 10) becomes (10, 65, 10).
	 */
	@Override
	public BlockPos getSpawnOffset(Level level, BlockPos inPos) {
		return inPos.m_7494_();
	}

	// ==========Sounds==========

	protected SoundEvent m_7515_() {
		// On PEACEFUL the idle sound switches to the happy variant.
		return (f_19853_.m_46791_() == Difficulty.PEACEFUL ? HITCSounds.ENTITY_CELESTIZEN_HAPPY
				: HITCSounds.ENTITY_CELESTIZEN_IDLE)
				.get();
	}

	protected SoundEvent m_7975_(DamageSource damageSource) {
		return (SoundEvent) HITCSounds.ENTITY_CELESTIZEN_HIT.get();
	}

	protected SoundEvent m_5592_() {
		return (SoundEvent) HITCSounds.ENTITY_CELESTIZEN_DEATH.get();
	}

	protected SoundEvent getBeamSound() {
		return (SoundEvent) HITCSounds.ENTITY_CELESTIZEN_BEAM.get();
	}

	protected SoundEvent getChargeSound() {
		return (SoundEvent) HITCSounds.ENTITY_CELESTIZEN_CHARGE_BEAM.get();
	}

	protected SoundEvent getZapSound() {
		return (SoundEvent) HITCSounds.ENTITY_CELESTIZEN_ZAP.get();
	}

	protected SoundEvent getShredSound() {
		return (SoundEvent) HITCSounds.ENTITY_CELESTIZEN_SHRED.get();
	}

	protected SoundEvent getRespawnSound() {
		return (SoundEvent) HITCSounds.ENTITY_CELESTIZEN_RESPAWN.get();
	}

	@Override
	protected SoundEvent getFireballSound() {
		return (SoundEvent) HITCSounds.ENTITY_CELESTIZEN_SHOOT.get();
	}

	// ==========Actions==========

	public float m_213856_() {
		return 1.0F;
	}

	/**
	 * Velocity is scaled by 0.9 on each axis every tick, so respawn's upward 0.4 becomes 0.36,
	 * then 0.324, and so on.
	 */
	@Override
	public void m_8107_() {
		m_20256_(m_20184_().m_82542_(0.9d, 0.9d, 0.9d));
		// After respawn, the f_46443_ side copies the current position into f_19790_, f_19791_ and
		// f_19792_ each tick while the flag stays set; the other side sends code 67 once and
		// clears the flag.
		if (justRespawned) {
			if (f_19853_.f_46443_) {
				f_19790_ = m_20185_();
				f_19791_ = m_20186_();
				f_19792_ = m_20189_();
			} else {
				f_19853_.m_7605_(this, (byte) 67);
				this.justRespawned = false;
			}
		}
		// beamTime grows up to getBeamDuration on both sides while a beam target is active,
		// feeding getBeamAnimationScale.
		if (hasActiveBeamTarget() && f_19853_.f_46443_ && beamTime < getBeamDuration())
			beamTime++;
		if (hasActiveBeamTarget() && !f_19853_.f_46443_) {
			if (beamTime < getBeamDuration())
				beamTime++;
			LivingEntity living = getBeamTarget();
			// A missing or dead beam target ends the beam on the side where f_46443_ is false.
			if (living == null || living.m_21224_())
				resetBeam();
			super.m_8107_();
			return;
		}
		super.m_8107_();
	}

	/**
	 * Used only by BattleGoal.beamAttack, which also sets beaming and the countdown that tickBeam
	 * resolves.
	 */
	private void beamAttack(LivingEntity target) {
		setBladeOpenness(0.0f);
		this.m_21563_().m_24960_(target, 10.0f, 10.0f);
		setBeamTarget(target);
		playBeam(target);
	}

	/**
	 * Always returns false, whatever the fall.
	 */
	public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
		return false;
	}

	public float getProjectileCharge() {
		return ((Float) this.f_19804_.m_135370_(DATA_TIME_PROJECTILE_CHARGE)).floatValue();
	}

	void setBladeOpenness(float charge) {
		this.f_19804_.m_135381_(DATA_TIME_PROJECTILE_CHARGE, Float.valueOf(charge));
	}

	public float getStunCharge() {
		return ((Float) this.f_19804_.m_135370_(DATA_TIME_BEAM)).floatValue();
	}

	public final int getEyebrows() {
		return ((Byte) this.f_19804_.m_135370_(DATA_VARIANT_EYEBROWS)).byteValue();
	}

	void setBeamCharge(float charge) {
		this.f_19804_.m_135381_(DATA_TIME_BEAM, Float.valueOf(charge));
	}

	/**
	 * Both sides clear the target and beamTime, but the synced charge is written only where
	 * f_46443_ is false.
	 */
	protected void resetBeam() {
		resetBeamTarget();
		if (!f_19853_.f_46443_)
			setBeamCharge(0.0f);
		beamTime = 0;
	}

	public float getAccumulatedDamage() {
		return accumulatedDamage;
	}

	public void setAccumulatedDamage(float damage) {
		accumulatedDamage = damage;
	}

	private void setDied(boolean value) {
		this.died = value;
	}

	public boolean getDied() {
		return this.died;
	}

	public boolean isWaitingForCharge() {
		return waitingForCharge;
	}

	public void setSpawnPoint(BlockPos pos) {
		f_19804_.m_135381_(DATA_SPAWN_POINT, pos);
	}

	protected BlockPos getSpawnPoint() {
		return f_19804_.m_135370_(DATA_SPAWN_POINT);
	}

	/**
	 * When ForgeHooks.onLivingDeath reports the death cancelled, nothing here runs.
	 */
	@Override
	public void m_6667_(DamageSource damageSource) {
		if (ForgeHooks.onLivingDeath(this, damageSource)) {
			return;
		}

		BlockPos pos = getSpawnPoint();
		// The anchor path needs the spawn-point chunk loaded and the anchor block still there;
		// otherwise the normal death in super follows.
		if (f_19853_.m_46749_(pos) && f_19853_.m_8055_(pos).m_60734_() == RESPAWN_ANCHOR.get()) {
			m_20124_(Pose.DYING);
			resetBeam();
			Entity entity = damageSource.m_7639_();
			// Kill credit goes to the damage source's m_7639_ entity when f_20897_ is not
			// negative, as on a real death.
			if (this.f_20897_ >= 0 && entity != null) {
				entity.m_5993_(this, this.f_20897_, damageSource);
			}

			// This must be set before m_6668_ so that the drop call returns early. respawn clears
			// it, so loot drops only on the real death.
			setDied(true);
			this.m_6668_(damageSource);
			this.m_146850_(GameEvent.f_223707_);
			this.m_21268_(this.m_21232_());
			// Code 68 makes m_7822_ set the dying pose and playingDead.
			f_19853_.m_7605_(this, (byte) 68);
		} else {
			super.m_6667_(damageSource);
		}
	}

	/**
	 * Loot is dropped only when died is clear, that is, on a death without an anchor.
	 */
	@Override
	protected void m_6668_(DamageSource damageSource) {
		if (getDied()) {
			return;
		}
		super.m_6668_(damageSource);
	}

	/**
	 * Any hit with a non-null m_7639_ entity makes this mob angry before damage applies, which
	 * lets BattleGoal.m_8036_ keep distant targets.
	 */
	@Override
	public boolean m_6469_(DamageSource damageSource, float p_21017_) {
		if (damageSource.m_7639_() != null)
			this.angry = true;
		return super.m_6469_(damageSource, p_21017_);
	}

	/**
	 * Counts death ticks and acts only on the 20th; earlier ticks return at once.
	 */
	protected void m_6153_() {
		this.f_20919_++;
		if (this.f_20919_ != 20) {
			return;
		}

		if (!f_19853_.f_46443_) {
			f_19853_.m_7605_(this, ((byte) 60));
		}

		BlockPos pos = getSpawnPoint();
		// A loaded anchor at the spawn point, or a playing-dead state from code 68, revives
		// instead of removing the mob.
		if ((f_19853_.m_46749_(pos) && f_19853_.m_8055_(pos).m_60734_() == HITCBlocks.CELESTIAL_RESPAWN_ANCHOR.get())
				|| playingDead) {
			respawn();
			return;
		}

		if (f_19853_.f_46443_) {
			return;
		}

		// Without an anchor, the side where f_46443_ is false unbinds and removes the mob as
		// KILLED.
		unbind();
		m_142687_(Entity.RemovalReason.KILLED);
	}

	private void respawn() {
		// Restores 40 health and clears the death state so m_6153_ counts from zero again; targets
		// are cleared only where f_46443_ is false.
		m_21153_(40);
		m_21219_();
		m_183634_();
		m_20301_(20);
		if (!f_19853_.f_46443_) {
			m_6710_(null);
			resetBeamTarget();
		}
		m_20124_(Pose.STANDING);
		this.f_20919_ = 0;
		this.f_20890_ = false;
		this.playingDead = false;
		setDied(false);
		// The mob is placed at the block above the spawn point and given a 0.4 upward push.
		Vec3 spawnPoint = Vec3.m_82539_(getSpawnPoint().m_7494_());

		m_142098_(spawnPoint.f_82479_, spawnPoint.f_82480_, spawnPoint.f_82481_);
		m_20248_(spawnPoint.f_82479_, spawnPoint.f_82480_, spawnPoint.f_82481_);
		m_146867_();

		m_20256_(new Vec3(0.0d, 0.4000000059604645d, 0.0d));
		// The f_46443_ side plays the anchor sound and 32 stardust particles; the other side plays
		// the respawn sound unless silent.
		if (f_19853_.f_46443_) {
			f_19853_.m_7785_(spawnPoint.f_82479_, spawnPoint.f_82480_, spawnPoint.f_82481_,
					HITCSounds.BLOCK_CELESTIAL_RESPAWN_ANCHOR_RESPAWN.get(), SoundSource.BLOCKS, 2.0f, 1.0f, false);
			for (int i = 0; i < 32; i++) {
				f_19853_.m_7106_(HITCParticleTypes.STARDUST_PARTICLE, m_20208_(1.0d), m_20186_(), m_20262_(1.0d),
						R.t(f_19796_, 0.02D), 0.2D + 0.1D * f_19796_.m_188500_(), R.t(f_19796_, 0.02D));
			}
		} else if (!m_20067_())
			m_5496_(getRespawnSound(), 1.0f, 1.0f);
		// The next m_8107_ reacts to this flag.
		justRespawned = true;
	}

	// ==========Beam Stuff==========

	public int getBeamDuration() {
		return 20;
	}

	/**
	 * Fraction of the beam animation done, with subTick for smoothing: beamTime 10 and subTick 0.5
	 * give 10.5 / 20 = 0.525.
	 */
	public float getBeamAnimationScale(float subTick) {
		return (beamTime + subTick) / getBeamDuration();
	}

	/**
	 * Banks damage for this mob's next beam; called by a charging peer's ChargeFriendGoal.
	 */
	public void chargeCelestial(float amount) {
		this.setAccumulatedDamage(this.getAccumulatedDamage() + amount);
	}

	protected void playBeam(LivingEntity target) {
		if (!m_20067_()) {
			this.m_5496_(getChargeSound(), 1.0f, 1.0f);
		}
		this.beamEvent();
	}

	/**
	 * The fire sound is played from the target, not this mob, then zapEvent runs.
	 */
	protected void playZap(LivingEntity target) {
		if (!m_20067_()) {
			target.m_5496_((SoundEvent) HITCSounds.ENTITY_CELESTIZEN_BEAM_FIRE.get(), 1.0f, 1.0f);
		}
		zapEvent();
	}

	protected void playSawHurt() {
		if (!m_20067_()) {
			m_5496_(getShredSound(), 1.0f, 1.0f);
		}
	}

	/**
	 * Runs one fight against the mob's target, with attackTime as a shared countdown lowered every
	 * tick and boolean flags marking the move in progress; tickSpecialMoves finishes a running
	 * move before any new one is chosen.
	 */
	static class BattleGoal extends Goal {
		private final Celestizen celestizen;
		private LivingEntity target;
		/**
		 * attackStep counts fireball wind-up steps and, during a mini strafe, the legs left;
		 * beamCooldown counts down only in tickChooseBeam.
		 */
		private int attackStep, attackTime, lastSeen, beamCooldown;
		/**
		 * sawCharge is the unit direction fixed when the saw dash starts; strafeDir is the vector
		 * handed to the movement calls while strafing.
		 */
		private Vec3 sawCharge, strafeDir;
		private boolean meleeing, beaming, waitingForCharge, strafing, miniStrafing;

		public BattleGoal(Celestizen celestial) {
			this.celestizen = celestial;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		/**
		 * Starts only while the meteor is not dismantled. A target more than 16 blocks away
		 * (squared 256) is dropped unless the mob is angry; one failing m_6779_ is dropped with
		 * the beam target. The goal runs if a target is left or the beam target is a
		 * non-Celestizen, since beams at Celestizen peers are ChargeFriendGoal's.
		 */
		public boolean m_8036_() {
			if (celestizen.dismantledMeteor)
				return false;
			LivingEntity living = celestizen.m_5448_();
			if (living != null) {
				if (this.celestizen.m_20280_(living) > 256.0D && !celestizen.angry) {
					this.celestizen.m_6710_(null);
					return false;
				} else if (!this.celestizen.m_6779_(living)) {
					this.celestizen.m_6710_(null);
					this.celestizen.resetBeamTarget();
					living = null;
				}
			}
			LivingEntity beamTarget = this.celestizen.getBeamTarget();
			return (beamTarget != null && !(beamTarget instanceof Celestizen)) || living != null;
		}

		/**
		 * Keeps running while the beam target or the stored target passes m_6779_; on stopping,
		 * the beam target is reset.
		 */
		public boolean m_8045_() {
			if (celestizen.dismantledMeteor)
				return false;
			LivingEntity living = celestizen.getBeamTarget();
			if (living != null && celestizen.m_6779_(living))
				return true;
			if (target != null && celestizen.m_6779_(target))
				return true;
			this.celestizen.resetBeamTarget();
			return false;
		}

		/**
		 * Resets all move state so a new fight starts with no pending move, takes the mob's
		 * current target, and marks it in battle and angry.
		 */
		@Override
		public void m_8056_() {
			this.attackStep = 0;
			this.beamCooldown = 0;
			this.attackTime = 0;
			this.meleeing = false;
			this.beaming = false;
			this.waitingForCharge = false;
			this.strafing = false;
			this.miniStrafing = false;
			this.celestizen.m_20242_(true);
			this.celestizen.resetBeamTarget();
			this.target = this.celestizen.m_5448_();
			celestizen.setInBattle(true);
			celestizen.angry = true;
		}

		/**
		 * Clears blade and beam charge and both targets; f_20887_ returns to the 0.04 that
		 * miniStrafe raised to 0.076. The beam target is reset only if the mob is dead.
		 */
		@Override
		public void m_8041_() {
			this.celestizen.setBladeOpenness(0.0f);
			this.celestizen.setBeamCharge(0.0f);
			this.beaming = false;
			this.meleeing = false;
			this.waitingForCharge = false;
			this.lastSeen = 0;

			this.celestizen.m_6710_(null);
			this.target = null;
			this.celestizen.m_20242_(true);
			celestizen.setInBattle(false);
			celestizen.f_20887_ = 0.04f;
			if (this.celestizen.m_21224_())
				this.celestizen.resetBeamTarget();
		}

		/**
		 * True between moves or when the beam target is a peer.
		 */
		public boolean m_6767_() {
			return attackTime <= 0 || this.celestizen.beamTarget instanceof AbstractCelestizen;
		}

		/**
		 * True while a move's countdown is running.
		 */
		public boolean m_183429_() {
			return attackTime > 0;
		}

		/**
		 * Random direction scaled by 4, with the vertical part drawn between -0.2 and 0.8 before
		 * scaling, held for 13 ticks.
		 */
		public boolean strafe() {
			RandomSource random = celestizen.m_217043_();
			strafeDir = new Vec3(R.t(random, 0, 1), R.t(random, -0.2D, 0.8D), R.t(random, 0, 1)).m_82490_(4.0D);
			strafing = true;
			attackTime = 13;

			return true;
		}

		/**
		 * Scaled by 4.3 and held for 8 ticks. Setting attackStep to 3 gives three legs: tickStrafe
		 * lowers it at each 8-tick end, picking a new 50.3-scaled direction at 2 and 1 and
		 * stopping at 0.
		 */
		public boolean miniStrafe() {
			RandomSource random = celestizen.m_217043_();
			strafeDir = new Vec3(R.t(random, 0, 1), R.t(random, -0.2D, 0.8D), R.t(random, 0, 1)).m_82490_(4.3D);
			miniStrafing = true;
			if (attackStep == 0)
				attackStep = 3;
			attackTime = 8;
			this.celestizen.f_20887_ = 0.076f;
			return true;
		}

		private void dodge(float miniChance) {
			// miniChance is the share of mini strafes: dodge(0.3) gives a mini strafe on about 30%
			// of calls and a full strafe otherwise.
			if (this.celestizen.m_217043_().m_188501_() > miniChance)
				strafe();
			else
				miniStrafe();
		}

		@Override
		public void m_8037_() {
			// attackTime drops every tick before anything else, so each move's countdown runs even
			// when later branches return early.
			attackTime--;

			// With no target the goal stops itself, and a meteor guard takes a random attacker of
			// its meteor as the next target.
			if (target == null) {
				m_8041_();
				if (celestizen.isGuardingMeteor()) {
					this.celestizen.m_6710_(target = celestizen.getMeteor().getRandomAttacker());
				}
				return;
			}

			// A target beyond the follow distance ends the fight.
			if (celestizen.m_20270_(target) > celestizen.m_21133_(Attributes.f_22277_)) {
				target = null;
				m_8041_();
				return;
			}

			this.celestizen.m_21563_().m_24960_(target, 120.0F, 120.0F);
			double height = target.m_20186_() - celestizen.m_20186_();
			// A height gap over 12 blocks gives m_21567_ plus or minus 4 by the sign of the gap,
			// e.g. a target 15 blocks higher gives 4.
			if (Math.abs(height) > 12.0D)
				this.celestizen.m_21567_((float) Math.signum(height) * 4.0F);

			if (tickSpecialMoves())
				return;

			if (tickChooseMoves())
				return;

			// While a path is in progress and m_77403_ holds for it, nothing new is chosen.
			if (!this.celestizen.m_21573_().m_26571_() && this.celestizen.m_21573_().m_26570_().m_77403_())
				return;

			// Otherwise a coin flip picks between trying a beam and pathing toward the target.
			if (this.celestizen.f_19796_.m_188499_())
				tickChooseBeam();
			else
				celestizen.m_21573_().m_5624_(target, 1.0D);
		}

		/**
		 * Order: within 4 blocks (squared under 16) the saw dash; else within follow distance and
		 * in sight the fireball; else, if seen in the last 100 ticks, a move toward the target;
		 * else false so m_8037_ may beam or path. lastSeen resets whenever the target is seen.
		 */
		private boolean tickChooseMoves() {
			boolean canSee = this.celestizen.m_21574_().m_148306_(target);
			if (canSee)
				lastSeen = 0;
			else
				lastSeen++;
			double distSq = celestizen.m_20280_(target);
			double dx = target.m_20185_() - celestizen.m_20185_();
			double dy = target.m_20227_(0.5D) - celestizen.m_20227_(0.5D);
			double dz = target.m_20189_() - celestizen.m_20189_();
			if (distSq < 16.0d) {
				activateSawblade(canSee, distSq, dx, dy, dz);
			} else if (distSq < getFollowDistance() * getFollowDistance() && canSee) {
				tickFireball(distSq, dx, dy, dz);
			} else if (lastSeen < 100) {
				this.celestizen.m_21566_().m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0D);
			} else
				return false;
			return true;
		}

		private void tickChooseBeam() {
			// While beamCooldown is positive it only counts down, so no beam starts that tick;
			// beyond 16 blocks nothing happens either.
			if (beamCooldown > 0) {
				beamCooldown--;
			} else if (celestizen.m_20270_(target) > 16.0f)
				return;
			else {
				// Peers within 16 blocks qualify when they are not this mob, have no target or the
				// same one, still have their meteor, show zero beam charge, and cannot see the
				// target themselves.
				List<Celestizen> friends = celestizen.f_19853_.m_6443_(Celestizen.class,
						celestizen.m_20191_().m_82400_(16.0d),
						(friend) -> (!friend.m_7306_(celestizen)) && (friend.m_5448_() == null
								|| friend.m_5448_() == celestizen.m_5448_()) && !friend.dismantledMeteor
								&& friend.getStunCharge() == 0.0f && !friend.m_21574_().m_148306_(target));
				// With no peer the beam starts at once; otherwise every peer gets this mob as beam
				// target, and this goal waits 25 ticks (20 beam ticks plus 5) so their 20-tick
				// charge lands first.
				if (friends.size() == 0) {
					beamAttack(target);
				} else {
					waitingForCharge = true;
					celestizen.waitingForCharge = true;
					for (int i = 0; i < friends.size(); i++)
						friends.get(i).setBeamTarget(celestizen);
					attackTime = celestizen.getBeamDuration() + 5;
				}
			}
		}

		/**
		 * A two-phase shot paced by attackStep: when attackTime first runs out, step 1 opens the
		 * blade over 30 ticks (at attackTime 15 openness is 0.5); the next time it fires and
		 * resets the step with a 50-tick delay on HARD or 70 otherwise.
		 */
		private void tickFireball(double distSq, double dx, double dy, double dz) {
			if (attackStep == 1)
				celestizen.setBladeOpenness(1.0f - (float) attackTime / 30.0f);
			if (attackTime > 0)
				return;
			attackStep++;
			if (attackStep == 1) {
				attackTime = 30;
				celestizen.setBladeOpenness(1.0f - (float) attackTime / 30.0f);
				return;
			}
			attackTime = celestizen.f_19853_.m_46791_() == Difficulty.HARD ? 50 : 70;
			attackStep = 0;
			celestizen.setBladeOpenness(0.0f);
			celestizen.f_19853_.m_46473_().m_6180_("fireball");
			// Spread grows with the fourth root of distance: distSq 500 gives sqrt(400) = 20,
			// sqrt(20) ≈ 4.47, times 0.5 ≈ 2.24, so dx and dz go to R.t with 0.797 × 2.24 ≈ 1.78.
			double hyper = Math.sqrt(distSq * 0.8D);
			hyper = Math.sqrt(hyper) * 0.5D;
			if (!celestizen.m_20067_())
				celestizen.fireballEvent();
			RandomSource random = celestizen.m_217043_();
			for (int i = 0; i < 1; i++) {
				double fireDirX = R.t(random, dx, 0.797D * hyper);
				double fireDirZ = R.t(random, dz, 0.797D * hyper);
				CosmicFireball cosmicFireball = new CosmicFireball(celestizen.f_19853_, celestizen, fireDirX, dy,
						fireDirZ);

				cosmicFireball.m_146884_(new Vec3(cosmicFireball.m_20185_(), celestizen.m_20227_(0.5D) + 0.5D,
						cosmicFireball.m_20189_()).m_82549_(celestizen.m_20252_(1.0F)));

				celestizen.f_19853_.m_7967_(cosmicFireball);
				// A small push against the shot, 0.01 of the horizontal and 0.004 of the vertical
				// aim.
				celestizen.m_20256_(celestizen.m_20184_().m_82492_(fireDirX * 0.01D, dy * 0.004D, fireDirZ * 0.01D));
			}
			// After a shot, strafe and mini strafe are equally likely.
			dodge(0.5f);
			celestizen.f_19853_.m_46473_().m_7238_();
		}

		/**
		 * Starts a 30-tick dash only when the target is visible; sawCharge is the unit vector
		 * toward it, e.g. offset (3, 0, 0) at distSq 9 gives (1, 0, 0).
		 */
		private void activateSawblade(boolean canSee, double distSq, double dx, double dy, double dz) {
			if (!canSee)
				return;
			meleeing = true;
			double mag = Math.sqrt(distSq);
			sawCharge = new Vec3(dx / mag, dy / mag, dz / mag);
			attackTime = 30;
			celestizen.setBladeOpenness(1.0f);
		}

		/**
		 * Among running moves strafe goes first, then waiting for charge, then beam, then melee;
		 * false when none runs, so a new move can be picked.
		 */
		private boolean tickSpecialMoves() {
			if (strafing || miniStrafing) {
				tickStrafe();
			} else {
				if (waitingForCharge) {
					tickWaitForCharge();
				} else {
					if (beaming) {
						tickBeam();
					} else {
						if (meleeing) {
							tickMelee();
						} else
							return false;
					}
				}
			}
			return true;
		}

		/**
		 * Fires the beam once the 25-tick wait ends, with whatever charge has arrived.
		 */
		private void tickWaitForCharge() {
			if (attackTime > 0)
				return;
			beamAttack(target);
			waitingForCharge = false;
			celestizen.waitingForCharge = false;
		}

		/**
		 * Sets velocity to 0.2 of sawCharge each tick; every fourth tick, within 2 blocks (squared
		 * 4) and when m_7327_ returns true, the shred sound plays. At the end a dodge follows, a
		 * mini strafe 30% of the time.
		 */
		private void tickMelee() {
			celestizen.f_19853_.m_46473_().m_6180_("saw_attack");
			celestizen.m_20256_(sawCharge.m_82490_(0.2d));
			if (attackTime % 4 == 0 && celestizen.m_20280_(target) < 4.0d && celestizen.m_7327_(target))
				celestizen.playSawHurt();
			if (attackTime <= 0) {
				meleeing = false;
				dodge(0.3f);
			}
			celestizen.f_19853_.m_46473_().m_7238_();
		}

		private void tickBeam() {
			celestizen.f_19853_.m_46473_().m_6180_("beam_attack");
			// If the target leaves 16 blocks or the mob dies, the countdown is cut to 0 so the
			// beam resolves this tick.
			boolean distanceFlag = celestizen.m_20270_(target) < 16.0f;
			if (!distanceFlag || celestizen.m_21224_())
				attackTime = 0;
			if (attackTime > 0) {
				// The synced charge rises as the countdown falls: 5 ticks left of 20 gives 0.75.
				celestizen.setBeamCharge(1.0f - (float) attackTime / celestizen.getBeamDuration());
				celestizen.f_19853_.m_46473_().m_7238_();
				return;
			}
			beaming = false;
			// Damage is banked damage plus 1.5, e.g. 3 banked gives 4.5; out of range the same
			// damage hits this mob instead.
			float damage = celestizen.getAccumulatedDamage() + 1.5f;
			if (distanceFlag) {
				target.m_6469_(HITCDamageSources.celestialZap(celestizen), damage);
				celestizen.playZap(target);
			} else {
				celestizen.m_6469_(HITCDamageSources.selfZap(celestizen, target), damage);
				celestizen.playZap(celestizen);
			}
			celestizen.resetBeam();
			celestizen.accumulatedDamage = 0.0f;
			// 40 ticks on EASY, 10 otherwise; a 20% roll then dodges, a mini strafe in 10% of
			// those.
			beamCooldown = celestizen.f_19853_.m_46791_() == Difficulty.EASY ? 40 : 10;
			if (celestizen.m_217043_().m_188501_() < 0.2f)
				dodge(0.1f);
			celestizen.f_19853_.m_46473_().m_7238_();
		}

		private void tickStrafe() {
			celestizen.f_19853_.m_46473_().m_6180_("strafe");
			// When attackTime ends, a mini strafe moves to its next leg or stops, while a full
			// strafe simply stops; strafeDir is then zero.
			if (attackTime <= 0) {
				if (miniStrafing) {
					attackStep--;
					if (attackStep <= 0) {
						miniStrafing = false;
						strafeDir = Vec3.f_82478_;
						celestizen.f_20887_ = 0.04f;
					} else {
						RandomSource random = celestizen.m_217043_();
						strafeDir = new Vec3(R.t(random, 0, 1), R.t(random, -0.2D, 0.8D), R.t(random, 0, 1))
								.m_82490_(50.3D);
						attackTime = 8;
					}
				} else {
					strafing = false;
					strafeDir = Vec3.f_82478_;
				}
			}

			// x, y and z of strafeDir go to m_21570_, m_21567_ and m_21564_ every tick, including
			// the zero vector on the stopping tick.
			celestizen.m_21570_((float) strafeDir.f_82479_);
			celestizen.m_21567_((float) strafeDir.f_82480_);
			celestizen.m_21564_((float) strafeDir.f_82481_);
			celestizen.f_19853_.m_46473_().m_7238_();
		}

		/**
		 * Sets beaming and a 20-tick countdown, then hands off to the mob's beamAttack; tickBeam
		 * does the rest.
		 */
		private void beamAttack(LivingEntity target) {
			beaming = true;
			attackTime = celestizen.getBeamDuration();
			celestizen.beamAttack(target);
		}

		private double getFollowDistance() {
			return celestizen.m_21133_(Attributes.f_22277_);
		}
	}

	/**
	 * Runs on a peer whose beam target is another Celestizen, set by that mob's tickChooseBeam; it
	 * charges for the beam duration and then banks damage into the target.
	 */
	static class ChargeFriendGoal extends Goal {
		private final Celestizen celestial;
		private int attackTime;

		public ChargeFriendGoal(Celestizen celestial) {
			this.celestial = celestial;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		public boolean m_6767_() {
			return false;
		}

		public boolean m_8036_() {
			if (celestial.dismantledMeteor)
				return false;
			LivingEntity living = celestial.getBeamTarget();
			// Needs the beam target alive through m_6084_ and a Celestizen; other beam targets
			// belong to BattleGoal.
			return living != null && living.m_6084_() && living instanceof Celestizen;
		}

		@Override
		public void m_8056_() {
			super.m_8056_();
			// The countdown starts at the full beam duration and the charge sound plays at once.
			this.attackTime = celestial.getBeamDuration();
			celestial.playBeam(celestial.getBeamTarget());
			celestial.setInBattle(true);
		}

		@Override
		public void m_8041_() {
			super.m_8041_();
			// Ending for any reason clears the beam, so a peer stopped early banks nothing.
			celestial.resetBeam();
			celestial.setInBattle(false);
		}

		public boolean m_183429_() {
			return true;
		}

		@Override
		public void m_8037_() {
			super.m_8037_();
			attackTime--;

			LivingEntity living = celestial.getBeamTarget();
			if (living == null)
				return;

			celestial.m_21563_().m_24960_(living, 120.0F, 120.0F);
			if (attackTime > 0) {
				// Charge shows as a 0..1 fraction, e.g. 15 ticks left of 20 gives 0.25.
				celestial.setBeamCharge(1.0f - (float) attackTime / celestial.getBeamDuration());
				return;
			}

			// Passed-on damage is this mob's own bank plus 1.5, plus 2 on HARD: with nothing
			// banked on HARD that is 3.5.
			float damage = celestial.getAccumulatedDamage() + 1.5f;
			if (celestial.f_19853_.m_46791_() == Difficulty.HARD)
				damage += 2.0f;

			// Only a Celestizen within 16 blocks gets the charge; otherwise this mob takes the
			// damage itself.
			if (living != null && living instanceof Celestizen otherCelestial
					&& celestial.m_20270_(living) < 16.0f) {
				otherCelestial.chargeCelestial(damage);
			} else {
				celestial.m_6469_(HITCDamageSources.selfZap(celestial, living), damage);
			}

			// Resetting the beam target ends this goal's start condition, and this mob's own bank
			// is emptied since it was passed on.
			celestial.resetBeam();
			celestial.accumulatedDamage = 0.0f;
		}
	}

	/**
	 * Client-only; plays a beam sound instance tied to this mob and its beam target, started by
	 * event code 65.
	 */
	@OnlyIn(Dist.CLIENT)
	protected void beamSound() {
		Minecraft.m_91087_().m_91106_().m_120372_(
				new CelestialBeamSoundInstance(getBeamSound(), SoundSource.HOSTILE, f_19796_, 0, false, this,
						beamTarget));
	}

	/**
	 * Like beamSound, with the zap sound and no source entity.
	 */
	@Override
	@OnlyIn(Dist.CLIENT)
	protected void beamZap() {
		Minecraft.m_91087_().m_91106_().m_120372_(
				new CelestialBeamSoundInstance(getZapSound(), SoundSource.HOSTILE, f_19796_, 0, false,
						null, beamTarget));
	}

	/**
	 * Throws sparks along the line from this mob's m_20188_ height to the target's m_20227_(0.5)
	 * height, returning on zero length to avoid dividing by zero. Progress starts at a random 0 to
	 * 0.7 and advances 0.8 to 1.5 before each spark, each a coin flip between the ranged and ALT
	 * options; a length of 5 gets about four or five sparks.
	 */
	private void sparksAnimation(LivingEntity target) {
		if (target == null)
			return;
		double dx = target.m_20185_() - m_20185_();
		double dy = target.m_20227_(0.5D) - m_20188_();
		double dz = target.m_20189_() - m_20189_();
		double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (length == 0.0D) {
			return;
		}
		dx /= length;
		dy /= length;
		dz /= length;
		double progress = f_19796_.m_188500_() * 0.7D;
		ColorSparkOptions options = new ColorSparkOptions(Celestizen.COLOR_SPARKS_MIN, Celestizen.COLOR_SPARKS_MAX,
				f_19796_.m_213769_());
		ColorSparkOptions alt = new ColorSparkOptions(Celestizen.COLOR_SPARKS_ALT, f_19796_.m_213769_());
		while (progress < length) {
			progress += 0.8D + f_19796_.m_188500_() * 0.7D;
			if (f_19796_.m_188499_()) {
				f_19853_.m_7106_(options, m_20185_() + dx * progress, m_20188_() + dy * progress,
						m_20189_() + dz * progress, R.t(f_19796_, 0.0D, 0.1D), 0.2D, R.t(f_19796_, 0.0D, 0.1D));
			} else {
				f_19853_.m_7106_(alt, m_20185_() + dx * progress, m_20188_() + dy * progress,
						m_20189_() + dz * progress, R.t(f_19796_, 0.0D, 0.1D), 0.2D, R.t(f_19796_, 0.0D, 0.1D));
			}

		}
	}

	/**
	 * Angers Celestizens within 16 blocks of the player whose spawn point is the given position
	 * and that pass canAnger, m_6779_ and m_142582_ for the player. When game rule f_46127_ is off
	 * each gets anger(player), otherwise the no-argument anger().
	 */
	public static void angerOwner(Level level, BlockPos pos, BlockState state, Player player) {
		List<Celestizen> list = level.m_45976_(Celestizen.class, player.m_20191_().m_82400_(16.0D));

		list.stream().filter(AbstractCelestizen::canAnger)
				.filter((celestizen) -> celestizen.getSpawnPoint().equals(pos))
				.filter((celestizen) -> celestizen.m_6779_(player))
				.filter((celestizen) -> celestizen.m_142582_(player))
				.forEach((celestizen) -> {
					if (!level.m_46469_().m_46207_(GameRules.f_46127_))
						celestizen.anger(player);
					else
						celestizen.anger();
				});
	}
}
