/*
 * Runs a flying boss mob that guards a meteor and fights in stages: a normal fight, a shield stage
 * and a final beam stage. Server code writes its state into synced entity data: blade animation,
 * shield count and shield HP, the died flag, beam countdown, chained beam target ids and meteor
 * position. m_7350_ turns those changes into client sounds, spark particles and blade
 * interpolation. When m_6667_ first sets the died flag it starts a 60-tick count that m_8107_ uses
 * to equip four shields. Breaking the last shield in shieldBlock calls phase3, and from then on
 * FinalAttackGoal takes priority over BattleGoal to charge an 80-tick beam and chain zaps along
 * meteor attackers.
 */
package ca.midenex.headintheclouds.world.entity;

import ca.midenex.headintheclouds.client.particle.ColorSparkOptions;
import ca.midenex.headintheclouds.client.sound.CelestialBeamSoundInstance;
import ca.midenex.headintheclouds.client.sound.DopplerSoundInstance;
import ca.midenex.headintheclouds.client.sound.GreaterCelestialSawDashSound;
import ca.midenex.headintheclouds.config.HITCClientConfig;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.server.level.HITCServerBossEvent;
import ca.midenex.headintheclouds.world.HITCBossEvent;
import ca.midenex.headintheclouds.world.meteors.IMeteorGuard;
import ca.midenex.headintheclouds.world.meteors.MeteorFall;
import ca.midenex.util.R;
import ca.midenex.util.T;

import com.google.common.collect.Lists;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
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
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Server-only fight state lives in plain fields, and anything clients must render goes through the
 * synced keys below. Both are read by the two nested goals through the shared instance.
 */
public class GreaterCelestizen extends AbstractCelestizen {

    /**
     * Blade animation value, clamped to -1..2 by setBladeAnimationScale. The ends -1 and 2 are
     * markers that make m_7350_ snap the client interpolation shut or fully open instead of
     * easing.
     */
    private static final EntityDataAccessor<Float> DATA_TIME_BLADES = SynchedEntityData.m_135353_(GreaterCelestizen.class,
            EntityDataSerializers.f_135029_);
    /**
     * HP of the current shield, kept within 0..25. m_8107_ regenerates it by 0.05 per call, so an
     * empty shield takes 500 calls to refill.
     */
    private static final EntityDataAccessor<Float> DATA_FLOAT_SHIELD_HP = SynchedEntityData.m_135353_(GreaterCelestizen.class,
            EntityDataSerializers.f_135029_);
    /**
     * Number of shields still up. The equip sequence in m_8107_ raises it from 1 to 4, and each
     * break in shieldBlock lowers it by one.
     */
    private static final EntityDataAccessor<Integer> DATA_COUNT_SHIELDS =
            SynchedEntityData.m_135353_(GreaterCelestizen.class, EntityDataSerializers.f_135028_);
    /**
     * Set by m_6667_ and by load when a shield or final stage is restored. BattleGoal watches it
     * for changes, and m_5592_ uses it to pick the sound.
     */
    private static final EntityDataAccessor<Boolean> DATA_FLAG_DIED = SynchedEntityData.m_135353_(GreaterCelestizen.class,
            EntityDataSerializers.f_135035_);
    /**
     * Beam countdown mirrored to clients. On change, m_7350_ copies it into beamTime so
     * getBeamAnimationScale works client side.
     */
    private static final EntityDataAccessor<Integer> DATA_TIME_BEAM = SynchedEntityData.m_135353_(GreaterCelestizen.class,
            EntityDataSerializers.f_135028_);
    /**
     * Holds one int array under "ExtraBeamTargets" with the entity ids of the beam chain, in the
     * order beamAttack linked them.
     */
    private static final EntityDataAccessor<CompoundTag> DATA_EXTRA_BEAM_TARGETS =
            SynchedEntityData.m_135353_(GreaterCelestizen.class, EntityDataSerializers.f_135042_);
    /**
     * Meteor position sent to clients. It is read into meteorPos only when the level flag f_46443_
     * is set.
     */
    private static final EntityDataAccessor<BlockPos> DATA_POS_METEOR =
            SynchedEntityData.m_135353_(GreaterCelestizen.class, EntityDataSerializers.f_135038_);
    /**
     * Boss bar. It starts with the plain colour and progress overlay, is hidden until
     * activateBossBar, and switches to gold with four notches during the shield stage.
     */
    private final HITCServerBossEvent bossInfo =
            new HITCServerBossEvent(this.m_5446_(), HITCBossEvent.BossBarColor.CELESTIZEN, HITCBossEvent.BossBarOverlay.PROGRESS);

    /**
     * Entity types in this tag within 4 blocks stop the passive hum, as canHum checks.
     */
    private static final TagKey<EntityType<?>> TAG_SHY = HITCTags.GREATER_CELESTIAL_SHY;

    /**
     * Current beam charge time.
     */
    private int beamTime;

    /**
     * Ticks left of the shield equip animation.
     */
    private int shieldAnimation;

    /**
     * Phase 3.
     */
    private boolean phase3 = false;

    /**
     * Beam chain after the main target. On the server beamAttack builds it; on clients m_7350_
     * rebuilds it from synced ids, dropping any that no longer resolve or fail m_6779_.
     * sparksAnimation empties it after drawing.
     */
    private List<LivingEntity> extraBeamTargets = Lists.newArrayList();

    /**
     * Previous and current blade values. getBladeAnimationScale interpolates between them using
     * the partial tick.
     */
    @OnlyIn(Dist.CLIENT) private float bladeAnimationScaleO;
    @OnlyIn(Dist.CLIENT) private float bladeAnimationScale;
    /**
     * Client copy of DATA_POS_METEOR. getMeteorPos prefers it when it is non-null on that side.
     */
    @OnlyIn(Dist.CLIENT) private BlockPos meteorPos;

    /**
     * Colour bounds for beam sparks as 0-255 RGB components. sparksAnimation flips a coin per
     * particle between the MIN/MAX range and the single ALT colour.
     */
    private static final Vector3f COLOR_SPARKS_MIN = new Vector3f(220.0F, 0.0F, 220.0F);
    private static final Vector3f COLOR_SPARKS_MAX = new Vector3f(255.0F, 120.0F, 255.0F);
    private static final Vector3f COLOR_SPARKS_ALT = new Vector3f(255.0F, 205.0F, 0.0F);

    /**
     * Shield break spark colour range, used by event 68 in m_7822_.
     */
    public static final Vector3f COLOR_SHIELD_SPARK_MIN = new Vector3f(255.0F, 180.0F, 0.0F);
    public static final Vector3f COLOR_SHIELD_SPARK_MAX = new Vector3f(255.0F, 255.0F, 4.0F);

    /**
     * Alternative shield spark range, used instead of the pair above when
     * HITCClientConfig.isFoolsDay() returns true.
     */
    public static final Vector3f COLOR_SHIELD_SPARK_MIN_FJ = new Vector3f(128.0F, 255.0F, 128.0F);
    public static final Vector3f COLOR_SHIELD_SPARK_MAX_FJ = new Vector3f(255.0F, 255.0F, 255.0F);

    public static final float MAX_PROJECTILE_CHARGE = 60.0F;
    public static final float MAX_STUN_CHARGE = 80.0F;

    /**
     * Ticks of attackTime spent charging before a saw dash starts (tickChargeSaw), then ticks the
     * dash itself lasts (tickSawDash).
     */
    public static final int SHRED_CHARGE_DURATION = 20;
    public static final int SHRED_DURATION = 40;


    /**
     * Passes 20 to the parent constructor and sets f_21364_ to 600. Neither value is read
     * elsewhere in this class.
     */
    public GreaterCelestizen(EntityType<? extends GreaterCelestizen> type, Level world) {
        super(type, world, 20);
        this.f_21364_ = 600;
    }

    /**
     * Registers movement and targeting goals. Lower priority numbers are preferred by the goal
     * selector, so FinalAttackGoal (3) wins over BattleGoal (4) when both can run, since both
     * claim MOVE and LOOK.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(4, new GreaterCelestizen.BattleGoal(this));
        this.f_21345_.m_25352_(3, new GreaterCelestizen.FinalAttackGoal(this));
        this.f_21345_.m_25352_(5, new MoveTowardsRestrictionGoal(this, 1.0));
        this.f_21345_.m_25352_(7, new RandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 48.0F, 1.0F));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, AbstractCelestizen.class, 18.0F, 0.1F));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5, new FloatGoal(this));
        // Keeps the mob within the given 6-block radius of its meteor at the same priority as
        // floating and restriction movement.
        this.f_21345_.m_25352_(5,  new IMeteorGuard.StayNearMeteorGoal<>(this, 6D));
        // Target goals: anger toward celestizen attackers first, then whoever is attacking the
        // guarded meteor.
        this.f_21346_.m_25352_(1, (new AbstractCelestizen.EnragedByTargetGoal(this, AbstractCelestizen.class)).m_26044_());
        this.f_21346_.m_25352_(2, new IMeteorGuard.NearestMeteorAttackerTargetGoal<>(this, false));

    }

    /**
     * Builds flying navigation with three boolean options set on it, so the mob paths through the
     * air instead of walking.
     */
    protected PathNavigation m_6037_(Level world) {
        FlyingPathNavigation flyingNav = new FlyingPathNavigation(this, world);
        flyingNav.m_26440_(false);
        flyingNav.m_7008_(true);
        flyingNav.m_26443_(true);
        return flyingNav;
    }

