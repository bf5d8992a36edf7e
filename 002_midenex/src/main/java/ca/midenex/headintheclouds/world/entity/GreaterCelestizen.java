/*
 * Runs a flying boss whose fight passes through three stages kept in synced data: a normal stage,
 * a recovery stage, and a final stage. The first lethal hit becomes a 60-tick heal that grants
 * four shields. Breaking every shield opens the final stage and its chained beam. On the server,
 * BattleGoal handles saw dashes, fireball volleys and strafes, FinalAttackGoal handles the beam,
 * and aiStep advances the shield animation and boss bar. Clients learn state only through the
 * synced accessors, which onSyncedDataUpdated turns into blade animation, beam targets and a
 * meteor position. Shields soak damage into a 25-point pool that regenerates every tick, and
 * blocked projectiles are reflected.
 */
package ca.midenex.headintheclouds.world.entity;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.client.sound.ChargeAttackSoundInstance;
import ca.midenex.headintheclouds.client.sound.GreaterCelestialSawDashSound;
import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.network.packets.clientbound.ShoveProjectilePacket;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.server.level.HITCServerBossEvent;
import ca.midenex.headintheclouds.world.HITCBossEvent;
import ca.midenex.headintheclouds.world.entity.projectile.AbstractMagicProjectile;
import ca.midenex.headintheclouds.world.entity.projectile.CosmicFireball;
import ca.midenex.headintheclouds.world.level.attack.ChainBeamAttack;
import ca.midenex.headintheclouds.world.meteors.IMeteorGuard;
import ca.midenex.headintheclouds.world.meteors.MeteorFall;
import ca.midenex.headintheclouds.world.particles.ColorSparkOptions;
import ca.midenex.util.R;
import ca.midenex.util.T;

import com.google.common.collect.Lists;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.PacketDistributor;

public class GreaterCelestizen extends AbstractCelestizen<ChainBeamAttack> {

	/**
	 * Blade state clamped to [-1, 2]. The values -1 and 2 are sentinels that snap the client
	 * animation shut or fully open; values between 0 and 1 are a charge the client eases toward.
	 */
	private static final EntityDataAccessor<Float> DATA_TIME_BLADES = SynchedEntityData.m_135353_(GreaterCelestizen.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Integer> DATA_COUNT_SHIELDS = SynchedEntityData.m_135353_(GreaterCelestizen.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Boolean> DATA_FLAG_DIED = SynchedEntityData.m_135353_(GreaterCelestizen.class, EntityDataSerializers.f_135035_);
	/**
	 * Entity ids of the extra beam targets, packed as an int array under key "T" by
	 * updateExtraTargets.
	 */
	private static final EntityDataAccessor<CompoundTag> DATA_EXTRA_BEAM_TARGETS = SynchedEntityData.m_135353_(GreaterCelestizen.class, EntityDataSerializers.f_135042_);
	/**
	 * A y of 300 marks "no meteor"; onSyncedDataUpdated converts that to a null
	 * clientsideMeteorPos.
	 */
	private static final EntityDataAccessor<BlockPos> DATA_POS_METEOR = SynchedEntityData.m_135353_(GreaterCelestizen.class,
			EntityDataSerializers.f_135038_);

	private final HITCServerBossEvent bossInfo = new HITCServerBossEvent(m_5446_(), HITCBossEvent.BossBarColor.CELESTIZEN,
			HITCBossEvent.BossBarOverlay.PROGRESS);
	private static final TagKey<EntityType<?>> TAG_SHY = HITCTags.GREATER_CELESTIAL_SHY;

	/**
	 * Ticks left in the recovery started by die: 59 to 31 heal, 30 to 0 grant shields, and 0 means
	 * no recovery is running.
	 */
	private int shieldAnimation;
	/**
	 * Set once the last shield breaks; it enables FinalAttackGoal and shortens BattleGoal's
	 * wind-ups and cooldowns.
	 */
	private boolean phase3 = false;
	/**
	 * Server list of the beam's secondary targets, mirrored to clients through
	 * DATA_EXTRA_BEAM_TARGETS.
	 */
	private List<LivingEntity> extraBeamTargets = Lists.newArrayList();
	/**
	 * Previous and current blade scale, kept so getBladeAnimationScale can interpolate within a
	 * tick.
	 */
	private float bladeAnimationScaleO;
	private float bladeAnimationScale;
	private BlockPos clientsideMeteorPos;
	// This only exists for the cool aura effect that makes the Celestizen glow. Do
	// not confuse this with phase 2's shields !
	private boolean hasVisibleShields;

	/**
	 * Client-side flag written by setSawing; BattleGoal tracks its own separate sawing flag.
	 */
	private boolean sawing;

	/**
	 * Fraction of max health the recovery heals to. It starts at 0.25, and loading sets 0.25 when
	 * guarding a meteor or 0.5 otherwise, so 200 max health gives 50 or 100.
	 */
	private float targetRegenHealth = 0.25F;
	/**
	 * Pool of the front shield, from 0 to 25; a shield breaks on a block while the pool is 0 or on
	 * a smash.
	 */
	private float shieldHP = 25F;

	public static final float MAX_PROJECTILE_CHARGE = 60;
	public static final float BEAM_RANGE_STANDARD = 16;
	public static final float BEAM_RANGE_METEOR = 18;
	public static final float MAX_STUN_CHARGE = 80;
	/**
	 * Ticks the blades charge before a dash, then ticks the dash itself lasts.
	 */
	public static final int SHRED_CHARGE_DURATION = 20;
	public static final int SHRED_DURATION = 40;

	public GreaterCelestizen(EntityType<? extends GreaterCelestizen> type, Level world) {
		super(type, world, 20);
		f_21364_ = 50;
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Lower numbers win, so FinalAttackGoal at 3 preempts BattleGoal at 4, since both claim
		// MOVE and LOOK.
		f_21345_.m_25352_(4, new BattleGoal(this));
		f_21345_.m_25352_(3, new FinalAttackGoal(this));
		f_21345_.m_25352_(5, new MoveTowardsRestrictionGoal(this, 1));
		f_21345_.m_25352_(7, new RandomStrollGoal(this, 1));
		f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 48f, 1f));
		f_21345_.m_25352_(8, new LookAtPlayerGoal(this, AbstractCelestizen.class, 18f, 0.1f));
		f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
		f_21345_.m_25352_(5, new FloatGoal(this));
		f_21345_.m_25352_(5, new StayNearMeteorGoal<>(this, 6));

		f_21346_.m_25352_(1, new EnragedByTargetGoal(this, AbstractCelestizen.class).m_26044_());
		f_21346_.m_25352_(2, new CelestizenMeteorAttackerTargetGoal<>(this, false));
	}

