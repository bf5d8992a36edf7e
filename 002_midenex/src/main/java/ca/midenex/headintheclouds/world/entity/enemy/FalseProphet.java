/*
 * A creeper-like enemy that can fall asleep, wake up, and line up behind others of its kind in a
 * chain that follows one target. The synced sleep flag says which way the wake counter moves; the
 * counter runs from 0 to WAKE_UP_TICKS, and movement, body turning, ambient sounds and swelling
 * all wait for it to reach the top. Damage wakes a sleeper, or primes an awake prophet for 1500
 * ticks, which doubles its speed and lets its swell goal ignite. A prophet that targets a
 * non-prophet heads a chain; ChainTargetGoal makes others target an awake chained prophet, and
 * each AI tick copies the head and tail along the chain and unchains when the head is no longer
 * valid.
 */
package ca.midenex.headintheclouds.world.entity.enemy;

import ca.midenex.headintheclouds.capabilities.entity.IDrifter;
import ca.midenex.headintheclouds.init.HITCAdvancements;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.world.entity.ai.control.StratosMoveControl;
import ca.midenex.headintheclouds.world.entity.ai.navigation.StratosGroundPathNavigation;
import ca.midenex.headintheclouds.world.level.attack.BlindnessExplosion;
import ca.midenex.util.T;