    /**
     * Base attributes. The 48 given to f_22277_ is what BattleGoal.getFollowDistance reads, giving
     * a 2304 squared-distance range for fireball volleys.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22281_, 7.0D)
                .m_22268_(Attributes.f_22280_, (double)0.6F)
                .m_22268_(Attributes.f_22279_, (double)0.1F)
                .m_22268_(Attributes.f_22277_, 48D)
                .m_22268_(Attributes.f_22276_, 200D)
                .m_22268_(Attributes.f_22278_, 0.6D);
    }

    /**
     * Default synced values: no shields yet, but a full 25-HP shield ready for when the equip
     * sequence adds one; blades marked closed at 0, and an empty tag for beam ids.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_TIME_BLADES, 0.0F);
        this.f_19804_.m_135372_(DATA_FLAG_DIED, false);
        this.f_19804_.m_135372_(DATA_COUNT_SHIELDS, 0);
        this.f_19804_.m_135372_(DATA_FLOAT_SHIELD_HP, 25.0F);
        this.f_19804_.m_135372_(DATA_TIME_BEAM, 0);
        this.f_19804_.m_135372_(DATA_POS_METEOR, BlockPos.f_121853_);
        this.f_19804_.m_135372_(DATA_EXTRA_BEAM_TARGETS, new CompoundTag());
    }

    /**
     * Reacts to each synced key change. The beam target is read before super so that the old and
     * new targets can be compared once super has applied the change.
     */
    public void m_7350_(EntityDataAccessor<?> data) {
        LivingEntity lastBeamTarget = getBeamTarget();
        super.m_7350_(data);
        if(DATA_TIME_BEAM.equals(data))
            this.beamTime = getClientsideBeamTime();
        // Beam target transitions on the side where f_46443_ is set, which the client-only sound
        // methods below require. Losing a target draws the spark chain; gaining one starts a
        // charge sound per chained target plus one start sound on the mob.
        if(DATA_ID_BEAM_TARGET.equals(data) && this.f_19853_.f_46443_) {
            LivingEntity beamTarget = getBeamTarget();
            if(lastBeamTarget != null && beamTarget == null) {
                sparksAnimation(lastBeamTarget);
            } else if(lastBeamTarget == null && beamTarget != null) {
                List<LivingEntity> targets = potentialBeamTargets();
                for(int i = 0; i < targets.size(); i++) {
                    LivingEntity target = targets.get(i);
                    if(target != null && m_6779_(target))
                        beamSound(target);
                }
                beamStartSound();
            }
        }
        if(DATA_EXTRA_BEAM_TARGETS.equals(data)) {
            // Resolves each id through the level. Ids whose entity is missing, not living or
            // failing m_6779_ are skipped, so the list can be shorter than the array.
            int[] ids = ((CompoundTag)this.f_19804_.m_135370_(DATA_EXTRA_BEAM_TARGETS)).m_128465_("ExtraBeamTargets");
            this.extraBeamTargets.clear();
            for(int i = 0; i < ids.length; i++) {
                int id = ids[i];
                if(this.f_19853_.m_6815_(id) instanceof LivingEntity target) {
                    if(m_6779_(target))
                        this.extraBeamTargets.add(target);
                }
            }
        }
        if(DATA_TIME_BLADES.equals(data) && this.f_19853_.f_46443_) {
            float newState = (Float)this.f_19804_.m_135370_(DATA_TIME_BLADES);
            // Sentinels snap both values so there is no blend: -1 closes the blades and 2 opens
            // them fully. Any other value shifts current into previous. For example, 0.25 then 0.5
            // gives previous 0.25 and current 0.5, so a partial tick of 0.5 renders 0.375.
            if(newState == -1.0F) {
                this.bladeAnimationScale = 0.0F;
                this.bladeAnimationScaleO = 0.0F;
            } else if(newState == 2.0F) {
                this.bladeAnimationScale = 1.0F;
                this.bladeAnimationScaleO = 1.0F;
            } else {
                this.bladeAnimationScaleO = this.bladeAnimationScale;
                this.bladeAnimationScale = newState;
            }
        }
        if(DATA_POS_METEOR.equals(data) && this.f_19853_.f_46443_)
            this.meteorPos = (BlockPos)this.f_19804_.m_135370_(DATA_POS_METEOR);
    }

    /**
     * Only ever turns rendering on. Nothing in this class hides the bar again.
     */
    public void activateBossBar() {
        if(!this.bossInfo.shouldRender())
            this.bossInfo.setShouldRender(true);
    }


    /**
     * Broadcasts event byte 67, which m_7822_ turns into the Doppler saw sound on the receiving
     * side.
     */
    protected void sawEvent() {
        this.f_19853_.m_7605_(this, (byte)67);
    }

    /**
     * Entity event bytes: 66 spawns 10 ember spawner particles, 67 plays the saw dash sound when
     * m_5776_ holds, and 68 spawns 30 shield break sparks.
     */
    public void m_7822_(byte code) {
        super.m_7822_(code);
        if(code == 66)
            for(int i = 0; i < 10; i++)
                this.f_19853_.m_7106_(HITCParticleTypes.EMBER_SPAWNER, this.m_20185_(), this.m_20227_(0.5D), this.m_20189_(),
                        R.t(this.f_19796_, 0.5D), R.t(this.f_19796_, 0.3D, 0.3D), R.t(this.f_19796_, 0.5D));
        if(code == 67)
            if(this.f_19853_.m_5776_())
                this.playSawDash();
        if(code == 68) {
            // The spark option is built once per event, so all 30 particles share its colour range
            // and random value.
            boolean foolsJoke = HITCClientConfig.isFoolsDay();
            ColorSparkOptions options = new ColorSparkOptions(foolsJoke ? COLOR_SHIELD_SPARK_MIN_FJ : COLOR_SHIELD_SPARK_MIN,
                    foolsJoke ? COLOR_SHIELD_SPARK_MAX_FJ : COLOR_SHIELD_SPARK_MAX, this.f_19796_.m_213769_());
            for(int i = 0; i < 30; i++)
                this.f_19853_.m_7106_(options, this.m_20185_(), this.m_20227_(0.5D), this.m_20189_(),
                        R.t(this.f_19796_, 0.5D), R.t(this.f_19796_, 0.3D, 0.3D), R.t(this.f_19796_, 0.5D));
        }
    }