	@Override
	protected PathNavigation m_6037_(Level worldIn) {
		FlyingPathNavigation flyingpathnavigator = new FlyingPathNavigation(this, worldIn);
		// Flying navigation that floats and passes doors but does not open them.
		flyingpathnavigator.m_26440_(false);
		flyingpathnavigator.m_7008_(true);
		flyingpathnavigator.m_26443_(true);
		return flyingpathnavigator;
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Follow range 48 is also BattleGoal's drop and fireball distance, and max health 200 is
		// the base for the recovery heal.
		return Mob.m_21552_().m_22268_(Attributes.f_22281_, 7)
				.m_22268_(Attributes.f_22280_, 0.6f)
				.m_22268_(Attributes.f_22279_, 0.1f).m_22268_(Attributes.f_22277_, 48.0D)
				.m_22268_(Attributes.f_22276_, 200.0f)
				.m_22268_(Attributes.f_22278_, 0.6)
				.m_22268_(HITCAttributes.COSMIC_FIREBALL_DAMAGE.get(), 3.25f);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		f_19804_.m_135372_(DATA_TIME_BLADES, 0F);
		f_19804_.m_135372_(DATA_FLAG_DIED, false);
		f_19804_.m_135372_(DATA_COUNT_SHIELDS, 0);
		// y = 300 is the no-meteor sentinel that onSyncedDataUpdated checks.
		f_19804_.m_135372_(DATA_POS_METEOR, new BlockPos(0, 300, 0));
		f_19804_.m_135372_(DATA_EXTRA_BEAM_TARGETS, new CompoundTag());
	}

	@Override
	public void m_7350_(EntityDataAccessor<?> id) {
		super.m_7350_(id);
		// Everything below only drives client visuals, so the server leaves here.
		if (!m_9236_().f_46443_)
			return;
		if (DATA_EXTRA_BEAM_TARGETS.equals(id)) {
			// Target ids that arrive before the client beam exists are skipped.
			if (beamAttack == null)
				return;
			beamAttack.syncTargets(f_19804_.m_135370_(DATA_EXTRA_BEAM_TARGETS).m_128465_("T"));
		} else if (DATA_TIME_BLADES.equals(id)) {
			float charge = f_19804_.m_135370_(DATA_TIME_BLADES);
			// -1 resets both values to 0 and 2 sets both to 1, so there is no easing; for example,
			// 0.4 only moves the target and the render eases from last tick's value.
			if (charge == -1F) {
				bladeAnimationScale = 0;
				bladeAnimationScaleO = 0;
			} else if (charge == 2F) {
				bladeAnimationScale = 1;
				bladeAnimationScaleO = 1;
			} else
				bladeAnimationScale = charge;
		}
		if (DATA_POS_METEOR.equals(id)) {
			clientsideMeteorPos = f_19804_.m_135370_(DATA_POS_METEOR);
			// The sentinel y of 300 becomes null so callers see no meteor.
			if (clientsideMeteorPos.m_123342_() == 300)
				clientsideMeteorPos = null;
			if (beamAttack != null)
				beamAttack.linkToMeteor(clientsideMeteorPos);
		}
	}

	public void activateBossBar() {
		if (!bossInfo.shouldRender())
			bossInfo.setShouldRender(true);
	}

	protected void sawEvent() {
		// Entity event 68 reaches clients, where handleEntityEvent plays the dash sound.
		m_9236_().m_7605_(this, (byte) 68);
	}

	@Override
	public void m_7822_(byte id) {
		super.m_7822_(id);
		if (id == 68 && m_9236_().m_5776_())
			this.playSawDash();
		// Event 69 is broadcast by shieldBlock when a shield breaks and bursts 30 sparks from
		// mid-height.
		if (id == 69) {
			ColorSparkOptions options = new ColorSparkOptions(ColorSparkOptions.Presets.NOVA_SHIELD, f_19796_.m_213769_());
			for (int p = 0; p < 30; p++) {
				m_9236_().m_7106_(options, this.m_20185_(), this.m_20227_(0.5), this.m_20189_(),
						R.t(this.f_19796_, 0.5), R.t(this.f_19796_, 0.3, 0.3), R.t(this.f_19796_, 0.5));
			}
		}
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128350_("ShieldHealth", shieldHP);
		tag.m_128405_("Shields", getShields());
		// The animation is written only while running, so a save outside recovery leaves the key
		// absent.
		if (shieldAnimation != 0)
			tag.m_128405_("ShieldAnimation", shieldAnimation);
		tag.m_128379_("FinalPhase", phase3);
	}

	private void bossBarDefault() {
		bossInfo.setColor(HITCBossEvent.BossBarColor.CELESTIZEN);
		bossInfo.setOverlay(HITCBossEvent.BossBarOverlay.PROGRESS);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		boolean phase2 = false;
		// Shields are restored first because the phase checks below read getShields.
		setShields(T.i(tag, "Shields", getShields(), v -> {
			if (v == 0 && getShields() != 0)
				bossBarDefault();
		}));
		shieldHP = T.f(tag, "ShieldHealth", shieldHP, v -> {
			if (v <= 0 && shieldHP > 0 && getShields() == 1)
				bossBarDefault();
		});
		shieldAnimation = T.i(tag, "ShieldAnimation", shieldAnimation, 0, 60);
		// A live shield with pool left means the save was taken during recovery, so the died flag
		// and the gold, notched bar come back.
		if (getShields() > 0 && shieldHP > 0) {
			setDied(true);
			phase2 = true;
			bossInfo.setColor(HITCBossEvent.BossBarColor.CELESTIZEN_GOLD);
			bossInfo.setOverlay(HITCBossEvent.BossBarOverlay.NOTCHED_4);
		}
		// The meteor position is resynced only when a meteor id was saved and a meteor is still
		// guarded; this also picks the heal fraction.
		if (tag.m_128425_("MeteorId", Tag.TAG_INT) && guardingMeteor) {
			f_19804_.m_135381_(DATA_POS_METEOR, meteor.getLandingPos());
			targetRegenHealth = 0.25F;
		} else
			targetRegenHealth = 0.5F;
		phase3 = T.b(tag, "FinalPhase", phase3);
		// The final phase restores the died flag and rebuilds the beam for the current target.
		if (phase3) {
			setDied(true);
			beamAttack = this.getOrCreateBeam(this.m_5448_());
		}
		// With neither phase active the normal stage resumes, so the flag is cleared.
		if (!phase3 && !phase2)
			setDied(false);
	}

	@Override
	public void m_6593_(@Nullable Component name) {
		super.m_6593_(name);
		bossInfo.setName(this.m_5446_());
		this.m_216990_(HITCSounds.ENTITY_GREATER_CELESTIZEN_LAUGH.get());
	}

	@Override
	public void register(MeteorFall meteor, ServerLevel world) {
		super.register(meteor, world);
		// Clients receive the block above the landing spot rather than the spot itself.
		f_19804_.m_135381_(DATA_POS_METEOR, getMeteorPos().get().m_7494_());
	}

	@Override
	public Optional<BlockPos> getMeteorPos() {
		// Clients have no MeteorFall, so they answer from the synced copy.
		if (m_9236_().f_46443_)
			return Optional.ofNullable(clientsideMeteorPos);
		MeteorFall meteor = getMeteor();
		if (meteor == null)
			return Optional.empty();
		return Optional.of(meteor.getLandingPos());
	}