import com.google.common.collect.Lists;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SwellGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FalseProphet extends Creeper {
	
	/**
	 * Synced sleep flag, written by wakeUp, spawn setup, loading, onAddedToWorld and
	 * GoToSleepGoal. The wake counter trails it, so a prophet can be flagged awake while still not
	 * fully awake.
	 */
	protected static final EntityDataAccessor<Boolean> FLAG_IS_ASLEEP = SynchedEntityData.m_135353_(FalseProphet.class, EntityDataSerializers.f_135035_);
	/**
	 * Full length of the wake and sleep transition; wakeTime stays between 0 (fully asleep) and
	 * this value.
	 */
	public static final int WAKE_UP_TICKS = 40;
	/**
	 * Starting value of the sticky hit countdown and the divisor for its 0..1 progress.
	 */
	public static final int STICKY_HIT_TICKS = 16;
	
	/**
	 * Starts at the maximum, so a prophet that was not put to sleep is awake at once.
	 */
	private int wakeTime = WAKE_UP_TICKS;
	/**
	 * Countdown in server AI ticks. While above zero, speed doubles, the explosion can fire, the
	 * swell goal can start and GoToSleepGoal cannot.
	 */
	private int primedTime;
	/**
	 * Set to STICKY_HIT_TICKS by entity event 64, then counted down each tick until it stops at
	 * -1.
	 */
	private int stickyHitTime;
	/**
	 * 1 for a chain head, the predecessor's depth plus one for a follower, 0 once unchained.
	 */
	private int chainDepth;
	/**
	 * Mirrors the swell goal's feint flag so that the speed method can read it.
	 */
	private boolean isFeinting;
	/**
	 * Set at spawn or from the save tag, and cleared only by GoToSleepGoal once the prophet is
	 * fully asleep on the ground. While set, the wake counter keeps falling even after wakeUp.
	 */
	private boolean wasSetToSleep;
	@Nullable
	private FalseProphet chainHead = null;
	@Nullable
	private FalseProphet chainTail = null;
	
	public FalseProphet(EntityType<? extends FalseProphet> type, Level level) {
		super(type, level);
		// Swaps in the move control below, which does nothing until the prophet is fully awake.
		this.f_21342_ = new FalseProphetMoveControl();
	}
	
	@Override
	protected PathNavigation m_6037_(Level level) {
		return new StratosGroundPathNavigation(this, level);
	}
	
	@Override
	protected void m_8099_() {
		// Registered at priority 0 with the MOVE and LOOK flags, so it outranks every movement
		// goal. The swell goal at 2 claims no flags and runs alongside others.
		this.f_21345_.m_25352_(0, new GoToSleepGoal());
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21345_.m_25352_(2, new FalseProphetSwellGoal(this));
		this.f_21345_.m_25352_(3, new AvoidEntityGoal<>(this, Ocelot.class, 6.0F, 1.0D, 1.2D));
		this.f_21345_.m_25352_(3, new AvoidEntityGoal<>(this, Cat.class, 6.0F, 1.0D, 1.2D));
		this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0D, false));
		this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
		this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		// Chain following comes last, so a player target or a revenge target takes precedence over
		// joining a chain.
		this.f_21346_.m_25352_(3, new ChainTargetGoal(this, true));
	}
	
	@Override
	public void m_6710_(@Nullable LivingEntity target) {
		super.m_6710_(target);
		// Any real target makes this prophet a one-member chain. A null or prophet target leaves
		// the chain fields for unChain and ChainTargetGoal to handle.
		if (target != null && !(target instanceof FalseProphet)) {
			this.chainHead = this;
			this.chainTail = this;
			this.chainDepth = 1;
		}
	}
	
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(FLAG_IS_ASLEEP, false);
	}
	
	@Override
	public void m_7822_(byte flag) {
		super.m_7822_(flag);
		// Event 64 is broadcast by the knockback override when this prophet is on the ground.
		if (flag == 64) {
			this.stickyHitTime = STICKY_HIT_TICKS;
		}
	}
	
	@Override
	public void m_7380_(CompoundTag saveTag) {
		// Only the sleep flag and primedTime are saved; wasSetToSleep is rebuilt from IsAsleep on
		// load.
		super.m_7380_(saveTag);
		saveTag.m_128379_("IsAsleep", this.isAsleep());
		saveTag.m_128405_("PrimedTime", this.primedTime);
	}
	
	@Override
	public void m_7378_(CompoundTag saveTag) {
		super.m_7378_(saveTag);
		// Negative stored values clamp to zero.
		this.primedTime = Math.max(T.i(saveTag, "PrimedTime", primedTime), 0);
		if (saveTag.m_128425_("IsAsleep", Tag.TAG_BYTE)) {
			this.wasSetToSleep = saveTag.m_128471_("IsAsleep");
			// A saved sleeper loads already fully asleep (wakeTime 0) instead of replaying the
			// transition.
			this.wakeTime = wasSetToSleep ? 0 : WAKE_UP_TICKS;
			this.f_19804_.m_135381_(FLAG_IS_ASLEEP, this.wasSetToSleep);
		}
	}
	
	@Override
	protected MovementEmission m_142319_() {
		return this.isFullyAsleep() ? Entity.MovementEmission.NONE : Entity.MovementEmission.ALL;
	}
	
	@Override
	protected SoundEvent m_7975_(DamageSource source) {
		return HITCSounds.ENTITY_FALSE_PROPHET_HURT.get();
	}
	
	@Override
	protected SoundEvent m_5592_() {
		return HITCSounds.ENTITY_FALSE_PROPHET_DEATH.get();
	}
	
	@Override
	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		// Replaces one built-in sound with the prophet's primed sound and passes every other sound
		// through unchanged.
		super.m_5496_(sound == SoundEvents.f_11837_ ? HITCSounds.ENTITY_FALSE_PROPHET_PRIMED.get() : sound, volume, pitch);
	}
	
	public static AttributeSupplier.Builder createAttributes() {
		return Creeper.m_32318_().m_22268_(Attributes.f_22276_, 18);
	}
	
	@Override
	protected BodyRotationControl m_7560_() {
		return new BodyControl(this);
	}
	
	//No ambient sounds until fully awake
	@Override
	public void m_8032_() {
		if (!this.isAwake()) return;
		super.m_8032_();
	}
	
	@Override
	public boolean m_7998_(Entity vehicle, boolean force) {
		if (!this.m_9236_().f_46443_ && this.isAsleep()) {
			this.wakeUp();
		}
		return super.m_7998_(vehicle, force);
	}
	
	//On the ground, knockback is replaced by the sticky hit event
	@Override
	public void m_147240_(double strength, double x, double z) {
		// Only airborne prophets are pushed; on the ground the hit triggers the sticky hit
		// countdown instead.
		if (!this.m_20096_()) {
			super.m_147240_(strength, x, z);
		} else {
			m_9236_().m_7605_(this, (byte) 64);
		}
	}
	
	@Override
	public boolean m_6094_() {
		// Returns false until fully awake, otherwise it defers to the parent.
		return this.isAwake() && super.m_6094_();
	}
	
	@Override
	protected void m_7324_(Entity entity) {
		super.m_7324_(entity);
		// Touching a living entity it can attack wakes it. That always happens while it is still
		// dozing off, but once fully asleep each contact check has a 3-in-10 chance (draws 0, 1 or
		// 2 of 10).
		if (!this.m_9236_().f_46443_ && this.isAsleep() && (!this.isFullyAsleep() || this.f_19796_.m_188503_(10) < 3) && entity instanceof LivingEntity livingEnt && this.m_6779_(livingEnt)) {
			this.wakeUp();
		}
	}
	
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		boolean result = super.m_6469_(source, amount);
		// Only successful hits on the server count. A hit during the wake transition neither wakes
		// nor primes, and a hit while already primed does not refresh the timer.
		if (result && !this.m_9236_().f_46443_) {
			if (this.isAsleep()) {
				wakeUp();
			} else if (this.isAwake() && this.primedTime <= 0) {
				this.primedTime = 1500;
			}
		}
		return result;
	}
	
	public void m_32315_() {
		// Runs on the server only when primed or when the parent's flag at m_32311_ is set. The
		// radius doubles when m_7090_ is true.
		if (!this.m_9236_().f_46443_ && (this.primedTime > 0 || this.m_32311_())) {
			float radiusMultiplier = this.m_7090_() ? 2F : 1F;
			this.f_20890_ = true;
			BlindnessExplosion.explode((ServerLevel) this.m_9236_(), this.m_20182_(), this, ((float) this.f_32272_) * radiusMultiplier, 12F);
			// The prophet is removed before the cloud spawns; the cloud still takes the current
			// position.
			this.m_146870_();
			this.m_32316_();
		}
	}
	
	public void m_32316_() {
		// The cloud carries a copy of the prophet's active effects plus one 100-tick effect.
		List<MobEffectInstance> effects = Lists.newArrayList(this.m_21220_());
		effects.add(new MobEffectInstance(MobEffects.f_19610_, 100));
		AreaEffectCloud aOECloud = new AreaEffectCloud(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
		aOECloud.m_19712_(2.5F);
		aOECloud.m_19732_(-0.5F);
		aOECloud.m_19740_(0);
		aOECloud.m_19734_(aOECloud.m_19748_() / 2);
		// The per-tick change is minus the cloud's size divided by its halved duration, so the
		// cloud shrinks to zero just as it expires.
		aOECloud.m_19738_(-aOECloud.m_19743_() / (float)aOECloud.m_19748_());
		effects.forEach(aOECloud::m_19716_);
		this.m_9236_().m_7967_(aOECloud);
	}
	
	@Override
	protected void m_8024_() {
		// A prophet targeting another prophet is a follower. It copies that prophet's head, and
		// the head's tail, each tick, so changes spread one link per tick.
		if (this.m_5448_() instanceof FalseProphet falseBuddy) {
			if (this.chainHead != falseBuddy.chainHead) this.chainHead = falseBuddy.chainHead;
			if (this.chainHead == null) {
				this.chainTail = null;
			} else if (this.chainTail != this.chainHead.chainTail) this.chainTail = this.chainHead.chainTail;
			//Un-chain if chain head isn't valid
			if (this.chainHead == null || this.chainHead == this || this.chainHead.m_21224_() || this.chainHead.m_5448_() == null || (this.chainHead.m_5448_() instanceof FalseProphet)) {
				this.unChain();
			} else {
				this.m_7910_(this.chainHead.m_6113_());
				// Depth is recomputed from the predecessor. With a head at depth 1, the tenth
				// prophet in line reaches depth 10 and, if it is the tail, grants the head's
				// target player the "followed" criterion.
				this.chainDepth = falseBuddy.chainDepth + 1;
				if (this.chainTail == this && this.chainDepth >= 10) {
					if (this.chainHead.m_5448_() instanceof ServerPlayer player) {
						player.m_8960_().m_135988_(this.m_9236_().m_7654_().m_129889_().m_136041_(HITCAdvancements.LOCATION_PROCESSION_OF_FOOLS), "followed");
					}
				}
			}
		} else if (this.m_5448_() != null && this.m_6779_(this.m_5448_())) {
			// Having its own attackable target makes it a head; the tail is left as set by the
			// target override.
			this.chainHead = this;
			this.chainDepth = 1;
		} else if (this.chainHead != null) {
			this.unChain();
		}
		
		super.m_8024_();
		// A fully asleep prophet that is airborne once it has existed for at least 10 ticks wakes
		// up.
		if (!this.m_20096_() && this.f_19797_ >= 10 && this.isFullyAsleep()) this.wakeUp();
		if (this.primedTime > 0) this.primedTime--;
		
	}
	
	protected void unChain() {
		this.chainHead = null;
		this.chainTail = null;
		// Runs after the fields are cleared; a null target does not touch the chain fields in the
		// override.
		this.m_6710_(null);
		this.chainDepth = 0;
	}
	
	@Override
	public void m_8107_() {
		super.m_8107_();
		
		float drifting = this.getCapability(HITCCapabilities.ENTITY_DATA).map(IDrifter::getDrifting).orElse(0F);
		
		//Wake / sleep tick
		if (this.isAsleep() || this.wasSetToSleep) {
			if (this.wakeTime > 0) {
				this.wakeTime--;
			}
			// When wakeTime reaches 34, six ticks into falling asleep, the server gives an upward
			// push of 0.3, unless drifting is at least 0.9.
			if (this.wakeTime == 34 && !this.m_9236_().f_46443_ && drifting < 0.9F) {
				this.m_5997_(0.0D, 0.3F, 0.0F);
			}
		} else {
			if (wakeTime < WAKE_UP_TICKS) {
				wakeTime++;
			}
			// Twenty-five ticks into waking, the server gives the same upward push.
			if (wakeTime == 25 && !this.m_9236_().f_46443_) {
				this.m_5997_(0.0D, 0.3F, 0.0F);
			}
		}
		
		// The check before decrementing makes the counter stop at -1, which getStickyHitTime
		// treats as idle.
		if (this.stickyHitTime >= 0) {
			this.stickyHitTime--;
		}
		
		if (drifting > 0.9F) {
			this.f_20901_ = -1F;
		} else this.f_20901_ = 0F;
	}
	
	@Override
	public void m_6667_(DamageSource source) {
		super.m_6667_(source);
		// When the tail dies, the prophet it followed becomes the new tail, written through the
		// head so the rest of the chain picks it up.
		if (this == this.chainTail) {
			if (this.m_5448_() instanceof FalseProphet fp && fp.chainHead != null) {
				fp.chainHead.chainTail = fp.chainTail = fp;
			}
		}
	}
	
	@Override
	public float m_6113_() {
		//Moves twice as fast while primed or feinting
		return this.primedTime <= 0 && !this.isFeinting ? super.m_6113_() : 2F * super.m_6113_();
	}
	
	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// Spawn data 1 tells clients that this prophet starts asleep.
		return new ClientboundAddEntityPacket(this, this.wasSetToSleep ? 1 : 0);
	}
	
	@Override
	public void m_141965_(ClientboundAddEntityPacket packet) {
		super.m_141965_(packet);
		if (packet.m_131509_() == 1) {
			this.f_20883_ = 0F;
			this.f_20884_ = 0F;
			// Clients start fully asleep instead of replaying the transition down from
			// WAKE_UP_TICKS.
			this.wakeTime = 0;
		}
	}
	
	
	public void wakeUp() {
		// Only clears the flag; the counter then climbs in the per-tick step while wasSetToSleep
		// is false.
		this.f_19804_.m_135381_(FLAG_IS_ASLEEP, false);
	}
	
	public boolean isAsleep() {
		return this.f_19804_.<Boolean>m_135370_(FLAG_IS_ASLEEP);
	}
	
	public boolean isAwake() {
		return this.wakeTime >= WAKE_UP_TICKS;
	}
	
	public boolean isFullyAsleep() {
		return this.wakeTime <= 0;
	}
	
	public float getWakeTime(float tickAmount) {
		// Returns the counter as a 0..1 fraction between this tick's value and the next. For
		// example, asleep at wakeTime 20 with tickAmount 0.5 gives 19.5 / 40 = 0.4875.
		if (this.isAsleep()) {
			if (this.wakeTime <= 0) {
				return 0F;
			}
			return Mth.m_14036_(Mth.m_14179_(tickAmount, (float)this.wakeTime, (float)(this.wakeTime - 1)) / (float)WAKE_UP_TICKS, 0F, 1F);
		} else {
			if (this.wakeTime >= WAKE_UP_TICKS) {
				return 1F;
			}
			return Mth.m_14036_(Mth.m_14179_(tickAmount, (float)this.wakeTime, (float)(this.wakeTime + 1)) / (float)WAKE_UP_TICKS, 0F, 1F);
		}
	}
	
	public float getStickyHitTime(float tickAmount) {
		// -1 means idle, so the result is 0; otherwise the counter blends toward the next tick and
		// is divided by STICKY_HIT_TICKS.
		if (this.stickyHitTime == -1) {
			return 0F;
		}
		return Mth.m_14036_(Mth.m_14179_(tickAmount, (float)this.stickyHitTime, (float)(this.stickyHitTime - 1)) / (float)STICKY_HIT_TICKS, 0F, 1F);
	}
	
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance diff, MobSpawnType reason, @Nullable SpawnGroupData groupData, @Nullable CompoundTag dataTag) {
		// Always asleep on EASY. Otherwise the random float in [0,1) times 5 must reach the
		// difficulty value minus 1; at a value of 3, that is any draw of 0.4 or more, a 60%
		// chance.
		if (level.m_46791_() == Difficulty.EASY || this.f_19796_.m_188501_() * 5F >= diff.m_19056_() - 1F) {
			this.wasSetToSleep = true;
			this.wakeTime = 0;
			this.m_6853_(true);
			this.f_19804_.m_135381_(FLAG_IS_ASLEEP, true);
		}
		return super.m_6518_(level, diff, reason, groupData, dataTag);
	}
	
	@Override
	public void onAddedToWorld() {
		super.onAddedToWorld();
		// Re-applies the sleep flag when wasSetToSleep is set, so a sleeper enters the world
		// flagged asleep.
		if (this.wasSetToSleep) this.f_19804_.m_135381_(FLAG_IS_ASLEEP, true);
	}
	
	//Both block spaces it occupies must be air
	@Override
	public boolean m_6914_(LevelReader level) {
		// Checks the block at the prophet's position and the one above it.
		return level.m_45556_(new AABB(this.m_20183_(), this.m_20183_().m_7494_())).allMatch(BlockBehaviour.BlockStateBase::m_60795_);
	}
	
	//Body rotation control that prevents body rotation unless fully awake
	static class BodyControl extends BodyRotationControl {
		
		private final FalseProphet me;
		
		public BodyControl(FalseProphet entity) {
			super(entity);
			this.me = entity;
		}
		
		@Override
		public void m_8121_() {
			// Skips the parent's body turning until the prophet is fully awake.
			if (me.isAwake()) super.m_8121_();
		}
	}
	
	//Move control that prevents movement unless fully awake
	public class FalseProphetMoveControl extends StratosMoveControl {
		public FalseProphetMoveControl() {
			super(FalseProphet.this);
		}
		
		@Override
		public void m_8126_() {
			if (FalseProphet.this.isAwake()) super.m_8126_();
		}
	}
	
	//Swell goal that ignites only while primed or feinting
	public static class FalseProphetSwellGoal extends SwellGoal {
		
		private final FalseProphet falseProphet;
		private boolean feinting = false;
		
		public FalseProphetSwellGoal(FalseProphet me) {
			super(me);
			this.falseProphet = me;
			// No flags, so swelling never blocks movement or look goals.
			this.m_7021_(EnumSet.noneOf(Flag.class));
		}
		
		@Override
		public boolean m_8036_() {
			if (!falseProphet.isAwake()) return false;
			// An ongoing feint keeps the goal active. Following a chain member never swells, and a
			// one-in-150 draw starts a feint even when the prophet is not primed.
			if (feinting) return true; else if (falseProphet.m_5448_() instanceof FalseProphet) {
				return false;
			} else if (!super.m_8036_()) {
				return false;
			}
			if (falseProphet.f_19796_.m_188503_(150) == 0) {
				feinting = true;
				falseProphet.isFeinting = true;
				return true;
			} else {
				return falseProphet.primedTime > 0;
			}
		}
		
		@Override
		public void m_8056_() {
			// Does not call the parent start; it only stores the target and stops navigation when
			// m_32311_ is set.
			this.f_25917_ = this.falseProphet.m_5448_();
			if (this.falseProphet.m_32311_()) {
				this.falseProphet.m_21573_().m_26573_();
			}
		}
		
		@Override
		public void m_8041_() {
			super.m_8041_();
			if (!falseProphet.m_32311_()) {
				// Resets the parent's swell value to -1 unless m_32311_ is set.
				falseProphet.m_32283_(-1);
			}
		}
		
		@Override
		public void m_8037_() {
			super.m_8037_();
			// When not primed and m_32311_ is clear, a feint ends once the direction is no longer
			// 1 or the value read at 1F has reached 1. The value is set back to -1, so the prophet
			// deflates instead of exploding.
			if (falseProphet.primedTime <= 0 && !falseProphet.m_32311_()) {
				if (falseProphet.m_32310_() != 1 || falseProphet.m_32320_(1F) >= 1F) {
					feinting = false;
					falseProphet.isFeinting = false;
					falseProphet.m_32283_(-1);
				}
			}
		}
	}
	
	/**
	 * Chain update is realized through this goal
	 */
	public static class ChainTargetGoal extends NearestAttackableTargetGoal<FalseProphet> {
		
		private final FalseProphet me;
		
		public ChainTargetGoal(FalseProphet me, boolean inherit) {
			// Only awake prophets that already belong to a chain can be joined.
			super(me, FalseProphet.class, inherit, (l) -> l instanceof FalseProphet other && other.chainHead != null && other.isAwake());
			this.me = me;
		}
		
		@Override
		public void m_8056_() {
			super.m_8056_();
			FalseProphet target = (FalseProphet) this.f_26050_;
			// The predicate guarantees the target has a head. The joiner becomes the tail, written
			// through the head so the chain sees it.
			me.chainHead = target.chainHead;
			me.chainTail = target.chainHead.chainTail = me;
			me.chainDepth = target.chainDepth + 1;
			if (me.chainDepth >= 10 && me.chainHead.m_5448_() instanceof ServerPlayer player) {
				player.m_8960_().m_135988_(player.m_9236_().m_7654_().m_129889_().m_136041_(HITCAdvancements.LOCATION_PROCESSION_OF_FOOLS), "followed");
			}
			// Followers move at the head's speed, which doubles while the head is primed or
			// feinting.
			me.m_7910_(me.chainHead.m_6113_());
		}
		
		@Override
		public void m_8041_() {
			// If the tail stops following a prophet that is still alive, that prophet becomes the
			// tail again.
			if (me.chainTail == me && this.f_26050_ != null && this.f_26050_.m_6084_() && this.f_26050_ instanceof FalseProphet fp) {
				if (fp.chainHead != null) {
					fp.chainHead.chainTail = fp.chainTail = fp;
				}
			}
			super.m_8041_();
		}
	}
	
	public class GoToSleepGoal extends Goal {
		
		boolean goingToSleep = false;
		
		public GoToSleepGoal() {
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}
		
		@Override
		public boolean m_8036_() {
			// Never while primed. A spawned sleeper always qualifies; otherwise an untargeted
			// prophet that is not fully asleep has a one-in-300 chance per check.
			if (primedTime > 0)
				return false;
			if (wasSetToSleep) {
				return true;
			} else if (!isFullyAsleep() && m_5448_() == null && f_19796_.m_188503_(300) == 0) {
				return true;
			} else return false;
		}
		
		@Override
		public boolean m_8045_() {
			// Continues while fully asleep, or while on the way to sleep with no target.
			return isFullyAsleep() || (goingToSleep && FalseProphet.this.m_5448_() == null);
		}
		
		@Override
		public void m_8056_() {
			goingToSleep = true;
		}
		
		@Override
		public void m_8041_() {
			goingToSleep = false;
		}
		
		@Override
		public void m_8037_() {
			if (isFullyAsleep()) {
				if (m_20096_()) {
					// Clears wasSetToSleep only when the prophet is on the ground, so that after
					// wakeUp the counter can rise.
					wasSetToSleep = false;
				}
				goingToSleep = false;
				return;
			}
			BlockPos pos = m_20183_();
			AABB bounds = new AABB(pos, pos.m_7494_());
			// Needs both block spaces to be air and no other entity in them; otherwise the goal
			// gives up.
			if (m_9236_().m_45556_(bounds).allMatch(BlockBehaviour.BlockStateBase::m_60795_) && m_9236_().m_45933_(FalseProphet.this, bounds).isEmpty()) {
				Vec3 target = Vec3.m_82539_(pos);
				f_21342_.m_6849_(target.f_82479_, target.f_82480_, target.f_82481_, 0.5D);
				// Compares squared horizontal distance, so it settles within about 0.17 blocks of
				// the block center.
				if (m_20182_().m_82542_(1.0, 0.0, 1.0).m_82557_(target.m_82542_(1.0, 0.0, 1.0)) < 0.03F) {
					f_19804_.m_135381_(FLAG_IS_ASLEEP, true);
					f_20900_ = f_20902_ = 0F;
					m_20256_(m_20184_().m_82542_(0.8F, 1.0, 0.8F));
					m_5618_(0F);
					// Snaps a rotation to the nearest multiple of 90; for example, 130 gives
					// round(1.44) × 90 = 90.
					m_5616_(Math.round(f_20883_ / 90F) * 90);
				} else f_19804_.m_135381_(FLAG_IS_ASLEEP, false);
			} else goingToSleep = false;
		}
	}
	
}