    /**
     * Persists shield HP, shield count and the final stage flag. The died flag is not written and
     * is rebuilt by m_7378_ from these three values.
     */
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128350_("ShieldHealth", this.getShieldHP());
        nbt.m_128405_("Shields", this.getShields());
        nbt.m_128379_("FinalPhase", this.phase3);
    }

    private void bossBarDefault() {
        this.bossInfo.setColor(HITCBossEvent.BossBarColor.CELESTIZEN);
        this.bossInfo.setOverlay(HITCBossEvent.BossBarOverlay.PROGRESS);
    }

    /**
     * Restores shields and shield HP, calling the boss bar reset when the loaded value falls to
     * zero from a non-zero current value. It then works out which stage the saved state means and
     * sets the died flag and phase3 to match.
     */
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        boolean noShield = false;
        this.setShields(T.i(nbt, "Shields", this.getShields(), shield -> {
            if(shield == 0 && this.getShields() != 0)
                bossBarDefault();
        }));
        this.setShieldHP(T.f(nbt, "ShieldHealth", this.getShieldHP(), shieldHp -> {
            if(shieldHp <= 0.0F && this.getShieldHP() > 0.0F && this.getShields() == 1) {
                bossBarDefault();
            }
        }));
        // Any shield with HP left means the shield stage: died set, final stage off and gold
        // notched bar. noShield then records that this case applied, so FinalPhase below is
        // ignored.
        if (this.getShields() > 0 && this.getShieldHP() > 0.0F) {
            this.setDied(true);
            this.phase3 = false;
            noShield = true;
            this.bossInfo.setColor(HITCBossEvent.BossBarColor.CELESTIZEN_GOLD);
            this.bossInfo.setOverlay(HITCBossEvent.BossBarOverlay.NOTCHED_4);
        }
        // Republishes the landing position for clients only when the saved data carried a meteor
        // id and the parent restored guarding.
        if(nbt.m_128441_("MeteorId") && this.guardingMeteor) {
            this.f_19804_.m_135381_(DATA_POS_METEOR, this.meteor.getLandingPos());
        }
        // A saved final stage that was not already active sets died, empties shield HP and, if a
        // target exists, fires beamAttack at it right away.
        if(nbt.m_128441_("FinalPhase") && !noShield) {
            boolean invokedPhase3 = nbt.m_128471_("FinalPhase");
            if(this.phase3 != invokedPhase3 && invokedPhase3) {
                this.setDied(true);
                this.setShieldHP(0.0F);
                this.phase3 = true;
                if(this.m_5448_() != null)
                    beamAttack(this.m_5448_());
            }
            this.phase3 = invokedPhase3;
        }
        // No shield stage and no final stage means a fresh fight, so the died flag is cleared.
        if(!this.phase3 && !noShield)
            this.setDied(false);
    }

    /**
     * Renaming also renames the boss bar and plays the laugh sound.
     */
    public void m_6593_(@Nullable Component name) {
        super.m_6593_(name);
        this.bossInfo.setName(this.m_5446_());
        this.m_216990_((SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_LAUGH.get());
    }

    /**
     * Publishes the meteor position shifted by m_7494_ for clients. This depends on super.register
     * having set the meteor; getMeteorPos would otherwise be empty and get() would throw.
     */
    @Override
    public void register(MeteorFall meteor, ServerLevel level) {
        super.register(meteor, level);
        this.f_19804_.m_135381_(DATA_POS_METEOR, this.getMeteorPos().get().m_7494_());
    }

    /**
     * Clients answer from the synced copy when they have one. Otherwise the meteor's landing
     * position is returned, or empty when no meteor is set.
     */
    public Optional<BlockPos> getMeteorPos() {
        if(this.f_19853_.f_46443_ && this.meteorPos != null)
            return Optional.of(this.meteorPos);
        MeteorFall fall = getMeteor();
        if(fall == null)
            return Optional.empty();
        return Optional.of(fall.getLandingPos());
    }

    @OnlyIn(Dist.CLIENT)
    public BlockPos getClientsideMeteorPos() {
        return meteorPos;
    }

    @Override
    public float maxSpawnDistance() {
        return 2;
    }

    @Override
    public boolean forceSpawn() {
        return true;
    }

    /**
     * Ascends only when there is no target the mob can use, and only if the parent rule also
     * allows it.
     */
    @Override
    public boolean shouldAscend() {
        return (this.m_5448_() == null || !this.m_6779_(this.m_5448_())) && super.shouldAscend();
    }

    /**
     * Idle sound with a target; otherwise the passive choice.
     */
    protected SoundEvent m_7515_() {
        return this.m_5448_() == null ? this.passiveAmbient() :((SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_IDLE.get());
    }

    /**
     * Hums on a 1-in-10 roll, when the draw equals 2, if nothing shy is near. Otherwise it picks
     * the happy sound on peaceful difficulty and the chuckle on any other.
     */
    private SoundEvent passiveAmbient() {
        return this.f_19796_.m_188503_(10) == 2 && canHum() ? (SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_HUM.get() :
                  (SoundEvent) (this.f_19853_.m_46791_() == Difficulty.PEACEFUL ?
                HITCSounds.ENTITY_GREATER_CELESTIZEN_HAPPY : HITCSounds.ENTITY_GREATER_CELESTIZEN_CHUCKLE).get();
    }

    /**
     * Searches entities in the bounding box grown by 4 blocks. Any one whose type is in TAG_SHY
     * blocks the hum.
     */
    private boolean canHum() {
        List<Entity> shyEntities = this.f_19853_.m_6249_(this, this.m_20191_().m_82400_(4.0D),
                (entity) -> {
            return entity.m_6095_().m_204039_(TAG_SHY);
        });
        return shyEntities.isEmpty();
    }

    /**
     * Returns no hurt sound while any shield is up, so shield hits are heard only through the
     * block and break sounds.
     */
    protected SoundEvent m_7975_(DamageSource source) {
        if(getShields() > 0) return null;
        return (SoundEvent)(this.f_19853_.m_46791_() == Difficulty.PEACEFUL ? HITCSounds.ENTITY_GREATER_CELESTIZEN_HIT_PASSIVE :
                HITCSounds.ENTITY_GREATER_CELESTIZEN_HIT).get();
    }

    /**
     * The died flag chooses the death sound. Before that flag is set the hit sound is used.
     */
    protected SoundEvent m_5592_() {
        return this.getDied() ? (SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_DEATH.get() :
                (SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_HIT.get();
    }

    protected SoundEvent getShieldEquipSound() {
        return (SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_SHIELD.get();
    }

    protected SoundEvent getAngerSound() {
        return (SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_ANGER.get();
    }

    protected SoundEvent getShredSound() {
        return (SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_SHRED.get();
    }

    protected SoundEvent getDashSound() {
        return (SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_BUZZSAW.get();
    }

    protected SoundEvent getShieldBlockSound() {
        return (SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_SHIELD_BLOCK.get();
    }

    protected SoundEvent getShieldBreakSound() {
        return (SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_SHIELD_BREAK.get();
    }

    protected SoundEvent getFireballSound() {
        return (SoundEvent) HITCSounds.ENTITY_GREATER_CELESTIZEN_SHOOT.get();
    }

    protected SoundEvent getBeamStartSound() {
        return (SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_BEAM_START.get();
    }

    protected SoundEvent getBeamFireSound() {
        return (SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_BEAM_FIRE.get();
    }

    protected SoundEvent getBeamChargeSound() {
        return (SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_BEAM_CHARGE.get();
    }

    protected SoundEvent BeamLoopSound() {
        return (SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_BEAM_LOOP.get();
    }

    /**
     * The hum keeps pitch 1.0. Other sounds get 1.0 plus the difference of two random floats times
     * 0.12, so a range of about 0.88 to 1.12.
     */
    public float getVoicePitch(SoundEvent sound) {
        if(sound == HITCSounds.ENTITY_GREATER_CELESTIZEN_HUM.get()) return 1.0F;
        return (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.12F + 1.0F;
    }

    public int m_8100_() {
        return 150;
    }

    protected float m_6121_() {
        return 1.7F;
    }

    /**
     * Plays the ambient sound with the 1.7 volume and the voice pitch above. A null sound plays
     * nothing.
     */
    public void m_8032_() {
        SoundEvent soundevent = this.m_7515_();
        if (soundevent != null) {
            this.m_5496_(soundevent, this.m_6121_(), this.getVoicePitch(soundevent));
        }
    }

    public float m_213856_() {
        return 1.0F;
    }

    /**
     * Per-tick update: damps velocity, advances the shield equip sequence, updates the boss bar,
     * regenerates shield HP and then runs the parent tick.
     */
    public void m_8107_() {
        // Scales motion by 0.9 on each axis every tick, so speed left alone falls to about 35%
        // after 10 ticks.
        m_20256_(m_20184_().m_82542_(0.9D, 0.9D, 0.9D));
        int syncedShields = this.getShields();
        float syncedShieldHp = this.getShieldHP();
        // The 60-tick count from m_6667_. Ticks 59 to 31 set a rising value through m_21153_; from
        // 30 down to 0 shields are added.
        if(this.shieldAnimation > 0) {
            this.shieldAnimation--;
            // At 30 the bar turns gold with 4 notches. Shields follow the integer division (40 -
            // count) / 10: count 30 gives 1, 20 gives 2, 10 gives 3 and 0 gives 4.
            if(this.shieldAnimation <= 30) {
                if(this.shieldAnimation == 30) {
                    this.bossInfo.setColor(HITCBossEvent.BossBarColor.CELESTIZEN_GOLD);
                    this.bossInfo.setOverlay(HITCBossEvent.BossBarOverlay.NOTCHED_4);
                }
                syncedShields = (int)Math.max(Math.floor((40 - this.shieldAnimation)/10), 0D);
                this.setShields(syncedShields);
                // The equip sound plays when 30 minus the count is a multiple of 10 (counts 30,
                // 20, 10, 0). Pitch rises 0.125 per shield, from 1.125 up to 1.5.
                if(!this.m_20067_() && Math.max(30 - this.shieldAnimation, 0) % 10 < 0.00001F)
                    this.m_5496_(this.getShieldEquipSound(), 1.3F, 1.0F + 0.125F * syncedShields);
            } else {
                // Rises by one each tick. If m_21233_ returns 200, a count of 59 passes 40 and a
                // count of 31 passes 68.
                m_21153_(-1 * shieldAnimation + m_21233_() * 0.25f + 49);
            }
            // m_20331_(false) runs once, when the sequence ends.
            if(this.shieldAnimation == 0)
                this.m_20331_(false);
        }
        // With shields, each shield is a quarter of the bar and the current one is scaled by
        // HP/25. For 3 shields and 12.5 HP, 0.25 * (2 + 0.5) = 0.625. Without shields the bar
        // shows m_21223_ over m_21233_.
        this.bossInfo.setProgress(syncedShields > 0 ? 0.25F * ((syncedShields-1) + (syncedShieldHp/25.0F)) : m_21223_() / m_21233_());
        // Regenerates from the value read at the start of this tick, so a change made earlier in
        // the same tick is overwritten. Clamped to 0..25.
        this.setShieldHP(Mth.m_14036_(syncedShieldHp+0.05F, 0, 25));
        // Every branch ends in the parent tick. An active beam whose target has gone is cleared
        // first.
        if(!this.hasActiveBeamTarget()) {
            super.m_8107_();
        } else {
            if(this.beamTime < this.getBeamDuration()) {}
            LivingEntity target = getBeamTarget();
            if(target != null) {
                super.m_8107_();
            } else {
                this.setBeamTarget(null);
                super.m_8107_();
            }
        }
    }

    /**
     * Players the entity is shown to are added to the boss bar and removed again when it stops
     * being shown to them.
     */
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossInfo.addPlayer(player);
    }

    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossInfo.removePlayer(player);
    }

    /**
     * Always reports false for fall damage.
     */
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    /**
     * Dropping anger also drops the current target.
     */
    protected void stopBeingAngry() {
        super.stopBeingAngry();
        this.m_6710_(null);
    }

    protected boolean m_7341_(Entity entity) {
        return false;
    }

    /**
     * Linear blend of previous and current blade value using the partial tick.
     */
    public float getBladeAnimationScale(float subTick) {
        return Mth.m_14179_(subTick, this.bladeAnimationScaleO, this.bladeAnimationScale);
    }

    /**
     * Clamps to the -1..2 range that m_7350_ understands.
     */
    void setBladeAnimationScale(float dataValue) {
        this.f_19804_.m_135381_(DATA_TIME_BLADES, Mth.m_14036_(dataValue, -1F, 2F));
    }

    private void setDied(boolean died) {
        this.f_19804_.m_135381_(DATA_FLAG_DIED, died);
    }

    public boolean getDied() {
        return(Boolean)this.f_19804_.m_135370_(DATA_FLAG_DIED);
    }

    public int getShields() {
        return (Integer)this.f_19804_.m_135370_(DATA_COUNT_SHIELDS);
    }

    private void setShields(int shields) {
        this.f_19804_.m_135381_(DATA_COUNT_SHIELDS, shields);
    }

    private void setShieldHP(float hp) {
        this.f_19804_.m_135381_(DATA_FLOAT_SHIELD_HP, hp);
    }

    private float getShieldHP() {
        return (Float)this.f_19804_.m_135370_(DATA_FLOAT_SHIELD_HP);
    }

    public int getClientsideBeamTime() {
        return (Integer)this.f_19804_.m_135370_(DATA_TIME_BEAM);
    }

    /**
     * Writes the server field and the synced copy together, so both sides agree on the countdown.
     */
    void setBeamTime(int time) {
        this.beamTime = time;
        this.f_19804_.m_135381_(DATA_TIME_BEAM, time);
    }

    /**
     * Damage from the two special sources passes straight through. Damage caused by an entity that
     * is not a meteor guard makes the mob angry and clears dismantledMeteor. Every path defers to
     * the parent for the damage itself.
     */
    public boolean m_6469_(DamageSource source, float damage) {
        if(source == DamageSource.f_19317_ || source == DamageSource.f_19318_)
            return super.m_6469_(source, damage);

        Entity sourceEntity = source.m_7639_();
        if (sourceEntity != null && !(sourceEntity instanceof IMeteorGuard)) {
            this.angry = true;
            if(this.dismantledMeteor)
                this.dismantledMeteor = false;
            return super.m_6469_(source, damage);
        }
        return super.m_6469_(source, damage);
    }

    /**
     * Runs only after the equip sequence finishes. It is a smash when the target passes m_213824_
     * and shield HP is at most 20.
     */
    protected void m_6728_(LivingEntity target) {
        super.m_6728_(target);
        if(this.shieldAnimation == 0)
            this.shieldBlock(target, target.m_213824_() && getShieldHP() <= 20.0F);
    }

    /**
     * Returns true when a shield breaks and false when the hit is only blocked.
     */
    protected boolean shieldBlock(LivingEntity triggeringEntity, boolean smash) {
        float shieldHP = getShieldHP();
        // A shield breaks at 0 HP or on a smash. Losing the last one enters the final stage
        // against the triggering entity, or against the current target if there is none. Any other
        // break refills the next shield to 25.
        if(shieldHP <= 0.0F || smash) {
            this.setShields(this.getShields() - 1);
            if(!this.m_20067_())
                m_5496_(getShieldBreakSound(), 1.0F, 1.0F);
            this.f_19853_.m_7605_(this, (byte)68);
            if(this.getShields() == 0) {
                phase3(triggeringEntity != null ? triggeringEntity : this.m_5448_());
            } else
                this.setShieldHP(25.0F);
            // A smash by a server player grants every remaining criterion of the named
            // advancement. Already completed progress is left alone.
            if(smash && triggeringEntity instanceof ServerPlayer sp) {
                Advancement adv = sp.f_8924_.m_129889_().m_136041_(new ResourceLocation("head_in_the_clouds", "battle/yes_today_thank_you"));
                AdvancementProgress advProgress = sp.m_8960_().m_135996_(adv);
                if (!advProgress.m_8193_())
                    for(String criteria : advProgress.m_8219_())
                        sp.m_8960_().m_135988_(adv, criteria);
            }
            return true;
        } else if(!this.m_20067_())
            m_5496_(this.getShieldBlockSound(), 1.0F, 1.0F);
        return false;
    }

    /**
     * While any shield is up, every source except the two special ones counts as blocked, on top
     * of whatever the parent blocks.
     */
    public boolean m_21275_(DamageSource source) {
        return super.m_21275_(source) || this.getShields() > 0
                && source != DamageSource.f_19317_ && source != DamageSource.f_19318_;
    }

    /**
     * Blocked damage drains shield HP, floored at 0. For 25 HP and a 30-point hit it leaves 0, so
     * the next shieldBlock call breaks the shield.
     */
    protected void m_7909_(float damage) {
        float hp = getShieldHP();
        hp -= damage;
        this.setShieldHP(Math.max(0F, hp));
    }

    /**
     * Resets the bar, plays the anger sound at pitch 1.1, empties shield HP and sets phase3. Beam
     * targeting happens only while guarding a meteor.
     */
    protected void phase3(LivingEntity trigger) {
        this.bossInfo.setColor(HITCBossEvent.BossBarColor.CELESTIZEN);
        this.bossInfo.setOverlay(HITCBossEvent.BossBarOverlay.PROGRESS);
        if(!this.m_20067_())
            m_5496_(this.getAngerSound(), 1.0F, 1.1F);
        this.setShieldHP(0.0F);
        this.phase3 = true;
        if(!this.isGuardingMeteor())
            return;
        // A player trigger whose m_150110_().f_35937_ flag is set is passed over, and the beam
        // goes to the current target instead.
        beamAttack(trigger instanceof Player player && player.m_150110_().f_35937_ ? m_5448_() : trigger);
    }

    /**
     * The first call from any source but the two special ones, while the died flag is clear, does
     * not reach the parent. It sets the flag, calls m_21153_ with 1.0 and starts the 60-tick equip
     * sequence. A later call with the flag set goes to the parent.
     */
    public void m_6667_(DamageSource damageSource) {
        if(damageSource == DamageSource.f_19317_ || damageSource == DamageSource.f_19318_ || this.getDied()) {
            super.m_6667_(damageSource);
            return;
        }
        this.setDied(true);
        this.m_21153_(1.0F);
        this.m_21219_();
        this.m_20301_(20);
        this.m_20124_(Pose.STANDING);
        this.shieldAnimation = 60;
        if(!this.m_20067_())
            m_5496_(getAngerSound(), 1.0F, 1.0F);
        // Effect f_19606_ for 60 ticks, matching the length of the equip sequence.
        this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 255, false, false));
    }

    public int getBeamDuration() {
        return 80;
    }

    /**
     * Fraction of the 80-tick beam. With beamTime 40 and partial tick 0.5, (40 + 0.5) / 80 =
     * 0.50625.
     */
    public float getBeamAnimationScale(float subTick) {
        return ((float)this.beamTime + subTick) / (float)this.getBeamDuration();
    }

    /**
     * Locks the beam onto a target and, while guarding, builds the chain of extra targets from the
     * meteor's attackers. If the given entity is null or fails m_6779_, the first extra target is
     * tried, and if that also fails the call does nothing.
     */
    private void beamAttack(LivingEntity decisiveEntity) {
        LivingEntity decisiveTarget = decisiveEntity;
        if(decisiveTarget == null || !m_6779_(decisiveTarget)) {
            if(extraBeamTargets.size() > 0) {
                decisiveTarget = extraBeamTargets.get(0);
            }
            if(decisiveTarget == null || !m_6779_(decisiveTarget)) return;
        }
        // Closes the blades, turns the look toward the target and records it both in synced data
        // and in the beamTarget field.
        this.setBladeAnimationScale(-1.0F);
        this.m_21563_().m_24960_(decisiveTarget, 90.0F, 90.0F);
        this.setBeamTarget(decisiveTarget);
        this.beamTarget = decisiveTarget;
        if(this.isGuardingMeteor()) {
            extraBeamTargets.clear();
            List<LivingEntity> pTargets = this.getMeteor().getAllAttackers();
            // Chaining needs at least two attackers. The decisive target is taken out so it is not
            // linked again.
            if(pTargets.size() > 1) {
                if(pTargets.contains(decisiveTarget))
                    pTargets.remove(decisiveTarget);
                // Each link is the first remaining attacker within 16 blocks of the previous link,
                // and the scan restarts from it. For example, with B 10 blocks from decisive A and
                // C 12 from B but 20 from A, the chain becomes B then C.
                LivingEntity current = decisiveTarget;
                // Chain to the next attacker within reach, restarting the scan after each link.
                while(pTargets.size() > 0) {
                    boolean flag = false;
                    for(int p = 0; p < pTargets.size(); p++) {
                        LivingEntity potential = pTargets.get(p);
                        // Removing an invalid entry and stepping p back keeps the loop on the
                        // element that moved into that slot.
                        if(potential == null || !this.m_6779_(potential)) {
                            pTargets.remove(potential);
                            p--;
                            continue;
                        }
                        if(potential.m_20270_(current) < 16.0F) {
                            extraBeamTargets.add(potential);
                            pTargets.remove(potential);
                            flag = true;
                            current = potential;
                            break;
                        }
                    }
                    // No attacker in reach of the current link ends the chain, and the rest are
                    // left out.
                    if(!flag)
                        break;
                }
                // Publishes the chain as entity ids so clients can rebuild extraBeamTargets in
                // m_7350_.
                int[] list = new int[extraBeamTargets.size()];
                for(int i = 0; i < extraBeamTargets.size(); i++)
                    list[i] = extraBeamTargets.get(i).m_19879_();
                CompoundTag nbt = new CompoundTag();
                nbt.m_128385_("ExtraBeamTargets", list);
                this.f_19804_.m_135381_(DATA_EXTRA_BEAM_TARGETS, nbt);
            }
        }
    }

    /**
     * Returns the field itself, not a copy, so changes made by callers are seen by the beam code.
     */
    public List<LivingEntity> getExtraBeamTargets() {
        return extraBeamTargets;
    }

    /**
     * Client sounds that follow their entities: a charge sound per beam target, a start sound on
     * the mob itself, and a zap sound at the stored beamTarget.
     */
    @OnlyIn(Dist.CLIENT)
    protected void beamSound(LivingEntity beamTarget) {
        Minecraft.m_91087_().m_91106_().m_120372_(new CelestialBeamSoundInstance(
                (SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_BEAM_CHARGE.get(), SoundSource.HOSTILE, this.f_19796_,
                0, false, this, beamTarget));
    }

    @OnlyIn(Dist.CLIENT)
    protected void beamStartSound() {
        Minecraft.m_91087_().m_91106_().m_120372_(new CelestialBeamSoundInstance(
                (SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_BEAM_START.get(), SoundSource.HOSTILE, this.f_19796_,
                0, false, this, this));
    }


    @OnlyIn(Dist.CLIENT)
    protected void beamZap() {
        Minecraft.m_91087_().m_91106_().m_120372_(new CelestialBeamSoundInstance(
                (SoundEvent)HITCSounds.ENTITY_CELESTIZEN_ZAP.get(), SoundSource.HOSTILE, this.f_19796_,
                0, false, null, this.beamTarget));
    }

    /**
     * Only sends the beam event. The silence check has no sound inside it.
     */
    protected void playBeam(LivingEntity decisiveTarget) {
        if(!m_20067_()) {
        }
        this.beamEvent();
    }

    /**
     * Plays the charge sound at the target's position at 0.2 volume.
     */
    protected void playAuxilliaryBeam(LivingEntity target) {
        if(!m_20067_())
            target.m_5496_(getBeamChargeSound(), 0.2F, 1.0F);
        this.beamEvent();
    }

    /**
     * Plays the fire sound at volume 2 unless silent, then sends the zap event either way.
     */
    protected void playZap(LivingEntity decisiveTarget) {
        if(!m_20067_()) {
            this.m_5496_(getBeamFireSound(), 2.0F, 1.0F);
        }
        this.zapEvent();
    }

    /**
     * Wraps the saw dash sound in a Doppler instance with factor 0.04 on the local sound manager.
     */
    @OnlyIn(Dist.CLIENT)
    protected void playSawDash() {
        if(!this.m_20067_())
            Minecraft.m_91087_().m_91106_().m_120372_(DopplerSoundInstance.of(
                    new GreaterCelestialSawDashSound(this), 0.04F));
    }

    protected void playSawHurt() {
        if(!this.m_20067_())
            this.m_5496_(getShredSound(), 1.0F, 1.0F);
    }

    /**
     * Normal fight loop for the mob, used outside the final stage. Per tick it runs stage-change
     * handling, strafing, a pause after the died flag flips, then charging, beam or dash, and
     * finally picks a move. attackTime is a shared countdown whose meaning depends on which flag
     * is set.
     */
    static class BattleGoal extends Goal {
        private final GreaterCelestizen me;
        /**
         * Step in a fireball cycle. Step 1 charges the blades; steps 2 to 7 each fire a pair, 6
         * ticks apart, and step 7 also resets to 0 and strafes, so one cycle fires 12 fireballs.
         */
        private int attackStep;
        private int attackTime;
        /**
         * Ticks in a row without line of sight. Chasing stops once it reaches 100.
         */
        private int lastSeen;
        /**
         * Pause after the died flag changes, set to 60 and counted down in tickPhase2, during
         * which no attacks start.
         */
        private int phaseTime;

        /**
         * Unit direction of the current dash, tilted downward while the mob is on the ground.
         */
        private Vec3 sawCharge;
        private Vec3 strafeDir;
        private boolean sawing;
        private boolean beaming;
        private boolean waitingToSaw;
        private boolean strafing;
        /**
         * Last died flag seen and the last two shield counts. tickPhase2 compares them with the
         * mob's values to spot stage changes.
         */
        private boolean died;
        private int shieldCount;
        private int previousShieldCount;

        public BattleGoal(GreaterCelestizen celestizen) {
            this.me = celestizen;
            this.shieldCount = 0;
            this.previousShieldCount = 0;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Meteor-spawned mobs skip this goal when phase3 and dismantledMeteor differ. A dash
            // in progress keeps the goal running even without a target.
            if(me.phase3 != me.dismantledMeteor && me.spawnedByMeteor)
                return false;
            if(this.sawing)
                return true;
            LivingEntity livingentity = this.me.m_5448_();
            if(livingentity != null) {
                // 256 is 16 squared, so an un-angered mob ignores targets more than 16 blocks
                // away.
                if (this.me.m_20280_(livingentity) > 256.0D && !me.angry)
                    return false;
            }
            return livingentity != null && livingentity.m_6084_() && this.me.m_6779_(livingentity);
        }

        @Override
        public void m_8056_() {
            this.attackStep = 0;
            this.attackTime = 0;
            this.sawing = false;
            this.beaming = false;
            this.strafing = false;
            this.waitingToSaw = false;
            // Takes the current shield count as the baseline, so starting mid-shield-stage does
            // not count as a change.
            this.shieldCount = this.me.getShields();
            this.previousShieldCount = this.shieldCount;
            this.me.activateBossBar();
            this.me.setInBattle(true);
            this.me.angry = true;
        }

        /**
         * Leaving battle closes the blades and, if guarding without an active beam, retargets to a
         * random meteor attacker.
         */
        @Override
        public void m_8041_() {
            this.me.setBladeAnimationScale(-1.0F);
            this.beaming = false;
            this.sawing = false;
            this.waitingToSaw = false;
            this.lastSeen = 0;
            this.me.setInBattle(false);
            if(!this.me.hasActiveBeamTarget() && this.me.isGuardingMeteor())
                this.me.m_6710_(this.me.getMeteor().getRandomAttacker());
        }

        /**
         * Returning true asks for a tick every game tick, so the counters here count real ticks.
         */
        @Override
        public boolean m_183429_() {
            return true;
        }

        /**
         * Picks a random direction from R.tV. In the final stage it also sets f_20887_ to 0.052.
         * It always returns true.
         */
        public boolean strafe() {
            RandomSource random = this.me.m_217043_();
            this.strafeDir = R.tV(random, 2);
            if(this.me.phase3)
                this.me.f_20887_ = 0.051999997F;
            this.strafing = true;
            this.me.setBladeAnimationScale(-1.0F);
            return true;
        }

        /**
         * Drops any charge, dash, beam or fireball progress and strafes for 30 ticks of
         * attackTime.
         */
        public void cancelEverythingAndStrafe() {
            if(this.strafe()) {
                this.beaming = false;
                this.waitingToSaw = false;
                this.sawing = false;
                this.attackStep = 0;
                this.attackTime = 30;
                this.lastSeen = 0;
            }
        }

        /**
         * Order matters: stage changes can cancel an attack before it ticks, strafes and the pause
         * block new attacks, and an ongoing charge, beam or dash blocks new move choices.
         */
        @Override
        public void m_8037_() {
            LivingEntity livingentity = this.me.m_5448_();
            boolean flag = livingentity != null && me.m_6779_(livingentity);
            if (flag)
                this.me.f_21365_.m_24960_(livingentity, 120.0F, 120.0F);

            if(!this.me.inBattle)
                this.me.setInBattle(true);

            if(tickPhase2())
                return;
            if(this.strafing) {
                tickStrafe();
                return;
            }
            // During the 60-tick pause nothing else runs, though the attackTime countdown also
            // stops.
            if(this.phaseTime > 0)
                return;

            this.attackTime--;
            // Only one of charge, beam or dash is ticked each call. Charging is checked first,
            // then the beam, then the dash.
            if(tickSpecialAbilities(livingentity, flag))
                return;

            // With no move chosen, navigation still in progress on a path that passes m_77403_ is
            // left alone. Otherwise a coin flip starts a dash or heads toward the target at speed
            // 1.0.
            if (flag && !livingentity.m_213877_() && !livingentity.m_21224_()) {
                if(tickChooseMoves(livingentity)) return;

                if(!this.me.m_21573_().m_26571_() && this.me.m_21573_().m_26570_().m_77403_())
                    return;
                if (this.me.f_19796_.m_188499_())
                    this.activateSawDash();
                 else
                    this.me.m_21573_().m_5624_(livingentity, 1.0D);
                return;
            }
            // Any tick without a usable living target stops the goal from inside.
            this.m_8041_();
        }

        /**
         * Returns true once it has chosen an action for this tick.
         */
        private boolean tickChooseMoves(LivingEntity target) {
            boolean flag = me.m_21574_().m_148306_(target);
            if (flag) {
                this.lastSeen = 0;
            } else {
                lastSeen++;
            }
            double distSq = this.me.m_20280_(target);
            // Under 4 blocks (16 squared) it always dashes.
            if(distSq < 16.0D) {
                this.activateSawDash();
                return true;
            }
            // Within follow range and in sight: at step 0 a coin flip picks a dash, otherwise the
            // fireball cycle advances. Out of sight, the mob keeps moving toward the target for up
            // to 100 ticks.
            if(distSq < getFollowDistance() * getFollowDistance() && flag) {
                this.me.m_21563_().m_24960_(target, 90.0F, 90.0F);
                if(this.attackStep == 0 && this.me.m_217043_().m_188499_()) {
                    this.activateSawDash();
                    return true;
                }
                this.tickFireballs(distSq, target);
                return true;
            } else if(lastSeen < 100) {
                this.me.m_21566_().m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0D);
                return true;
            }
            return false;
        }

        /**
         * A pending dash pauses the volley. Charge time is 20 ticks in the final stage and 30
         * before it.
         */
        private void tickFireballs(double distSq, LivingEntity target) {
            if(waitingToSaw)
                return;
            int aTime = this.me.phase3 ? 20 : 30;
            // The blade opens as the charge runs down. With 15 of 30 ticks left the scale is 1 -
            // 15/30 = 0.5.
            if(this.attackStep == 1)
                this.me.setBladeAnimationScale(1.0f - (float)this.attackTime / (float)aTime);
            if (this.attackTime > 0)
                return;
            this.attackStep++;
            if(this.attackStep == 1) {
                this.attackTime = aTime;
                this.me.setBladeAnimationScale(1.0f - (float)this.attackTime / (float)aTime);
                return;
            }
            // Steps 2 to 6 wait 6 ticks before the next pair. Step 7 waits 50 ticks, or 30 in the
            // final stage, resets the step, strafes and still fires this last pair.
            if (this.attackStep <= 6) {
                this.attackTime = 6;
            } else {
                this.attackTime = this.me.phase3 ? 30 : 50;
                this.attackStep = 0;
                this.strafing = this.strafe();
                if(!this.me.m_20067_())
                    this.me.m_5496_((SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_BLADES_CLOSE.get(), 0.45F,
                            R.t(this.me.f_19796_, 1.0F, 0.06F));
            }
            double d1 = target.m_20185_() - this.me.m_20185_();
            // Aims from 1.25 above the mob's mid-height, where the fireballs are spawned.
            double d2 = target.m_20227_(0.5D) - (this.me.m_20227_(0.5D) + 1.25D);
            double d3 = target.m_20189_() - this.me.m_20189_();
            // Spread grows with the fourth root of distance. At 20 blocks, distSq 400 gives
            // sqrt(sqrt(320)) * 0.5 ≈ 2.11, and 2.797 times that ≈ 5.9 is passed to R.t with each
            // horizontal offset.
            double speed = Math.sqrt(Math.sqrt(distSq * 0.8D)) * 0.5D;
            if (!this.me.m_20067_())
                this.me.fireballEvent();
            for(int i = 0; i<2; i++) {
                double dx = R.t(this.me.m_217043_(), d1, 2.797D * speed);
                double dz = R.t(this.me.m_217043_(), d3, 2.797D * speed);
                CosmicFireball cosmicfireball = new CosmicFireball(this.me.f_19853_, this.me, dx, d2, dz);
                // Moves the fireball to the mob's launch height, then offsets it by
                // m_20252_(1.0F).
                cosmicfireball.m_146884_(new Vec3(cosmicfireball.m_20185_(), this.me.m_20227_(0.5D) + 1.25D, cosmicfireball.m_20189_())
                        .m_82549_(this.me.m_20252_(1.0F)));
                this.me.f_19853_.m_7967_(cosmicfireball);
            }
        }

        /**
         * Starts the 20-tick blade charge and sends event 67 for the dash sound. It zeroes
         * f_20900_ and f_20902_ and caps f_20901_ at 0.2.
         */
        private void activateSawDash() {
            this.waitingToSaw = true;
            this.attackTime = GreaterCelestizen.SHRED_CHARGE_DURATION;
            this.me.sawEvent();
            this.me.f_20900_ = 0.0F;
            this.me.f_20901_ = Math.min(0.2F, this.me.f_20901_);
            this.me.f_20902_ = 0.0F;
            if(!this.me.m_20067_())
                this.me.m_5496_((SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_BLADES_OPEN.get(), 0.45F,
                        R.t(this.me.f_19796_, 1.0F, 0.06F));
        }

        private boolean tickSpecialAbilities(LivingEntity target, boolean flag) {
            if(waitingToSaw) {
                tickChargeSaw(target, flag);
                return true;
            }
            if(this.beaming) {
                tickBeam(target, flag);
                return true;
            }
            if(this.sawing) {
                tickSawDash();
                return true;
            }
            return false;
        }

        private void tickSawDash() {
            // Pushes 0.1 of the dash direction into velocity each tick. The 0.9 damping in m_8107_
            // limits how fast it builds.
            this.me.m_20256_(this.me.m_20184_().m_82549_(sawCharge.m_82490_(0.1)));
            // Only the current target and meteor attackers can be hit, searched in the bounding
            // box grown by 2.5, 1 and 2.5.
            List<LivingEntity> potentialEntities = this.me.potentialBladeTargets();
            List<LivingEntity> entities = this.me.f_19853_.m_45971_(LivingEntity.class,
                    TargetingConditions.m_148352_().m_148355_().m_26888_(
                            candidate -> potentialEntities.contains(candidate)),
                    this.me, this.me.m_20191_().m_82377_(2.5D, 1.0D, 2.5D));
            // Reference height at 0.4 of the mob. A victim whose 0.9 point is above it is hit
            // within 2 blocks by the m_165924_ distance; a lower victim only within 1.
            double wallMeetingLimiter = this.me.m_20227_((double)0.4000000059604645F);
            LivingEntity closest = null;
            double smallestDist = 5.0D;
            for (int p = 0; p < entities.size(); ++p) {
                LivingEntity livingentity1 = entities.get(p);

                // Tracks the nearest candidate under 5 blocks so the mob keeps looking at it
                // during the dash.
                double distance = this.me.m_20182_().m_82546_(livingentity1.m_20182_()).m_165924_();
                if (distance < smallestDist) {
                    smallestDist = distance;
                    closest = livingentity1;
                }
                if (distance < (livingentity1.m_20227_(0.8999999761581421D) > wallMeetingLimiter ? 2F : 1F))
                    if (this.me.m_7327_(livingentity1))
                        this.me.playSawHurt();
            }
            if(closest != null) {
                this.me.m_21563_().m_24960_(closest, 90.0F, 90.0F);
            }
            // While m_20096_ holds, f_20901_ grows by 4 each tick and the dash tilts a further
            // 0.03 down.
            if(this.me.m_20096_()) {
                this.me.f_20901_ += 4.0f;
                sawCharge = sawCharge.m_82520_(0.0D, -0.03D, 0.0D);
            }
            // After 40 ticks the blades close. If the target is still alive and present the mob
            // strafes for 10 ticks, or 5 in the final stage.
            if(this.attackTime <= 0) {
                this.sawing = false;
                this.me.setBladeAnimationScale(-1.0F);
                this.me.m_20242_(true);
                this.me.f_20901_ = 0.0F;
                if(!this.me.m_20067_())
                    this.me.m_5496_((SoundEvent)HITCSounds.ENTITY_GREATER_CELESTIZEN_BLADES_CLOSE.get(), 0.45F,
                            R.t(this.me.f_19796_, 1.0F, 0.06F));
                if(this.me.m_5448_() == null || this.me.m_5448_().m_213877_() || this.me.m_5448_().m_21224_())
                    return;
                this.strafe();
                this.attackTime = this.me.phase3 ? 5 : 10;
            }
        }

        /**
         * Waits for attackTime, then clears beaming. The zap hits only a visible target within 16
         * blocks: 16 damage, or 48 on HARD.
         */
        private void tickBeam(LivingEntity target, boolean flag) {
            if(this.attackTime > 0)
                return;
            this.beaming = false;
            float damage = 16.0F;
            if (this.me.f_19853_.m_46791_() == Difficulty.HARD)
                damage += 32.0F;

            if (flag && this.me.m_20270_(target) < 16.0F) {
                this.me.f_21365_.m_24960_(target, 120.0F, 120.0F);
                target.m_6469_(HITCDamageSources.celestialZap(this.me), damage);
                this.me.playZap(target);
            }
            this.me.setBeamTarget(null);
        }

        /**
         * When the charge runs out with a visible target, the dash direction is the normalised
         * offset aimed 0.5 above the target's feet. An offset of (3, 4, 0) gives (0.6, 0.8, 0).
         * Without sight it keeps waiting.
         */
        private void tickChargeSaw(LivingEntity target, boolean flag) {
            this.me.setBladeAnimationScale(1 - Math.min(this.attackTime, GreaterCelestizen.SHRED_CHARGE_DURATION)
                    / GreaterCelestizen.SHRED_CHARGE_DURATION);
            if(this.attackTime <= 0) {
                if(!flag)
                    return;
                this.me.f_21365_.m_24960_(target, 120.0F, 120.0F);

                double x = target.m_20185_() - this.me.m_20185_();
                double y = target.m_20186_() - this.me.m_20186_() + 0.5D;
                double z = target.m_20189_() - this.me.m_20189_();
                double mag = Math.sqrt(x * x + z * z + y * y);
                sawCharge = new Vec3(x / mag, y / mag, z / mag);
                this.sawing = true;
                this.waitingToSaw = false;
                this.attackTime = GreaterCelestizen.SHRED_DURATION;
                // Value 2 makes clients snap the blades fully open at the start of the 40-tick
                // dash.
                this.me.setBladeAnimationScale(2.0F);
                this.me.f_20901_ = 0.0F;
            }
        }

        /**
         * Ends the strafe when attackTime runs out, resetting the direction and f_20887_ to 0.04.
         * Each tick it feeds the direction's components, times 4, to three movement setters.
         */
        private void tickStrafe() {
            this.attackTime--;
            if (this.attackTime <= 0) {
                this.strafing = false;
                this.strafeDir = Vec3.f_82478_;
                this.me.setBladeAnimationScale(-1.0F);
                this.me.f_20887_ = 0.04F;
            }
            this.me.m_21570_((float) this.strafeDir.f_82479_ * 4.0F);
            this.me.m_21567_((float)this.strafeDir.f_82480_ * 4.0F);
            this.me.m_21564_((float)this.strafeDir.f_82481_ * 4.0F);
        }

        /**
         * Returns true only when the shield count changed, to skip the rest of the tick. A died
         * flag change returns false so the new strafe runs this tick, then the 60-tick pause
         * follows.
         */
        private boolean tickPhase2() {
            if(this.died != this.me.getDied()) {
                this.phaseTime = 60;
                this.died = this.me.getDied();
                this.me.f_20887_ = 0.06F;
                cancelEverythingAndStrafe();
                return false;
            }
            // Shield counts are compared only while not strafing, so a change during a strafe is
            // caught after it ends.
            if(!this.strafing) {
                this.previousShieldCount = this.shieldCount;
                this.shieldCount = this.me.getShields();
                if(this.shieldCount != this.previousShieldCount) {
                    this.me.f_20887_ = 0.06F;
                    cancelEverythingAndStrafe();
                    return true;
                }
            } else {
                tickStrafe();
            }
            if(this.phaseTime > 0)
                this.phaseTime--;
            return false;
        }

        /**
         * Reads the follow-range attribute, 48 by default as set in createAttributes.
         */
        private double getFollowDistance() {
            return this.me.m_21133_(Attributes.f_22277_);
        }
    }


    /**
     * Final-stage beam attack. It hovers near the meteor, charges for getBeamDuration ticks, zaps
     * along the target chain, then cools down for 100 ticks. A cycle with targets lasts 80 + 100 =
     * 180 ticks.
     */
    static class FinalAttackGoal extends Goal {
        private final GreaterCelestizen celestial;
        /**
         * Target locked at the start of a charge. It is kept until the goal stops or no valid
         * target is left.
         */
        private LivingEntity cachedBeamTarget;
        /**
         * Meteor position raised by m_6630_(4), taken once when the goal starts.
         */
        private BlockPos cachedMeteorPos;
        private int attackTime;
        /**
         * Ticks left after a zap. While above zero the goal keeps running even without a target.
         */
        private int cooldownTime = 0;

        public FinalAttackGoal(GreaterCelestizen celestial) {
            this.celestial = celestial;
            this.attackTime = this.celestial.getBeamDuration();
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Runs only in the final stage, while guarding a meteor that spawned this mob and has
            // not been dismantled.
            if(!celestial.phase3 || !celestial.isGuardingMeteor() || celestial.dismantledMeteor || !celestial.spawnedByMeteor)
                return false;
            if(this.cooldownTime > 0)
                return true;
            return isValidTarget(getBeamTarget());
        }

        public void m_8056_() {
            this.celestial.setBeamTime(this.attackTime);
            this.cachedBeamTarget = celestial.getBeamTarget();
            // Needs a meteor. An empty getMeteorPos would throw here, but m_8036_ has already
            // checked isGuardingMeteor.
            this.cachedMeteorPos = this.celestial.getMeteorPos().get().m_6630_(4);

            this.celestial.setInBattle(true);
            this.celestial.activateBossBar();
            this.celestial.f_20887_ = 0.072F;
        }

        public void m_8041_() {
            this.celestial.setBeamTime(0);
            this.celestial.setBeamTarget(null);
            this.celestial.setInBattle(false);
            this.celestial.f_20887_ = 0.04F;
            this.cachedBeamTarget = null;
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        /**
         * Prefers the locked target, then the synced beam target, then the mob's current target.
         */
        private LivingEntity getBeamTarget() {
            if(this.cachedBeamTarget != null)
                return this.cachedBeamTarget;
            LivingEntity beamEntity = this.celestial.getBeamTarget();
            if(beamEntity != null)
                return beamEntity;
            return this.celestial.m_5448_();
        }

        /**
         * Valid means non-null, passing m_6779_ and within 128 blocks.
         */
        private boolean isValidTarget(LivingEntity entity) {
            return entity != null && this.celestial.m_6779_(entity) && isCloseEnough(entity);
        }

        private boolean isCloseEnough(LivingEntity entity) {
            return this.celestial.m_20270_(entity) < 128.0F;
        }

        @Override
        public void m_8037_() {
            LivingEntity decisiveTarget = getBeamTarget();
            if(!this.celestial.inBattle)
                this.celestial.setInBattle(true);

            if(decisiveTarget != null)
                this.celestial.f_21365_.m_24960_(decisiveTarget, 120.0F, 120.0F);

            // Moves toward the hover point at speed 2.4 once squared distance exceeds 8, about 2.8
            // blocks.
            Vec3 meteorPos = Vec3.m_82512_(this.cachedMeteorPos);
            if(this.celestial.m_20238_(meteorPos) > 8D)
                this.celestial.m_21566_().m_6849_(meteorPos.f_82479_, meteorPos.f_82480_, meteorPos.f_82481_, (double)2.4F);

            // On a 20% roll each tick it sets a small 0.3 value through m_21567_.
            if(this.celestial.f_19796_.m_188501_() < 0.2F)
                this.celestial.m_21567_(0.3F);

            if(cooldownTime > 0) {
                this.cooldownTime--;
                return;
            }

            // Replaces an invalid target with a random chained one. If that is invalid too, it
            // clears target, lock and beam and resets the countdown to 0.
            if(!isValidTarget(decisiveTarget)) {
                List<LivingEntity> extraTargets = this.celestial.getExtraBeamTargets();
                if(extraTargets != null && extraTargets.size() > 0)
                    decisiveTarget = extraTargets.get(this.celestial.m_217043_().m_188503_(extraTargets.size()));
                if(!isValidTarget(decisiveTarget)) {
                    this.celestial.m_6710_(null);
                    this.cachedBeamTarget = null;
                    this.celestial.setBeamTarget(null);
                    this.celestial.setBeamTime(0);
                    return;
                } else {
                    this.celestial.m_6710_(decisiveTarget);
                    this.cachedBeamTarget = decisiveTarget;
                    this.celestial.setBeamTarget(decisiveTarget);
                }
            }

            // The full countdown marks the first tick of a charge, so the chain is built and the
            // beam event sent only then.
            if(this.attackTime == this.celestial.getBeamDuration()) {
                this.cachedBeamTarget = decisiveTarget;
                this.celestial.beamAttack(decisiveTarget);
                this.celestial.playBeam(decisiveTarget);
            }

            // Restores the synced beam target if something cleared it mid-charge while the locked
            // target is still usable.
            if(!this.celestial.hasActiveBeamTarget() && this.cachedBeamTarget != null &&
                    this.celestial.m_6779_(this.cachedBeamTarget) && isCloseEnough(this.cachedBeamTarget)) {
                this.celestial.setBeamTarget(this.cachedBeamTarget);
            }

            this.attackTime--;
            if(this.attackTime > 0) {
                this.celestial.setBeamTime(this.attackTime);
                return;
            }
            // Zap damage is 15, or 17 on HARD.
            float damage = 15.0F;
            if (this.celestial.f_19853_.m_46791_() == Difficulty.HARD)
                damage += 2.0F;
            boolean keepZapping = true;
            // The chain starts at the meteor's centre, and each link must be within 32 blocks of
            // the previous point.
            Vec3 previous = Vec3.m_82512_(this.celestial.getMeteorPos().get());
            List<LivingEntity> targets = this.celestial.potentialBeamTargets();
            this.celestial.playZap(decisiveTarget);
            if(targets.size() == 0)
                return;
            // Each hit becomes the next link's origin at its mid-height. The first target that is
            // out of reach or refuses the damage stops the chain.
            for(int i = 0; i < targets.size() && keepZapping; i++) {
                LivingEntity entity = targets.get(i);
                keepZapping = this.zap(entity, previous, damage);
                previous = entity
                        .m_20182_()
                        .m_82520_(0.0D, entity.m_20206_() * 0.5F, 0.0D);
            }
            // Starts the 100-tick cooldown and rearms the 80-tick charge, then clears beam state
            // so clients draw the spark chain.
            this.cooldownTime = 100;
            this.attackTime = this.celestial.getBeamDuration();

            this.celestial.beamTime = 0;
            this.celestial.setBeamTime(0);
            this.celestial.setBeamTarget(null);

            // Drops chained targets that no longer pass m_6779_, stepping i back after each
            // removal.
            for(int i = 0; i < this.celestial.extraBeamTargets.size(); i++) {
                LivingEntity target = this.celestial.extraBeamTargets.get(i);
                if(target == null || !this.celestial.m_6779_(target)) {
                    this.celestial.extraBeamTargets.remove(i);
                    i--;
                }
            }
        }

        /**
         * Returns whether the hit landed. False also when the candidate is 32 or more blocks from
         * the previous point.
         */
        private boolean zap(LivingEntity candidate, Vec3 previous, float amount) {
            if(previous.m_82554_(candidate.m_20182_().m_82520_(0.0D, candidate.m_20206_() * 0.5F, 0.0D)) < 32.0D)
                return candidate.m_6469_(HITCDamageSources.celestialZap(this.celestial, previous), amount);
            return false;
        }
    }

    /**
     * Draws spark trails along the beam path: from the mob's middle to the meteor, then to the
     * target and each chained target in order.
     */
    private void sparksAnimation(LivingEntity decisiveTarget) {
        List<Vec3> points = new ArrayList<>();
        points.add(this.m_20182_().m_82520_(0.0D, this.m_20206_() * 0.5F, 0.0D));
        BlockPos meteor = getClientsideMeteorPos();
        if(meteor != null)
            points.add(Vec3.m_82512_(meteor));
        if(decisiveTarget != null) {
            points.add(decisiveTarget.m_20182_()
                    .m_82520_(0.0D, decisiveTarget.m_20206_() * 0.5F, 0.0D));
        }
        // extraBeamTargets is read again here, after m_7350_ may have rebuilt it.
        if(this.extraBeamTargets.size() != 0) {
            for(int i = 0; i < this.extraBeamTargets.size(); i++) {
                LivingEntity target = extraBeamTargets.get(i);
                points.add(target.m_20182_()
                        .m_82520_(0.0D, target.m_20206_() * 0.5F, 0.0D));
            }
        }
        // Each segment is walked in random steps of 0.8 to 1.5 blocks from a random start under 1.
        // A 10-block segment gets about 8 to 9 particles. Zero-length segments are skipped.
        for(int j = 0; j < points.size() - 1; j++) {
            int firstIndex = j+1;
            double d0 = (points.get(firstIndex).f_82479_)-(points.get(j).f_82479_);
            double d1 = (points.get(firstIndex).f_82480_)-(points.get(j).f_82480_);
            double d2 = (points.get(firstIndex).f_82481_)-(points.get(j).f_82481_);
            double diff = Math.sqrt((d0*d0)+(d1*d1)+(d2*d2));
            if(diff != 0D) {
                d0 /= diff;
                d1 /= diff;
                d2 /= diff;
                // Each segment builds its own pair of spark options, so colour seeds differ
                // between segments.
                double durex = this.f_19796_.m_188500_();
                ColorSparkOptions options = new ColorSparkOptions(COLOR_SPARKS_MIN, COLOR_SPARKS_MAX, this.f_19796_.m_213769_());
                ColorSparkOptions altOptions = new ColorSparkOptions(COLOR_SPARKS_ALT, this.f_19796_.m_213769_());
                while(durex < diff) {
                    durex += 0.8D + this.f_19796_.m_188500_() * 0.7D;
                    if(this.f_19796_.m_188499_()) {
                        this.f_19853_.m_7106_(options,
                                points.get(j).f_82479_ + d0*durex, points.get(j).f_82480_ + d1*durex, points.get(j).f_82481_ + d2*durex,
                                R.t(this.f_19796_, 0.1D), 0.2D, R.t(this.f_19796_, 0.1D));
                    } else
                        this.f_19853_.m_7106_(altOptions,
                                points.get(j).f_82479_ + d0*durex, points.get(j).f_82480_ + d1*durex, points.get(j).f_82481_ + d2*durex,
                                R.t(this.f_19796_, 0.1D), 0.2D, R.t(this.f_19796_, 0.1D));
                }
            }
        }
        // Empties the list once drawn, so the next beam starts with no chain until new ids arrive.
        this.extraBeamTargets.clear();
    }

    /**
     * Main target first, then the chain in link order. The zap loop in FinalAttackGoal depends on
     * this order.
     */
    public List<LivingEntity> potentialBeamTargets() {
        List<LivingEntity> potential =  Lists.newArrayList();
        if(beamTarget != null)
            potential.add(beamTarget);
        potential.addAll(extraBeamTargets);
        return potential;
    }

    /**
     * The current target plus, while guarding, all meteor attackers. The same entity can appear
     * twice.
     */
    public List<LivingEntity> potentialBladeTargets() {
        List<LivingEntity> potential =  Lists.newArrayList();
        if(this.m_5448_() != null)
            potential.add(this.m_5448_());
        if(this.guardingMeteor)
            potential.addAll(this.getMeteor().getAllAttackers());
        return potential;
    }

    /**
     * Only sources that pass m_19360_ are handled. The entity from m_7640_ is then checked for
     * being a projectile.
     */
    public boolean onBlockProjectile(DamageSource source, float damage) {
        if (!source.m_19360_())
            return false;
        Entity sourceEntity = source.m_7640_();
        return onBlockProjectile(sourceEntity, damage);
    }

    /**
     * Passes the projectile's m_37282_ entity along as the attacker.
     */
    public boolean onBlockProjectile(Entity sourceEntity, float damage) {
        if (sourceEntity instanceof Projectile projectile) {
            return onBlockProjectile(projectile, projectile.m_37282_(), damage);
        }
        return false;
    }

    /**
     * Returns the arrow for the caller to handle when m_36792_ holds. Otherwise it plays the block
     * sound, sends the projectile back at 1.3 times its speed and returns null.
     */
    public AbstractArrow onBlockProjectile(Projectile sourceEntity, float damage) {
        if(sourceEntity instanceof AbstractArrow arrow) {
            if(arrow.m_36792_())
                return arrow;
        }
        if(!this.m_20067_())
            this.m_5496_(this.getShieldBlockSound(), 1.0F, 1.0F);
        sourceEntity.f_19812_ = true;
        sourceEntity.m_20256_(sourceEntity.m_20184_().m_82548_().m_82490_((double)1.3F));
        // Powered projectiles have their three f_3681x fields negated so they keep heading back.
        // Large and cosmic fireballs are then passed to this mob through m_5602_.
        if(sourceEntity instanceof AbstractHurtingProjectile projectile) {
            projectile.f_36813_ *= -1;
            projectile.f_36814_ *= -1;
            projectile.f_36815_ *= -1;
            if(sourceEntity instanceof LargeFireball fireball)
                fireball.m_5602_(this);
            if(sourceEntity instanceof CosmicFireball fireball)
                fireball.m_5602_(this);
        }
        return null;
    }

    /**
     * Returns true when the projectile was deflected and false when an arrow got through to the
     * shield.
     */
    public boolean onBlockProjectile(Projectile sourceEntity, @Nullable Entity attacker, float damage) {
        AbstractArrow arrow = onBlockProjectile(sourceEntity, damage);
        if(arrow == null)
            return true;
        arrow.m_36762_(false);
        LivingEntity livingSource = null;
        if(attacker instanceof LivingEntity lEntity)
            livingSource = lEntity;
        // An arrow doing at least the remaining shield HP empties it, so shieldBlock breaks a
        // shield. With 6 HP and 9 damage a shield is lost; with 20 HP only the block sound plays.
        if(this.getShieldHP() <= damage)
            this.setShieldHP(0.0F);
        this.shieldBlock(livingSource, false);
        return false;
    }
}