	@Override
	public void onMeteorDisassembled() {
		super.onMeteorDisassembled();
		// The synced position goes back to the sentinel and the beam drops its meteor anchor.
		f_19804_.m_135381_(DATA_POS_METEOR, new BlockPos(0, 300, 0));
		if (beamAttack != null)
			beamAttack.linkToMeteor(null);
	}

	@Override
	public void onMeteorDespawn() {
		super.onMeteorDespawn();
		f_19804_.m_135381_(DATA_POS_METEOR, new BlockPos(0, 300, 0));
		if (beamAttack != null)
			beamAttack.linkToMeteor(null);
	}

	@OnlyIn(Dist.CLIENT)
	public BlockPos getClientsideMeteorPos() {
		return clientsideMeteorPos;
	}

	@Override
	public float maxSpawnDistance() {
		return 2;
	}

	@Override
	public boolean forceSpawn() {
		return true;
	}

	@Override
	public boolean shouldAscend() {
		// Ascending is allowed only while there is no attackable target, on top of the parent's
		// condition.
		return (m_5448_() == null || !m_6779_(m_5448_())) && super.shouldAscend();
	}

	/**
	 * Returns the sound this mob makes while it's alive.
	 */
	@Override
	protected SoundEvent m_7515_() {
		return this.m_5448_() == null ? passiveAmbient() : HITCSounds.ENTITY_GREATER_CELESTIZEN_IDLE.get();
	}

	private SoundEvent passiveAmbient() {
		// Hums on one roll in ten (a 2 from 0..9) when no shy-tagged entity is near; otherwise it
		// plays the happy sound on peaceful and the chuckle on other difficulties.
		return f_19796_.m_188503_(10) == 2 && canHum() ? HITCSounds.ENTITY_GREATER_CELESTIZEN_HUM.get()
				: (m_9236_().m_46791_() == Difficulty.PEACEFUL ? HITCSounds.ENTITY_GREATER_CELESTIZEN_HAPPY
						: HITCSounds.ENTITY_GREATER_CELESTIZEN_CHUCKLE).get();
	}

	private boolean canHum() {
		// True when no entity of the shy tag lies inside the bounding box grown by 4 blocks.
		return m_9236_().m_6249_(this, this.m_20191_().m_82400_(4), entity -> entity.m_6095_().m_204039_(TAG_SHY)).isEmpty();
	}

	/**
	 * Returns the sound this mob makes when it's hurt.
	 */
	@Override
	protected SoundEvent m_7975_(DamageSource source) {
		// Returns no hurt sound while any shield is up.
		return getShields() > 0 ? null
				: (m_9236_().m_46791_() == Difficulty.PEACEFUL ? HITCSounds.ENTITY_GREATER_CELESTIZEN_HIT_PASSIVE
						: HITCSounds.ENTITY_GREATER_CELESTIZEN_HIT).get();
	}

	/**
	 * Returns the sound this mob makes on death.
	 */
	@Override
	protected SoundEvent m_5592_() {
		// Only a death after the died flag is set gets the death sound; the lethal hit that die
		// turns into recovery plays the hit sound instead.
		return getDied() ? HITCSounds.ENTITY_GREATER_CELESTIZEN_DEATH.get()
				: HITCSounds.ENTITY_GREATER_CELESTIZEN_HIT.get();
	}

	protected SoundEvent getShieldEquipSound() {
		return HITCSounds.ENTITY_GREATER_CELESTIZEN_SHIELD.get();
	}

	protected SoundEvent getAngerSound() {
		return HITCSounds.ENTITY_GREATER_CELESTIZEN_ANGER.get();
	}

	protected SoundEvent getShredSound() {
		return HITCSounds.ENTITY_GREATER_CELESTIZEN_SHRED.get();
	}

	protected SoundEvent getDashSound() {
		return HITCSounds.ENTITY_GREATER_CELESTIZEN_BUZZSAW.get();
	}

	protected SoundEvent getShieldBlockSound() {
		return HITCSounds.ENTITY_GREATER_CELESTIZEN_SHIELD_BLOCK.get();
	}

	protected SoundEvent getShieldBreakSound() {
		return HITCSounds.ENTITY_GREATER_CELESTIZEN_SHIELD_BREAK.get();
	}

	@Override
	protected SoundEvent getFireballSound() {
		return HITCSounds.ENTITY_GREATER_CELESTIZEN_SHOOT.get();
	}

	protected SoundEvent getBeamStartSound() {
		return HITCSounds.ENTITY_GREATER_CELESTIZEN_BEAM_START.get();
	}

	protected SoundEvent getBeamFireSound() {
		return HITCSounds.ENTITY_GREATER_CELESTIZEN_BEAM_FIRE.get();
	}

	protected SoundEvent getBeamCutSound() {
		return HITCSounds.ENTITY_GREATER_CELESTIZEN_BEAM_CUT.get();
	}

	@Override
	protected SoundEvent getMercySound() {
		return guardingMeteor ? HITCSounds.ENTITY_GREATER_CELESTIZEN_GO_AWAY.get() : HITCSounds.ENTITY_GREATER_CELESTIZEN_OOPS.get();
	}

	public float getVoicePitch(SoundEvent sound) {
		if (sound == HITCSounds.ENTITY_GREATER_CELESTIZEN_HUM.get())
			return 1F;
		// Subtracting two uniform draws gives a pitch between 0.88 and 1.12 that clusters near 1.
		return (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.12F + 1.0F;
	}

	@Override
	public int m_8100_() {
		return 150;
	}

	@Override
	protected float m_6121_() {
		return 1.7F;
	}

	@Override
	public void m_8032_() {
		// Plays the ambient sound directly so the custom volume and getVoicePitch apply.
		SoundEvent soundevent = this.m_7515_();
		if (soundevent != null)
			this.m_5496_(soundevent, this.m_6121_(), this.getVoicePitch(soundevent));
	}

	@Override
	public float m_213856_() {
		return 1.0f;
	}

	@Override
	public void m_8107_() {
		// Saved before any change so this tick's interpolation starts from last tick's scale.
		bladeAnimationScaleO = bladeAnimationScale;
		// Velocity decays by 10% each tick, which caps how fast the dash pushes in tickSawDash
		// build up.
		this.m_20256_(this.m_20184_().m_82542_(0.9, 0.9, 0.9));
		int shieldsCount = this.getShields();
		// Local copies are taken before regeneration, so the boss bar shows this tick's starting
		// values.
		float shieldHP = this.shieldHP;
		if (shieldAnimation > 0) {
			shieldAnimation--;
			// In the shield half of recovery, tick 30 also turns the bar gold and sets health to
			// the target in one step.
			if (shieldAnimation <= 30) {
				if (shieldAnimation == 30) {
					bossInfo.setColor(HITCBossEvent.BossBarColor.CELESTIZEN_GOLD);
					bossInfo.setOverlay(HITCBossEvent.BossBarOverlay.NOTCHED_4);
					m_21153_(m_21233_() * targetRegenHealth);
				}
				// Integer division: animation 30 gives 1 shield, 20 gives 2, 10 gives 3, 0 gives
				// 4, and values in between round down.
				shieldsCount = (int) Math.max(Math.floor((40 - shieldAnimation) / 10), 0);
				setShields(shieldsCount);
				// The equip sound plays at 30, 20, 10 and 0 with pitches 1.125, 1.25, 1.375 and
				// 1.5.
				if (!this.m_20067_() && Math.max(30 - shieldAnimation, 0) % 10 < 0.00001f)
					this.m_5496_(getShieldEquipSound(), 1.3F, 1.0F + 0.125F * shieldsCount);
			} else {
				// Health lerps from 1 toward the target. At animation 45 with 200 max health and
				// 0.25 this gives 1 + 0.5 × 49 = 25.5.
				m_21153_(Mth.m_14179_((60 - shieldAnimation) / 30F, 1, this.m_21233_() * targetRegenHealth));
			}
			// Recovery is over, so invulnerability is cleared.
			if (shieldAnimation == 0)
				this.m_20331_(false);
		}
		// With shields each one is a quarter of the bar; for example, 3 shields and a pool of 12.5
		// give 0.25 × (2 + 0.5) = 0.625.
		bossInfo.setProgress(shieldsCount > 0 ? 0.25F * ((shieldsCount - 1) + (shieldHP / 25F)) : this.m_21223_() / this.m_21233_());
		// The pool regains 0.05 per tick, so refilling from 0 to 25 takes 500 ticks.
		this.shieldHP = Mth.m_14036_(shieldHP + 0.05F, 0, 25);
		super.m_8107_();
		// After the parent tick has run, changed beam targets are pushed to synced data; -2 stands
		// for no main target.
		if (beamAttack != null) {
			if (beamAttack.extraTargetsDirty()) {
				this.extraBeamTargets = beamAttack.getExtraBeamTargets();
				updateExtraTargets();
			}
			if (beamAttack.mainTargetDirty()) {
				LivingEntity beamTarget = beamAttack.getTarget();
				f_19804_.m_135381_(DATA_ID_BEAM_TARGET, beamTarget == null ? -2 : beamTarget.m_19879_());
			}
		}
	}

	@Override
	public void m_6457_(ServerPlayer player) {
		super.m_6457_(player);
		this.bossInfo.addPlayer(player);
	}

	@Override
	public void m_6452_(ServerPlayer player) {
		super.m_6452_(player);
		this.bossInfo.removePlayer(player);
	}

	@Override
	public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
		return false;
	}

	@Override
	protected void stopBeingAngry() {
		super.stopBeingAngry();
		this.m_6710_(null);
	}

	@Override
	protected boolean m_7341_(Entity entity) {
		return false;
	}

	public float getBladeAnimationScale(float subTick) {
		return Mth.m_14179_(subTick, bladeAnimationScaleO, bladeAnimationScale);
	}

	void setBladeAnimationScale(float charge) {
		// Clamped to the sentinel range that onSyncedDataUpdated understands.
		f_19804_.m_135381_(DATA_TIME_BLADES, Mth.m_14036_(charge, -1, 2));
	}

	private void setDied(boolean value) {
		f_19804_.m_135381_(DATA_FLAG_DIED, value);
	}

	public boolean getDied() {
		return f_19804_.m_135370_(DATA_FLAG_DIED);
	}

	public int getShields() {
		if (m_9236_().f_46443_ && hasVisibleShields)
			return 4; // This is gross, but allows it to look cooler during an
						// animation.
		return f_19804_.m_135370_(DATA_COUNT_SHIELDS);
	}

	private void setShields(int shields) {
		f_19804_.m_135381_(DATA_COUNT_SHIELDS, shields);
	}

	@Override
	public boolean m_6469_(DamageSource damageSource, float amount) {
		// Damage in this tag, which also pierces shields in isInvulnerableTo, skips the anger
		// logic.
		if (damageSource.m_269533_(DamageTypeTags.f_268738_))
			return super.m_6469_(damageSource, amount);
		Entity entity = damageSource.m_7639_();
		// Any attacker that is not a meteor guard angers this mob and ends passive mode; every
		// path still reaches the parent hurt.
		if (entity != null && !(entity instanceof IMeteorGuard)) {
			this.angry = true;
			if (this.passive)
				this.passive = false;
			return super.m_6469_(damageSource, amount);
		}
		return super.m_6469_(damageSource, amount);
	}

	@Override
	protected void m_6728_(LivingEntity attacker) {
		super.m_6728_(attacker);
		// No blocks are handled during recovery. A smash needs the attacker or its main-hand item
		// to be able to disable shields, and the pool must be at 20 or less.
		if (shieldAnimation == 0)
			shieldBlock(attacker, (attacker.m_213824_()
					|| attacker.m_21120_(InteractionHand.MAIN_HAND).canDisableShield(ItemStack.f_41583_, this, attacker)) && shieldHP <= 20);
	}

	protected boolean shieldBlock(@Nullable LivingEntity attacker, boolean smashing) {
		// Blocks are ignored in the first 10 ticks of the 20-tick window that a block sets.
		if (f_19802_ > 10)
			return false;
		// A spent pool or a smash breaks one shield. The last break starts the final phase; any
		// other break refills the pool to 25.
		if (shieldHP <= 0 || smashing) {
			setShields(getShields() - 1);
			if (!this.m_20067_())
				this.m_5496_(getShieldBreakSound(), 1.0F, 1.0F);
			this.m_9236_().m_7605_(this, (byte) 69);
			if (getShields() == 0) {
				this.phase3();
			} else {
				shieldHP = 25F;
			}
			// A player who smashes a shield gets the challenge advancement criterion.
			if (smashing && attacker instanceof ServerPlayer player) {
				Advancement advancement = player.f_8924_.m_129889_().m_136041_(HITCMod.prefix("challenge/yes_today_thank_you"));
				player.m_8960_().m_135988_(advancement, "trigger");
			}
			return true;
		}
		if (!this.m_20067_())
			this.m_5496_(getShieldBlockSound(), 1.0F, 1.0F);
		// A plain block plays the block sound and grants 20 ticks of invulnerability, the first
		// half of which the guard above uses.
		this.f_19802_ = 20;
		return false;
	}

	@Override
	public boolean m_21275_(DamageSource damageSource) {
		// While any shield is up, all damage except the two tagged kinds is refused.
		return super.m_21275_(damageSource) || getShields() > 0
				&& !damageSource.m_269533_(HITCTags.DAMAGE_BYPASSES_NOVA_SHIELDS)
				&& !damageSource.m_269533_(DamageTypeTags.f_268738_);
	}

	@Override
	protected void m_7909_(float damage) {
		// The pool is not drained while invulnerable or in the fresh half of a block window, and
		// it never drops below 0.
		if (m_20147_() || f_19802_ > 10)
			return;
		shieldHP = Math.max(0, shieldHP - damage);
		return;
	}

	protected void phase3() {
		bossInfo.setColor(HITCBossEvent.BossBarColor.CELESTIZEN);
		bossInfo.setOverlay(HITCBossEvent.BossBarOverlay.PROGRESS);
		if (!this.m_20067_())
			this.m_5496_(getAngerSound(), 1.0F, 1.1F);
		shieldHP = 0;
		// The beam is created here so FinalAttackGoal can start as soon as its other checks pass.
		phase3 = true;
		beamAttack = this.getOrCreateBeam(this.m_5448_());
	}

	@Override
	public void m_6667_(DamageSource source) {
		// A real death happens only for the bypass tag or once recovery has already been used.
		if (source.m_269533_(DamageTypeTags.f_268738_) || getDied()) {
			super.m_6667_(source);
			return;
		}
		// The first lethal hit keeps the mob at 1 health, clears its effects and starts the
		// 60-tick recovery that aiStep turns into shields.
		setDied(true);
		this.m_21153_(1);
		m_21219_();
		m_20301_(20);
		m_20124_(Pose.STANDING);
		shieldAnimation = 60;
		if (!this.m_20067_())
			this.m_5496_(getAngerSound(), 1.0F, 1.0F);
		// The effect lasts exactly as long as the 60-tick recovery.
		this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 255, false, false));
	}

	private void beamAttack(LivingEntity target) {
		setBeamTarget(target);
		extraBeamTargets.clear();
		updateExtraTargets();
		// Adds up to 199 random ticks of cooldown before the next beam.
		beamAttack.boostCooldown(f_19796_.m_188503_(200));
		boolean hasMeteor = isGuardingMeteor();
		activateBossBar();
		// The beam chase is 1.8 times faster while guarding a meteor.
		this.m_7910_(FLYING_SPEED * (hasMeteor ? 1.8F : 1F));
		this.setBladeAnimationScale(-1F);
		this.m_21563_().m_24960_(target, 90, 90);
		// Without a meteor, or with one attacker or none, the beam links only the main target.
		if (!hasMeteor) {
			beamAttack.start(target);
			return;
		}
		beamAttack.linkToMeteor(getMeteorPos().get());
		extraBeamTargets = getMeteor().getAllAttackers();
		if (extraBeamTargets.size() <= 1) {
			beamAttack.start(target);
			return;
		}
		// The main target is removed so it is not also chained as an extra.
		if (extraBeamTargets.contains(target))
			extraBeamTargets.remove(target);
		extraBeamTargets.forEach(beamAttack::linkTarget);
		updateExtraTargets();
		beamAttack.start(target);
	}

	private void updateExtraTargets() {
		// Ids are sent rather than entities, since synced data carries only serialisable values.
		int[] list = new int[extraBeamTargets.size()];
		for (int i = 0; i < extraBeamTargets.size(); i++) {
			list[i] = extraBeamTargets.get(i).m_19879_();
		}
		CompoundTag tag = new CompoundTag();
		tag.m_128385_("T", list);
		f_19804_.m_135381_(DATA_EXTRA_BEAM_TARGETS, tag);
	}

	public List<LivingEntity> getExtraBeamTargets() {
		return extraBeamTargets;
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	protected void beamStart() {
		super.beamStart();
		// Client only: the charge sound keeps playing while beamAttack.isActive holds.
		if (!this.m_20067_() && this.m_6084_())
			Minecraft.m_91087_().m_91106_().m_120372_(new ChargeAttackSoundInstance(
					getBeamStartSound(), this.m_5720_(), f_19796_, 80, () -> beamAttack.isActive(), this::m_146892_));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	protected void beamFire() {
		super.beamFire();
		for (int p = 0; p < 6; p++) {
			m_9236_().m_7106_(HITCParticleTypes.EMBER_SPAWNER, this.m_20185_(), this.m_20227_(0.5), this.m_20189_(),
					R.t(this.f_19796_, 0.5), R.t(this.f_19796_, 0.3, 0.3), R.t(this.f_19796_, 0.5));
		}
		if (!this.m_20067_() && this.m_6084_())
			this.m_9236_().m_7785_(this.m_20185_(), this.m_20227_(0.75), this.m_20189_(), getBeamFireSound(), this.m_5720_(), 1.0F, 1.0F, false);
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	protected void beamCut() {
		super.beamCut();
		if (!this.m_20067_() && this.m_6084_())
			this.m_9236_().m_7785_(this.m_20185_(), this.m_20227_(0.75), this.m_20189_(), getBeamCutSound(), this.m_5720_(), 1.0F, 1.0F, false);
	}

	@OnlyIn(Dist.CLIENT)
	protected void playSawDash() {
		if (!this.m_20067_())
			Minecraft.m_91087_().m_91106_().m_120372_(new GreaterCelestialSawDashSound(this));
	}

	protected void playSawHurt() {
		if (!this.m_20067_())
			this.m_5496_(getShredSound(), 1.0F, 1.0F);
	}

	/**
	 * Drives normal combat as a state machine of strafe, 20-tick saw charge, 40-tick saw dash and
	 * a fireball cycle, all timed by the shared attackTime counter. tickPhase2 watches the died
	 * flag and shield count, so any stage change cancels the current attack into a strafe.
	 */
	static class BattleGoal extends Goal {

		private final GreaterCelestizen me;

		/**
		 * attackStep counts the fireball cycle: 0 is idle, 1 is the wind-up, and 2 to 7 are
		 * volleys.
		 */
		private int attackStep;
		private int attackTime;
		private int lastSeen;
		/**
		 * Ticks of pause after a died-flag change, during which no new attack starts.
		 */
		private int phaseTime;
		private Vec3 sawCharge;
		private Vec3 strafeDir;
		private boolean sawing;
		private boolean waitingToSaw;
		private boolean strafing;
		/**
		 * Mirrors of the entity's died flag and shield count, compared each tick to detect stage
		 * changes.
		 */
		private boolean died;
		private int shieldCount;
		private int previousShieldCount;

		public BattleGoal(GreaterCelestizen celestizen) {
			this.me = celestizen;
			shieldCount = 0;
			previousShieldCount = 0;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		@Override
		public boolean m_8036_() {
			// A dash already underway keeps the goal running even without a valid target.
			if (sawing)
				return true;
			LivingEntity target = me.m_5448_();
			// Squared distance against squared follow range; a target beyond it is dropped.
			if (target != null && me.m_20280_(target) > Mth.m_144952_(me.m_21133_(Attributes.f_22277_))) {
				me.m_6710_(null);
				return false;
			}
			return target != null && target.m_6084_() && me.m_6779_(target);
		}

		@Override
		public void m_8056_() {
			attackStep = 0;
			attackTime = 0;
			sawing = false;
			strafing = false;
			waitingToSaw = false;
			shieldCount = me.getShields();
			previousShieldCount = shieldCount;
			me.activateBossBar();
			me.angry = true;
		}

		@Override
		public void m_8041_() {
			me.setBladeAnimationScale(-1F);
			sawing = false;
			waitingToSaw = false;
			lastSeen = 0;
		}

		@Override
		public boolean m_183429_() {
			return true;
		}

		public boolean strafe() {
			RandomSource random = me.m_217043_();
			strafeDir = R.tV(random, 2.0D);
			// Strafes in the final phase use a fixed low speed.
			if (me.phase3)
				me.m_7910_(0.051999997F);
			strafing = true;
			me.setBladeAnimationScale(-1F);
			return true;
		}

		public void cancelEverythingAndStrafe() {
			if (strafe()) {
				waitingToSaw = false;
				sawing = false;
				attackStep = 0;
				// attackTime 30 becomes the length of this strafe.
				attackTime = 30;
				lastSeen = 0;
			}
		}

		@Override
		public void m_8037_() {
			LivingEntity target = me.m_5448_();
			boolean isTarget = target != null && me.m_6779_(target);
			if (isTarget) {
				me.f_21365_.m_24960_(target, 120, 120);
				if (me.m_20280_(target) > Mth.m_144952_(me.m_21133_(Attributes.f_22277_))) {
					target = null;
					me.m_6710_(null);
					m_8041_();
					return;
				}
			}

			// Stage changes are checked first so they can interrupt strafes and attacks.
			if (tickPhase2())
				return;

			if (strafing) {
				tickStrafe();
				return;
			}

			if (phaseTime > 0)
				return;

			// attackTime drops once per tick here, and the charge, dash and fireball steps all
			// read it.
			attackTime--;

			if (tickSpecialAbilities(target, isTarget))
				return;

			if (isTarget && !target.m_213877_() && !target.m_21224_()) {
				if (tickChooseMoves(target))
					return;
				// Target isn't within a reasonable distance either whether for
				// fireballs or saw dash, chase after it with some jank
				if (!me.m_21573_().m_26571_() && me.m_21573_().m_26570_().m_77403_())
					return;

				// Otherwise a coin flip chooses between a blind saw dash and pathing toward the
				// target.
				if (me.f_19796_.m_188499_()) {
					activateSawDash();
				} else
					me.m_21573_().m_5624_(target, 1.0D);
			} else {
				// Target isn't saw-able, nor is it fire-able(?).
				m_8041_();
			}

		}

		private boolean tickChooseMoves(LivingEntity target) {
			boolean seen = me.m_21574_().m_148306_(target);
			if (seen)
				lastSeen = 0;
			else
				lastSeen++;

			double distance = me.m_20280_(target);
			// distance is squared, so 16 means within 4 blocks, which always triggers a dash.
			if (distance < 16.0) {
				activateSawDash();
				return true;
			}
			// Both sides are squared, so with follow range 48 this means within 48 blocks and in
			// line of sight.
			if (distance < getFollowDistance() * getFollowDistance() && seen) {
				me.m_21563_().m_24960_(target, 90, 90);

				// A dash can replace fireballs only at the start of a cycle, with 50% odds.
				if (attackStep == 0) {
					if (me.m_217043_().m_188499_()) {
						activateSawDash();
						return true;
					}
				}
				tickFireballs(distance, target);
				return true;
			} else if (lastSeen < 100) {
				// follow the stupid little shit
				me.m_21566_().m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0D);
				return true;
			}
			return false;
		}

		private void tickFireballs(double distance, LivingEntity target) {
			if (waitingToSaw)
				return;
			// Wind-up ticks: 20 in the final phase and 30 otherwise.
			int aTime = me.phase3 ? 20 : 30;
			if (attackStep == 1)
				me.setBladeAnimationScale(1 - ((float) attackTime / aTime));
			if (attackTime > 0)
				return;
			// Step 1 starts the wind-up and returns without firing. Steps 2 to 6 fire and wait 6
			// ticks. Step 7 fires the last volley, sets a 30 or 50 tick cooldown and strafes, so
			// each cycle shoots six volleys of two.
			attackStep++;
			if (attackStep == 1) {
				attackTime = aTime;
				me.setBladeAnimationScale(1 - ((float) attackTime / aTime));
				return;
			} else if (attackStep <= 6)
				attackTime = 6;
			else {
				attackTime = me.phase3 ? 30 : 50;
				attackStep = 0;
				strafing = strafe();
				if (!me.m_20067_())
					me.m_5496_(HITCSounds.ENTITY_GREATER_CELESTIZEN_BLADES_CLOSE.get(), 0.45F,
							R.t(me.f_19796_, 1F, 0.06F));

			}
			double dX = target.m_20185_() - me.m_20185_();
			double dY = target.m_20227_(0.5) - (me.m_20227_(0.5) + 1.25D);
			double dZ = target.m_20189_() - me.m_20189_();
			// distance is squared; at 400 (20 blocks) the spread is sqrt(sqrt(320)) × 0.5 ≈ 2.11.
			double spread = Math.sqrt(Math.sqrt(distance * 0.8D)) * 0.5D;
			if (!me.m_20067_())
				me.fireballEvent();
			Level level = me.m_9236_();
			float damage = (float) me.m_21133_(HITCAttributes.COSMIC_FIREBALL_DAMAGE.get());
			for (int i = 0; i < 2; i++) {
				double fireDirX = R.t(me.m_217043_(), dX, 2.797D * spread);
				double fireDirZ = R.t(me.m_217043_(), dZ, 2.797D * spread);
				CosmicFireball cosmicFireball = new CosmicFireball(level, me, fireDirX, dY, fireDirZ);
				// Fireballs start 1.25 above the mid-height and one view-vector length ahead.
				cosmicFireball.m_146884_(new Vec3(cosmicFireball.m_20185_(), me.m_20227_(0.5) + 1.25D,
						cosmicFireball.m_20189_()).m_82549_(me.m_20252_(1)));
				cosmicFireball.setDamage(damage);
				level.m_7967_(cosmicFireball);
			}
		}

		private void activateSawDash() {
			waitingToSaw = true;
			// attackTime now times the charge that tickChargeSaw reads.
			attackTime = SHRED_CHARGE_DURATION;
			me.sawEvent();
			// Clears strafe and forward input and caps upward input at 0.2 so the charge holds
			// still.
			me.f_20900_ = 0;
			me.f_20901_ = Math.min(0.2F, me.f_20901_);
			me.f_20902_ = 0;
			if (!me.m_20067_())
				me.m_5496_(HITCSounds.ENTITY_GREATER_CELESTIZEN_BLADES_OPEN.get(), 0.45F, R.t(me.f_19796_, 1F, 0.06F));
		}

		private boolean tickSpecialAbilities(LivingEntity target, boolean isTarget) {
			if (waitingToSaw) {
				tickChargeSaw(target, isTarget);
				return true;
			} else if (sawing) {
				tickSawDash();
				return true;
			}
			return false;
		}

		private void tickSawDash() {
			// Each tick adds a tenth of the dash direction to velocity.
			me.m_20256_(me.m_20184_().m_82549_(sawCharge.m_82490_(0.1)));
			List<LivingEntity> potentialEntities = me.potentialBladeTargets();
			List<LivingEntity> entities = me.m_9236_().m_45971_(LivingEntity.class,
					TargetingConditions.m_148352_().m_148355_().m_26888_(candidate -> potentialEntities.contains(candidate)), me,
					me.m_20191_().m_82377_(2.5, 1, 2.5));
			double bladeThreshold = me.m_20227_(0.4);
			LivingEntity closest = null;
			double closestDist = 5D;
			for (int e = 0; e < entities.size(); e++) {
				LivingEntity entity = entities.get(e);
				// Horizontal distance only, so height differences do not block a hit.
				double distance = me.m_20182_().m_82546_(entity.m_20182_()).m_165924_();
				if (distance < closestDist) {
					closest = entity;
					closestDist = distance;
				}
				// Reach is 2 for entities whose 90% height is above this mob's 40% line, and 1
				// otherwise.
				if (distance < (entity.m_20227_(0.9) > bladeThreshold ? 2D : 1D))
					if (me.m_7327_(entity))
						me.playSawHurt();
			}
			if (closest != null)
				me.m_21563_().m_24960_(closest, 90, 90);
			// Touching ground adds lift input and tilts the dash direction downward by 0.03 each
			// tick.
			if (me.m_20096_()) {
				// A bit of a hack, but whatever :p
				me.f_20901_ += 4F;
				sawCharge = sawCharge.m_82520_(0, -0.03, 0);
			}
			// When the dash ends the blades close, gravity is turned off, and a valid target is
			// followed by a 5 or 10 tick strafe.
			if (attackTime <= 0) {
				sawing = false;
				me.setBladeAnimationScale(-1F);
				me.m_20242_(true);
				me.f_20901_ = 0F;
				if (!me.m_20067_())
					me.m_5496_(HITCSounds.ENTITY_GREATER_CELESTIZEN_BLADES_CLOSE.get(), 0.45F,
							R.t(me.f_19796_, 1F, 0.06F));
				if (me.m_5448_() == null || me.m_5448_().m_213877_() || me.m_5448_().m_21224_()) {
					return;
				}
				strafe();
				attackTime = me.phase3 ? 5 : 10;
			}
		}

		private void tickChargeSaw(LivingEntity target, boolean isTarget) {
			// For example, attackTime 20 gives scale 0, 10 gives 0.5 and 0 gives 1.
			me.setBladeAnimationScale(1 - (Math.min(attackTime, 20) / 20F));
			if (attackTime <= 0) {
				// Without a target the charge stays waiting until one returns.
				if (!isTarget)
					return;
				me.f_21365_.m_24960_(target, 120, 120);
				double x = target.m_20185_() - me.m_20185_();
				double y = target.m_20186_() - me.m_20186_() + 0.5;
				double z = target.m_20189_() - me.m_20189_();
				// Unit vector aimed half a block above the target's feet, fixed for the whole
				// dash.
				double length = Math.sqrt(x * x + z * z + y * y);
				sawCharge = new Vec3(x / length, y / length, z / length);
				sawing = true;
				waitingToSaw = false;
				attackTime = SHRED_DURATION;
				// Sentinel 2 snaps the client blades fully open.
				me.setBladeAnimationScale(2F);
				me.f_20901_ = 0;
			}

		}

		private void tickStrafe() {
			// The strafe ends when attackTime runs out, and speed returns to normal.
			attackTime--;
			if (attackTime <= 0) {
				strafing = false;
				strafeDir = Vec3.f_82478_;
				me.setBladeAnimationScale(-1F);
				me.m_7910_(FLYING_SPEED);
			}
			// Input on each axis is 4 times the random strafe vector.
			me.m_21570_((float) strafeDir.f_82479_ * 4F);
			me.m_21567_((float) strafeDir.f_82480_ * 4F);
			me.m_21564_((float) strafeDir.f_82481_ * 4F);
		}

		private boolean tickPhase2() {
			// A died-flag change starts a 60-tick pause and a strafe, but still lets this tick
			// continue.
			if (this.died != me.getDied()) {
				this.phaseTime = 60;
				this.died = me.getDied();
				me.m_7910_(0.06F);
				cancelEverythingAndStrafe();
				return false;
			}
			// A shield count change, checked only outside strafes, cancels everything and ends the
			// tick.
			if (!strafing) {
				previousShieldCount = shieldCount;
				this.shieldCount = me.getShields();
				if (this.shieldCount != previousShieldCount) {
					me.m_7910_(0.06F);
					cancelEverythingAndStrafe();
					return true;
				}
			} else
				tickStrafe();

			if (phaseTime > 0)
				phaseTime--;
			return false;
		}

		private double getFollowDistance() {
			return me.m_21133_(Attributes.f_22277_);
		}
	}

	/**
	 * Runs the chained beam in the final phase, taking MOVE and LOOK from BattleGoal until the
	 * beam stops; once it stops, the beam either fires or is cut.
	 */
	static class FinalAttackGoal extends Goal {
		private final GreaterCelestizen celestial;

		public FinalAttackGoal(GreaterCelestizen celestial) {
			this.celestial = celestial;
			this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
		}

		@Override
		public boolean m_8036_() {
			if (!celestial.phase3 || celestial.beamAttack == null || celestial.m_5448_() == null)
				return false;
			// The blades must be fully closed (-1), so the beam never starts during a saw or
			// fireball wind-up.
			if (celestial.f_19804_.m_135370_(DATA_TIME_BLADES) != -1)
				return false;
			if (celestial.beamAttack.isOnCooldown())
				return false;
			return celestial.beamAttack.canUse(celestial.m_5448_());
		}

		@Override
		public boolean m_8045_() {
			return celestial.beamAttack.isActive();
		}

		@Override
		public void m_8056_() {
			celestial.beamAttack(celestial.m_5448_());
		}

		@Override
		public void m_8041_() {
			if (celestial.beamAttack.wasSuccessful())
				celestial.beamFireEvent(null);
			else
				celestial.beamCutEvent();
			celestial.m_7910_(FLYING_SPEED);
		}

		@Override
		public boolean m_183429_() {
			return true;
		}

		/**
		 * Cannot be interrupted, so a higher-priority goal cannot cut the beam short.
		 */
		@Override
		public boolean m_6767_() {
			return false;
		}

		@Override
		public void m_8037_() {
			ChainBeamAttack beam = celestial.beamAttack;
			LivingEntity target = beam.getTarget();
			if (target == null)
				return;
			celestial.f_21365_.m_24960_(target, 120, 120);
			// With a meteor the beam anchors to it first; later ticks keep this mob within
			// sqrt(128) ≈ 11.3 blocks of a point 2 above the meteor.
			celestial.getMeteorPos().ifPresentOrElse(pos -> {
				if (beam.getMeteorPos() == null)
					beam.linkToMeteor(pos);
				else {
					Vec3 meteor = Vec3.m_82512_(pos).m_82520_(0, 2, 0);
					if (celestial.m_20238_(meteor) > 128)
						celestial.m_21566_().m_6849_(meteor.f_82479_, meteor.f_82480_, meteor.f_82481_, 2.4F);
					// One tick in five adds a little upward input.
					if (celestial.f_19796_.m_188501_() < 0.2F)
						celestial.m_21567_(0.3F);
				}
			}, () -> {
				if (beam.getMeteorPos() != null)
					beam.linkToMeteor(null);
				else {
					Vec3 targetCenter = target.m_20182_();
					// Without a meteor, this mob heads for a point 8 blocks from the target on
					// this mob's side.
					Vec3 targetPos = targetCenter.m_82549_(targetCenter.m_82505_(celestial.m_20182_()).m_82541_().m_82490_(8));
					celestial.m_21566_().m_6849_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, 2.4F);
				}
			});
		}
	}

	/**
	 * The main beam target comes first, then the extras.
	 */
	public List<LivingEntity> potentialBeamTargets() {
		List<LivingEntity> potential = Lists.newArrayList();
		if (beamAttack != null && beamAttack.getTarget() != null)
			potential.add(beamAttack.getTarget());
		potential.addAll(extraBeamTargets);
		return potential;
	}

	/**
	 * The target plus every meteor attacker while guarding, so the same entity may appear twice.
	 */
	public List<LivingEntity> potentialBladeTargets() {
		List<LivingEntity> potential = Lists.newArrayList();
		if (m_5448_() != null)
			potential.add(m_5448_());
		if (guardingMeteor)
			potential.addAll(getMeteor().getAllAttackers());
		return potential;
	}

	/**
	 * Only damage tagged as projectile damage is handled; the call then passes through the Entity
	 * overload to the owner-aware one.
	 */
	public boolean onBlockProjectile(DamageSource damageSource, float damage) {
		if (!damageSource.m_269533_(DamageTypeTags.f_268524_))
			return false;
		Entity projectile = damageSource.m_7640_();
		return onBlockProjectile(projectile, damage);
	}

	public boolean onBlockProjectile(Entity projectile, float damage) {
		return projectile instanceof Projectile actual && onBlockProjectile(actual, actual.m_19749_(), damage);
	}

	public AbstractArrow onBlockProjectile(Projectile projectile, float damage) {
		// Fishing hooks are bounced back at 1.3 times speed and count as nothing else.
		if (projectile instanceof FishingHook) {
			if (!m_20067_())
				m_5496_(getShieldBlockSound(), 1F, 1F);
			projectile.f_19812_ = true;
			projectile.m_20256_(projectile.m_20184_().m_82548_().m_82490_(1.3F));
			return null;
		}
		// Player owners are recorded as last attacker only for arrows; other living owners are
		// always recorded.
		if (projectile.m_19749_() != null && projectile.m_19749_() instanceof LivingEntity living) {
			if (living instanceof Player player) {
				if (projectile instanceof AbstractArrow)
					this.m_6598_(player);
			} else
				this.m_6703_(living);
		}
		// Arrows that pass this check are returned unreflected so the caller can charge them to
		// the shield pool.
		if (projectile instanceof AbstractArrow arrow && arrow.m_36792_())
			return arrow;
		if (!m_20067_())
			m_5496_(getShieldBlockSound(), 1F, 1F);
		projectile.f_19812_ = true;
		// Everything else is reversed at 1.3 times speed and marked so the new motion is sent.
		projectile.m_20256_(projectile.m_20184_().m_82548_().m_82490_(1.3F));
		if (projectile instanceof AbstractHurtingProjectile hurting) {
			// On the server, powered projectiles also have their acceleration reversed, and
			// trackers get the shove packet.
			if (!hurting.m_9236_().f_46443_) {
				hurting.f_36813_ *= -1;
				hurting.f_36814_ *= -1;
				hurting.f_36815_ *= -1;
				HITCMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY.with(() -> hurting), new ShoveProjectilePacket(hurting));
			}
			if (projectile instanceof AbstractMagicProjectile fireball)
				fireball.onBlock(this, null, false);
			else if (projectile.m_6095_().m_204039_(HITCTags.OWNER_CHANGE_PROJECTILE))
				projectile.m_5602_(this);
		}
		// Tagged projectiles take this mob as their owner.
		if (projectile.m_6095_().m_204039_(HITCTags.OWNER_CHANGE_PROJECTILE))
			projectile.m_5602_(this);
		return null;
	}

	public boolean onBlockProjectile(Projectile projectile, @Nullable Entity cause, float damage) {
		AbstractArrow arrow = onBlockProjectile(projectile, damage);
		// A reflected projectile reports true.
		if (arrow == null)
			return true;
		arrow.m_36762_(false);
		LivingEntity owner = null;
		if (cause instanceof LivingEntity alive) {
			owner = alive;
		}
		// A hit at least as large as the pool empties it; otherwise half is taken, so a pool of 25
		// hit for 10 drops to 20.
		if (shieldHP <= damage)
			shieldHP = 0;
		else
			shieldHP -= damage * 0.5F;
		// Then runs the usual block, which breaks a shield if the pool is now 0.
		shieldBlock(owner, false);
		return false;
	}

	@OnlyIn(Dist.CLIENT)
	public void setSawing(boolean value) {
		sawing = value;
	}

	@OnlyIn(Dist.CLIENT)
	public boolean isSawing() {
		return sawing;
	}

	@OnlyIn(Dist.CLIENT)
	public boolean hasVisibleShields() {
		return getShields() > 0;
	}

	@OnlyIn(Dist.CLIENT)
	public void setVisibleShields(boolean value) {
		this.hasVisibleShields = value;
	}

	@Override
	protected ChainBeamAttack createBeam(LivingEntity target) {
		ChainBeamAttack beam = new ChainBeamAttack(this.m_9236_(), this, target);
		beam.onCut(this::beamCutEvent);
		// Only a fire at the main target triggers the event and the shove.
		beam.onFire(firedTarget -> {
			if (firedTarget != beam.getTarget())
				return;
			beamFireEvent(null);
			Vec3 shoveFrom = getMeteorPos().map(Vec3::m_82512_).orElseGet(beamAttack.getTarget()::m_20182_);
			// Pushes this mob 2 units away from the meteor centre, or from the target when there
			// is no meteor.
			Vec3 shove = shoveFrom.m_82505_(m_20182_()).m_82541_().m_82490_(2);
			m_5997_(shove.f_82479_, shove.f_82480_, shove.f_82481_);
		});
		// On clients the new beam anchors to the synced meteor position straight away.
		if (m_9236_().f_46443_)
			beam.linkToMeteor(clientsideMeteorPos);
		return beam;
	}
}
