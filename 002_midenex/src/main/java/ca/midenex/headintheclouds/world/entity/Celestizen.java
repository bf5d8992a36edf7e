/*
 * Defines a flying celestial monster that guards meteors, fights with a sawblade charge, aimed
 * cosmic fireballs and a beam it can charge from nearby allies, and comes back at an anchor block
 * instead of dying while that anchor stands. Registering with a meteor places a respawn anchor
 * under it and stores that spot in synced data. Death checks the anchor, then broadcasts entity
 * events 69 and later 68 so clients show a fake death and the return. BattleGoal runs a per-tick
 * state machine over strafes, saw runs, fireball windup and beam choice, while BeamAttackGoal
 * holds priority 0 for as long as a beam is active. accumulatedDamage is held until the next beam
 * starts and is then handed to it.
 */
package ca.midenex.headintheclouds.world.entity;

import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.entity.projectile.CosmicFireball;
import ca.midenex.headintheclouds.world.level.attack.UnionBeamAttack;
import ca.midenex.headintheclouds.world.meteors.IMeteorGuard;
import ca.midenex.headintheclouds.world.meteors.MeteorFall;
import ca.midenex.util.R;
import ca.midenex.util.T;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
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
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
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

/**
 * Its beam is a UnionBeamAttack, built by createBeam and kept in the inherited beamAttack field.
 */
public class Celestizen extends AbstractCelestizen<UnionBeamAttack> {
    private static final RegistryObject<Block> RESPAWN_ANCHOR = HITCBlocks.CELESTIAL_RESPAWN_ANCHOR;
    /**
     * Synced blade openness from 0 (closed) to 1 (fully open), written by setBladeOpenness during
     * fireball windup and saw runs and read through getProjectileCharge.
     */
    private static final EntityDataAccessor<Float> DATA_TIME_PROJECTILE_CHARGE = SynchedEntityData.m_135353_(Celestizen.class, EntityDataSerializers.f_135029_);
    /**
     * Eyebrow style, rolled in m_8097_ from 0 to EYEBROW_VARIANTS - 1 and saved as the Eyebrows
     * tag.
     */
    private static final EntityDataAccessor<Byte> DATA_VARIANT_EYEBROWS = SynchedEntityData.m_135353_(Celestizen.class, EntityDataSerializers.f_135027_);
    /**
     * Position of this celestizen's respawn anchor; it starts at BlockPos.f_121853_ and is set
     * when register places the anchor, and both death and respawn read it.
     */
    private static final EntityDataAccessor<BlockPos> DATA_SPAWN_POINT = SynchedEntityData.m_135353_(Celestizen.class, EntityDataSerializers.f_135038_);
    /**
     * Set while the anchor absorbs a death; m_6668_ checks it so such a death drops no loot.
     */
    private boolean died = false;
    /**
     * Set on the client by entity event 69; lets event 68 and m_6153_ run respawn there without
     * looking at the anchor block.
     */
    private boolean playingDead = false;
    /**
     * Damage stored for the next beam; beamAttack hands it over and zeroes it.
     */
    private float accumulatedDamage = 0;
    private boolean waitingForCharge = false;
    /**
     * Set at the end of respawn; the next server m_8107_ broadcasts event 68 once and clears it.
     */
    private boolean justRespawned = false;
    /**
     * Client-only render state, set and read through the Dist.CLIENT accessors at the end of the
     * class.
     */
    private boolean scowling;
    private boolean sawing;
    public static final float MAX_PROJECTILE_CHARGE = 60f;
    public static final float MAX_STUN_CHARGE = 80f;
    public static final int EYEBROW_VARIANTS = 16;

    public Celestizen(EntityType<? extends Celestizen> type, Level level) {
        // Also disables gravity with m_20242_(true), which BattleGoal repeats on start and stop,
        // so vertical motion comes only from movement input and velocity.
        super(type, level, 20);
        this.f_21364_ = 20;
        m_20242_(true);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Lower priority numbers win when goals claim the same flags: the beam goal at 0 preempts
        // all others, the two meteor tethers (radius 32 and a stricter 8) come before BattleGoal
        // at 2, and strolling and looking fill in at 7 to 9.
        this.f_21345_.m_25352_(0, new BeamAttackGoal(this));
        this.f_21345_.m_25352_(1, new IMeteorGuard.StayNearMeteorGoal<>(this, 32.0));
        this.f_21345_.m_25352_(1, new IMeteorGuard.StayNearMeteorGoal<>(this, 8.0, true));
        this.f_21345_.m_25352_(2, new BattleGoal(this));
        this.f_21345_.m_25352_(4, new AbstractCelestizen.StayNearTargetGoal(this, 0.5, 16f));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1, 0));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 32.0F, 1.0F));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, AbstractCelestizen.class, 12f, 0.1f));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5, new FloatGoal(this));
        // Targeting picks EnragedByTargetGoal first, then attackers of the guarded meteor.
        this.f_21346_.m_25352_(1, new AbstractCelestizen.EnragedByTargetGoal(this, AbstractCelestizen.class).m_26044_());
        this.f_21346_.m_25352_(2, new AbstractCelestizen.CelestizenMeteorAttackerTargetGoal<>(this, false));
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // Flying navigation lets the m_5624_ call in BattleGoal route through open air toward the
        // target.
        FlyingPathNavigation pathNav = new FlyingPathNavigation(this, level);
        pathNav.m_26440_(false);
        pathNav.m_7008_(true);
        pathNav.m_26443_(true);
        return pathNav;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Follow range 32 sets both the fireball range in BattleGoal and the distance at which a
        // target is dropped; COSMIC_FIREBALL_DAMAGE 2 is read as each fireball's damage.
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22281_, 1)
            .m_22268_(Attributes.f_22279_, 0.1f)
            .m_22268_(Attributes.f_22280_, 0.6f)
            .m_22268_(Attributes.f_22277_, 32D)
            .m_22268_(Attributes.f_22276_, 36D)
            .m_22268_(HITCAttributes.COSMIC_FIREBALL_DAMAGE.get(), 2);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_TIME_PROJECTILE_CHARGE, 0f); //0 to 1
        // Rolled once here; m_7378_ may overwrite it with a saved value.
        this.f_19804_.m_135372_(DATA_VARIANT_EYEBROWS, (byte) this.f_19796_.m_188503_(EYEBROW_VARIANTS));
        this.f_19804_.m_135372_(DATA_SPAWN_POINT, BlockPos.f_121853_);
    }

    @Override
    public void m_7822_(byte code) {
        super.m_7822_(code);
        // Respawns only if a fake death was shown first, so a 68 without a prior 69 does nothing.
        if (code == 68) {
            if (this.playingDead) {
                this.respawn();
            }
        }
        else if (code == 69) {
            // Shows the dying pose and marks the entity dead on the client, while the server keeps
            // the entity and brings it back.
            m_20124_(Pose.DYING);
            this.playingDead = true;
            this.f_20890_ = true;
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Saves stored beam damage, eyebrow variant and spawn point; blade openness is not
        // written.
        super.m_7380_(tag);
        tag.m_128350_("AccumulatedDamage", this.getAccumulatedDamage());
        tag.m_128344_("Eyebrows", (byte) this.getEyebrows());
        tag.m_128365_("SpawnPoint", NbtUtils.m_129224_(this.getSpawnPoint()));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.accumulatedDamage = T.f(tag, "AccumulatedDamage", this.accumulatedDamage);
        // 10 is the compound tag type
        if (tag.m_128425_("SpawnPoint", Tag.TAG_COMPOUND)) this.setSpawnPoint(NbtUtils.m_129239_(tag.m_128469_("SpawnPoint")));
        T.b(tag, "Eyebrows", (byte) 0, b -> {
            // Values outside 0 to 15 are ignored and leave the current variant in place, e.g. a
            // stored 16 or -1.
            if (b < EYEBROW_VARIANTS && b >= 0) this.f_19804_.m_135381_(DATA_VARIANT_EYEBROWS, b);
        });
    }

    @Override
    public void register(MeteorFall meteor, ServerLevel serverLevel) {
        // After the parent registers the meteor, places an anchor in the block below only if that
        // block can be replaced, and only then records it as spawn point; otherwise the spawn
        // point keeps its default and deaths are final unless an anchor sits there.
        super.register(meteor, serverLevel);
        if (this.m_9236_().m_8055_(this.m_20183_().m_7495_()).m_247087_()) {
            this.m_9236_().m_7731_(this.m_20183_().m_7495_(), RESPAWN_ANCHOR.get().m_49966_(), 3);
            this.setSpawnPoint(this.m_20183_().m_7495_());
        }
    }

    @Override
    protected void stopBeingAngry() {
        super.stopBeingAngry();
    }

    @Override
    public boolean onLoadAfterMeteorDespawn() {
        // Clears the anchor to air if it is still at the spawn point, then returns the parent's
        // result.
        BlockPos pos = this.getSpawnPoint();
        if (this.m_9236_().m_8055_(pos).m_60713_(HITCBlocks.CELESTIAL_RESPAWN_ANCHOR.get())) this.m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
        return super.onLoadAfterMeteorDespawn();
    }

    @Override
    public void onMeteorDespawn() {
        super.onMeteorDespawn();
        // Breaks the anchor without drops once the meteor despawns, so later deaths are final.
        BlockPos pos = this.getSpawnPoint();
        if (this.m_9236_().m_8055_(pos).m_60713_(HITCBlocks.CELESTIAL_RESPAWN_ANCHOR.get())) this.m_9236_().m_46961_(pos, false);
    }

    @Override
    public boolean canSpawn(Level level, BlockPos pos) {
        // Needs an unobstructed entity box and an empty block at pos; getSpawnOffset places the
        // spawn one block above the given position.
        return level.m_45784_(this) && level.m_46859_(pos);
    }

    @Override
    public BlockPos getSpawnOffset(Level level, BlockPos inPos) {
        return inPos.m_7494_();
    }

    @Override
    protected SoundEvent m_7515_() {
        // Uses the happy idle sound on peaceful difficulty and the normal one otherwise.
        return (this.m_9236_().m_46791_() == Difficulty.PEACEFUL ? HITCSounds.ENTITY_CELESTIZEN_HAPPY : HITCSounds.ENTITY_CELESTIZEN_IDLE).get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return HITCSounds.ENTITY_CELESTIZEN_HIT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return HITCSounds.ENTITY_CELESTIZEN_DEATH.get();
    }

    protected SoundEvent getBeamSound() {
        return HITCSounds.ENTITY_CELESTIZEN_BEAM_START.get();
    }

    protected SoundEvent getZapSound() {
        return HITCSounds.ENTITY_CELESTIZEN_BEAM_FIRE.get();
    }

    protected SoundEvent getCutSound() {
        return HITCSounds.ENTITY_CELESTIZEN_BEAM_CUT.get();
    }

    protected SoundEvent getShredSound() {
        return HITCSounds.ENTITY_CELESTIZEN_SHRED.get();
    }

    protected SoundEvent getRespawnSound() {
        return HITCSounds.ENTITY_CELESTIZEN_RESPAWN.get();
    }

    @Override
    protected SoundEvent getFireballSound() {
        return HITCSounds.ENTITY_CELESTIZEN_SHOOT.get();
    }

    @Override
    protected SoundEvent getMercySound() {
        // The sound depends on whether a meteor is being guarded.
        return this.guardingMeteor ? HITCSounds.ENTITY_CELESTIZEN_GO_AWAY.get() : HITCSounds.ENTITY_CELESTIZEN_OOPS.get();
    }

    @Override
    public float m_213856_() {
        return 1;
    }

    @Override
    public void m_8107_() {
        // Damps velocity by 0.9 every tick before the parent's movement; from damping alone, the
        // 0.4 upward respawn push falls to about 0.14 after ten ticks (0.4 × 0.9^10).
        this.m_20256_(this.m_20184_().m_82542_(0.9, 0.9, 0.9));
        if (this.justRespawned) {
            // On the client, copies the current position into the f_19790_ to f_19792_ fields each
            // tick while the flag stays set, so they match the teleported position.
            if (this.m_9236_().f_46443_) {
                this.f_19790_ = this.m_20185_();
                this.f_19791_ = this.m_20186_();
                this.f_19792_ = this.m_20189_();
            }
            else {
                // On the server, tells clients once that the respawn happened; clients that showed
                // a fake death respawn in turn.
                this.m_9236_().m_7605_(this, (byte) 68);
                this.justRespawned = false;
            }
        }
        super.m_8107_();
    }

    private void beamAttack(LivingEntity target) {
        // Closes the blade, faces the target and starts the beam, then moves all stored damage
        // into it and zeroes the field.
        this.setBladeOpenness(0);
        this.m_21563_().m_24960_(target, 10, 10);
        this.setBeamTarget(target);
        this.beamAttack.start(target);
        this.beamAttack.accumulateDamage(this.accumulatedDamage);
        this.accumulatedDamage = 0;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Takes no fall damage.
        return false;
    }

    public float getProjectileCharge() {
        return this.f_19804_.m_135370_(DATA_TIME_PROJECTILE_CHARGE);
    }

    void setBladeOpenness(float charge) {
        this.f_19804_.m_135381_(DATA_TIME_PROJECTILE_CHARGE, charge);
    }

    public final int getEyebrows() {
        return this.f_19804_.m_135370_(DATA_VARIANT_EYEBROWS);
    }

    public float getAccumulatedDamage() {
        return this.accumulatedDamage;
    }

    public void setAccumulatedDamage(float damage) {
        // While a beam is active, charge goes straight into it; otherwise the stored value is
        // replaced. With chargeCelestial, stored 3 plus 2 becomes 5; just after a beam starts the
        // field is 0, so chargeCelestial(2) passes 2 into the running beam.
        if (this.beamAttack != null && this.beamAttack.isActive()) {
            this.beamAttack.accumulateDamage(damage);
        }
        else {
            this.accumulatedDamage = damage;
        }
    }

    private void setDied(boolean value) {
        this.died = value;
    }

    public boolean getDied() {
        return this.died;
    }

    public boolean isWaitingForCharge() {
        return this.waitingForCharge;
    }

    public void setSpawnPoint(BlockPos pos) {
        this.f_19804_.m_135381_(DATA_SPAWN_POINT, pos);
    }

    protected BlockPos getSpawnPoint() {
        return this.f_19804_.m_135370_(DATA_SPAWN_POINT);
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        // Forge's death hook runs first and can cancel the death.
        if (ForgeHooks.onLivingDeath(this, damageSource)) return;
        BlockPos pos = this.getSpawnPoint();
        // When the spawn point's chunk is loaded and still holds the anchor, fakes a death: dying
        // pose, beam cut, kill score for the killer, died set so m_6668_ skips loot, and event 69
        // to clients; m_6153_ then brings it back. With no anchor the normal death runs.
        if (this.m_9236_().m_46749_(pos) && this.m_9236_().m_8055_(pos).m_60734_() == RESPAWN_ANCHOR.get()) {
            m_20124_(Pose.DYING);
            this.beamCutEvent();
            Entity entity = damageSource.m_7639_();
            // The parent death method is not called in this branch, so the kill score is awarded
            // here.
            if (this.f_20897_ >= 0 && entity != null) {
                entity.m_5993_(this, this.f_20897_, damageSource);
            }
            this.setDied(true);
            this.m_6668_(damageSource);
            this.m_146850_(GameEvent.f_223707_);
            this.m_21268_(this.m_21232_());
            this.m_9236_().m_7605_(this, (byte) 69);
        }
        else {
            super.m_6667_(damageSource);
        }
    }

    @Override
    protected void m_6668_(DamageSource damageSource) {
        if (this.getDied()) return;
        super.m_6668_(damageSource);
    }

    @Override
    public boolean m_6469_(DamageSource src, float dmg) {
        // Sources with the DamageTypeTags.f_268419_ tag deal 1.5 times damage, e.g. 4 becomes 6;
        // any source with an attacking entity sets angry before the parent applies the hit.
        if (src.m_269533_(DamageTypeTags.f_268419_)) dmg *= 1.5;
        if (src.m_7639_() != null) angry = true;
        return super.m_6469_(src, dmg);
    }

    @Override
    protected void m_6153_() {
        // Counts death ticks and acts only on tick 20.
        this.f_20919_++;
        if (this.f_20919_ != 20) return;
        if (!this.m_9236_().f_46443_) this.m_9236_().m_7605_(this, (byte) 60);
        BlockPos pos = this.getSpawnPoint();
        // Respawns if the anchor still stands in a loaded chunk, or on a client that showed the
        // fake death; otherwise the server calls unbind and removes the entity as killed.
        if (this.m_9236_().m_46749_(pos) && this.m_9236_().m_8055_(pos).m_60734_() == HITCBlocks.CELESTIAL_RESPAWN_ANCHOR.get() || this.playingDead) {
            this.respawn();
        }
        else if (!this.m_9236_().f_46443_) {
            this.unbind();
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    private void respawn() {
        // Restores full health, clears effects and fall distance, and resets the death state
        // through f_20919_, f_20890_, playingDead and died.
        this.m_21153_(this.m_21233_());
        this.m_21219_();
        this.m_183634_();
        this.m_20301_(20);
        // Only the server owns the target and beam, so it alone clears them.
        if (!this.m_9236_().f_46443_) {
            this.m_6710_(null);
            this.beamCutEvent();
        }
        this.m_20124_(Pose.STANDING);
        this.f_20919_ = 0;
        this.f_20890_ = false;
        this.playingDead = false;
        this.setDied(false);
        // Moves to the block above the anchor, since the anchor itself fills the spawn point, then
        // gives a 0.4 upward push.
        Vec3 spawnPoint = Vec3.m_82539_(this.getSpawnPoint().m_7494_());
        //noinspection ConstantConditions
        this.m_142098_(spawnPoint.f_82479_, spawnPoint.f_82480_, spawnPoint.f_82481_);
        this.m_20248_(spawnPoint.f_82479_, spawnPoint.f_82480_, spawnPoint.f_82481_);
        m_146867_();
        this.m_20256_(new Vec3(0, 0.4f, 0));
        // Runs on both sides: clients play the anchor sound and 32 stardust particles, and the
        // server plays the respawn sound unless silent.
        if (this.m_9236_().f_46443_) {
            this.m_9236_().m_7785_(spawnPoint.f_82479_, spawnPoint.f_82480_, spawnPoint.f_82481_, HITCSounds.BLOCK_CELESTIAL_RESPAWN_ANCHOR_RESPAWN.get(), SoundSource.BLOCKS, 2, 1, false);
            for (int i = 0; i < 32; i++) {
                this.m_9236_().m_7106_(HITCParticleTypes.STARDUST_PARTICLE, this.m_20208_(1), this.m_20186_(), this.m_20262_(1), R.t(this.f_19796_, 0.02), 0.2 + this.f_19796_.m_188500_() * 0.1, R.t(this.f_19796_, 0.02));
            }
        }
        else if (!this.m_20067_()) this.m_5496_(this.getRespawnSound(), 1, 1);
        this.justRespawned = true;
    }

    public void chargeCelestial(float amount) {
        // Adds to the current charge; setAccumulatedDamage decides whether it lands in the field
        // or an active beam.
        this.setAccumulatedDamage(this.getAccumulatedDamage() + amount);
    }

    protected void playSawHurt() {
        if (!this.m_20067_()) this.m_5496_(this.getShredSound(), 1, 1);
    }

    /**
     * Per-tick combat state machine. Each tick it first finishes a special move in progress, then
     * chooses by distance: a saw run under 4 blocks, a fireball cycle within follow range when
     * seen, else chasing for up to 100 unseen ticks; only after that does it flip a coin between a
     * beam and pathing to the target. attackTime is the shared countdown and attackStep counts
     * fireball windup or remaining mini-strafe hops.
     */
    static class BattleGoal extends Goal {
        private final Celestizen celestizen;
        private LivingEntity cachedTarget;
        private int attackStep;
        private int attackTime;
        private int lastSeen;
        /**
         * Roughly unit direction toward the target, fixed when a saw run starts.
         */
        private Vec3 meleeImpulse;
        /**
         * Movement input fed to the three input axes by tickStrafe.
         */
        private Vec3 strafeDir;
        private boolean meleeing;
        private boolean waitingForCharge;
        private boolean strafing;
        private boolean miniStrafing;

        public BattleGoal(Celestizen celestial) {
            this.celestizen = celestial;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Starts only for a non-passive celestizen with an attackable target that is within 16
            // blocks (squared distance 256) unless already angry, and never while a beam is
            // active.
            if (this.celestizen.passive) return false;
            LivingEntity target = this.celestizen.m_5448_();
            return target != null &&
                this.celestizen.m_6779_(target) &&
                (this.celestizen.angry || !(this.celestizen.m_20280_(target) > 256)) &&
                (this.celestizen.beamAttack == null || !this.celestizen.beamAttack.isActive());
        }

        @Override
        public boolean m_8045_() {
            // Keeps running until m_8037_ or m_8041_ clears cachedTarget.
            return !this.celestizen.passive && this.cachedTarget != null;
        }

        @Override
        public void m_8056_() {
            // Resets every move flag so no strafe, saw run or charge wait carries over from a
            // previous run.
            this.attackStep = 0;
            this.attackTime = 0;
            this.meleeing = false;
            this.waitingForCharge = false;
            this.strafing = false;
            this.miniStrafing = false;
            this.celestizen.m_20242_(true);
            this.cachedTarget = this.celestizen.m_5448_();
            this.celestizen.angry = true;
        }

        @Override
        public void m_8041_() {
            // Also restores normal flying speed, undoing a mini-strafe's 1.9 times boost if it was
            // cut short.
            this.celestizen.setBladeOpenness(0);
            this.meleeing = false;
            this.waitingForCharge = false;
            this.lastSeen = 0;
            this.cachedTarget = null;
            this.celestizen.m_20242_(true);
            this.celestizen.m_7910_(FLYING_SPEED);
        }

        @Override
        public boolean m_6767_() {
            // Without a beam, other goals may interrupt only once attackTime has run out; with
            // one, only while the beam is off cooldown.
            UnionBeamAttack beamAttack = this.celestizen.beamAttack;
            if (beamAttack == null) return this.attackTime <= 0;
            return !beamAttack.isOnCooldown();
        }

        @Override
        public boolean m_183429_() {
            // Asks for ticks every game tick only while a countdown is running.
            return this.attackTime > 0;
        }

        public boolean strafe() {
            RandomSource random = this.celestizen.m_217043_();
            // A full dodge: one 13-tick move with each input component scaled by 4.
            this.strafeDir = new Vec3(R.t(random, 0, 1), R.t(random, -0.2, 0.8), R.t(random, 0, 1)).m_82490_(4);
            this.strafing = true;
            this.attackTime = 13;
            return true;
        }

        public boolean miniStrafe() {
            // From attackStep 0 this gives three 8-tick hops at 1.9 times flying speed; the first
            // uses scale 4.3 and the follow-ups in tickStrafe use 50.3.
            RandomSource random = this.celestizen.m_217043_();
            this.strafeDir = new Vec3(R.t(random, 0, 1), R.t(random, -0.2, 0.8), R.t(random, 0, 1)).m_82490_(4.3);
            this.miniStrafing = true;
            if (this.attackStep == 0) this.attackStep = 3;
            this.attackTime = 8;
            this.celestizen.m_7910_(FLYING_SPEED * 1.9f);
            return true;
        }

        private void dodge(float miniChance) {
            // A roll above miniChance picks a full strafe: dodge(0.5) is an even split, dodge(0.3)
            // gives a full strafe 70% of the time.
            if (this.celestizen.m_217043_().m_188501_() > miniChance) this.strafe();
            else this.miniStrafe();
        }

        @Override
        public void m_8037_() {
            this.cachedTarget = this.celestizen.m_5448_();
            // Decremented before anything else, so every countdown advances even on ticks that
            // return early.
            this.attackTime--;
            if (this.cachedTarget == null || !this.celestizen.m_6779_(this.cachedTarget)) {
                // A meteor guard that lost its target switches to a random attacker of its meteor;
                // if that also fails, the goal stops.
                if (this.celestizen.isGuardingMeteor()) this.celestizen.m_6710_(this.cachedTarget = this.celestizen.getMeteor().getRandomAttacker());
                if (this.cachedTarget == null || !this.celestizen.m_6779_(this.cachedTarget)) {
                    this.m_8041_();
                    return;
                }
            }
            // Drops the target once the squared distance passes the value Mth.m_144952_ derives
            // from the follow-range attribute.
            if (this.celestizen.m_20280_(this.cachedTarget) > Mth.m_144952_(this.celestizen.m_21133_(Attributes.f_22277_))) {
                this.cachedTarget = null;
                this.m_8041_();
                return;
            }
            this.celestizen.m_21563_().m_24960_(this.cachedTarget, 120, 120);
            double heightDiff = this.cachedTarget.m_20186_() - this.celestizen.m_20186_();
            // Gives vertical input of 4 toward the target when more than 12 blocks above or below
            // it.
            if (Math.abs(heightDiff) > 12) this.celestizen.m_21567_((float) Math.signum(heightDiff) * 4);
            if (this.tickSpecialMoves()) return;
            if (this.tickChooseMoves()) return;
            // While navigation is unfinished and its path passes the m_77403_ check, it keeps that
            // path instead of choosing again.
            if (!this.celestizen.m_21573_().m_26571_() && this.celestizen.m_21573_().m_26570_().m_77403_()) return;
            if (this.celestizen.f_19796_.m_188499_()) this.tickChooseBeam();
            else this.celestizen.m_21573_().m_5624_(this.cachedTarget, 1);
        }

        private boolean tickChooseMoves() {
            // Returns true when it handled the tick; lastSeen counts ticks since line of sight and
            // resets to 0 on sight.
            boolean seen = this.celestizen.m_21574_().m_148306_(this.cachedTarget);
            if (seen) this.lastSeen = 0;
            else this.lastSeen++;
            double distSq = this.celestizen.m_20280_(this.cachedTarget);
            double dx = this.cachedTarget.m_20185_() - this.celestizen.m_20185_();
            double dy = this.cachedTarget.m_20227_(0.5) - this.celestizen.m_20227_(0.5);
            double dz = this.cachedTarget.m_20189_() - this.celestizen.m_20189_();
            // Under 4 blocks (squared 16) the tick is spent on the saw even unseen, when
            // activateSawblade does nothing.
            if (distSq < 16) {
                this.activateSawblade(seen, distSq, dx, dy, dz);
                return true;
            }
            else if (distSq < this.getFollowDistance() * this.getFollowDistance()) {
                if (seen)
                {
                    this.tickFireball(distSq, dx, dy, dz);
                    return true;
                }
            }
            // Steers straight at the target until 100 unseen ticks pass; only then may a beam be
            // tried.
            if (this.lastSeen < 100) {
                this.celestizen.m_21566_().m_6849_(this.cachedTarget.m_20185_(), this.cachedTarget.m_20186_(), this.cachedTarget.m_20189_(), 1);
                return true;
            }
            return false;
        }

        private void tickChooseBeam() {
            // Gets or builds the beam and gives up if it cannot be used on the target.
            this.celestizen.beamAttack = this.celestizen.getOrCreateBeam(this.cachedTarget);
            if (!this.celestizen.beamAttack.canUse(this.cachedTarget)) return;
            // Helpers are celestizens within 16 blocks that have no target or the same one, are
            // not passive, can beam this one and cannot see the target; the search can include
            // this celestizen itself.
            List<Celestizen> friends = this.celestizen.m_9236_().m_6443_(Celestizen.class, this.celestizen.m_20191_().m_82400_(16), c -> (c.m_5448_() == null || c.m_5448_() == this.cachedTarget) && !c.passive && (c.beamAttack == null || c.beamAttack.canUse(this.celestizen)) && !c.m_21574_().m_148306_(this.cachedTarget));
            // One entry or none means no helper, so it fires alone.
            if (friends.size() <= 1) {
                this.celestizen.beamAttack(this.cachedTarget);
                return;
            }
            friends.remove(this.celestizen);
            this.waitingForCharge = true;
            this.celestizen.waitingForCharge = true;
            for (int f = 0; f < friends.size(); f++) {
                friends.get(f).beamAttack(this.celestizen);
            }
            // Each helper beams this celestizen, then it waits getDuration() + 5 ticks; with a
            // 40-tick duration it fires at the target after 45 ticks through tickWaitForCharge.
            this.attackTime = this.celestizen.beamAttack.getDuration() + 5;
        }

        private void tickFireball(double distSq, double dx, double dy, double dz) {
            // Openness tracks the 30-tick windup: 1 - attackTime/30 is 0 at the start, 0.5 with 15
            // ticks left and 1 at 0.
            if (this.attackStep == 1) this.celestizen.setBladeOpenness(1 - this.attackTime / 30f);
            if (this.attackTime > 0) return;
            this.attackStep++;
            if (this.attackStep == 1) {
                this.attackTime = 30;
                this.celestizen.setBladeOpenness(1 - this.attackTime / 30f);
            }
            else {
                // The second expiry fires and sets a cooldown of 50 ticks on hard or 70 otherwise.
                this.attackTime = this.celestizen.m_9236_().m_46791_() == Difficulty.HARD ? 50 : 70;
                this.attackStep = 0;
                this.celestizen.setBladeOpenness(0);
                this.celestizen.m_9236_().m_46473_().m_6180_("fireball");
                // Spread grows with the fourth root of squared distance: at 10 blocks (distSq 100)
                // it is 0.5 × 80^0.25, about 1.5.
                double spread = Math.sqrt(Math.sqrt(distSq * 0.8)) * 0.5;
                if (!this.celestizen.m_20067_()) this.celestizen.fireballEvent();
                RandomSource random = this.celestizen.m_217043_();
                float damage = (float) this.celestizen.m_21133_(HITCAttributes.COSMIC_FIREBALL_DAMAGE.get());
                for (int i = 0; i < 1; ++i) {
                    double fireDirX = R.t(random, dx, 0.797 * spread);
                    double fireDirZ = R.t(random, dz, 0.797 * spread);
                    CosmicFireball cosmicFireball = new CosmicFireball(this.celestizen.m_9236_(), this.celestizen, fireDirX, dy, fireDirZ);
                    // Moves the fireball to half a block above the shooter's mid-height, offset
                    // along its look vector.
                    cosmicFireball.m_146884_(new Vec3(cosmicFireball.m_20185_(), this.celestizen.m_20227_(0.5) + 0.5D, cosmicFireball.m_20189_()).m_82549_(this.celestizen.m_20252_(1)));
                    cosmicFireball.setDamage(damage);
                    this.celestizen.m_9236_().m_7967_(cosmicFireball);
                    // Recoil pushes the celestizen against the shot direction.
                    this.celestizen.m_20256_(this.celestizen.m_20184_().m_82492_(fireDirX * 0.01, dy * 0.004, fireDirZ * 0.01));
                }
                this.dodge(0.5f);
                this.celestizen.m_9236_().m_46473_().m_7238_();
            }
        }

        private void activateSawblade(boolean seen, double distSq, double dx, double dy, double dz) {
            // Without sight nothing starts. Otherwise the offsets are divided by the distance,
            // e.g. dx 3, dy 0, dz 0 at distSq 9 gives (1, 0, 0), and the blade opens fully for a
            // 30-tick run.
            if (!seen) return;
            this.meleeing = true;
            double mag = Math.sqrt(distSq);
            this.meleeImpulse = new Vec3(dx / mag, dy / mag, dz / mag);
            this.attackTime = 30;
            this.celestizen.setBladeOpenness(1);
        }

        private boolean tickSpecialMoves() {
            // The order sets precedence: a strafe finishes first, then a charge wait, then an
            // active beam blocks every move, then a saw run.
            if (this.strafing || this.miniStrafing) {
                this.tickStrafe();
                return true;
            }
            if (this.waitingForCharge) {
                this.tickWaitForCharge();
                return true;
            }
            else if (this.celestizen.beamAttack != null && this.celestizen.beamAttack.isActive()) return true;
            else if (this.meleeing) {
                this.tickMelee();
                return true;
            }
            return false;
        }

        private void tickWaitForCharge() {
            if (this.attackTime > 0) return;
            // The wait is over, so it fires its own beam, which takes the charge gathered from
            // helpers.
            this.celestizen.beamAttack(this.cachedTarget);
            this.waitingForCharge = false;
            this.celestizen.waitingForCharge = false;
        }

        private void tickMelee() {
            this.celestizen.m_9236_().m_46473_().m_6180_("saw_attack");
            // Accelerates by 0.05 of meleeImpulse each tick.
            this.celestizen.m_20256_(this.celestizen.m_20184_().m_82549_(this.meleeImpulse.m_82490_(0.05)));
            // Every 4th tick within 2 blocks (squared 4), a landed hit plays the shred sound.
            if (this.attackTime % 4 == 0 && this.celestizen.m_20280_(this.cachedTarget) < 4 && this.celestizen.m_7327_(this.cachedTarget)) {
                this.celestizen.playSawHurt();
                double kbRes = this.celestizen.m_21133_(Attributes.f_22278_);
                // Sets velocity to 0.4 × (1 - knockback resistance) times the offset from the
                // target, bouncing away; resistance of 1 or more gives no bounce.
                if (kbRes < 1) this.celestizen.m_20256_(this.celestizen.m_20182_().m_82546_(this.cachedTarget.m_20182_()).m_82490_(0.4f * (1 - kbRes)));
            }
            if (this.attackTime <= 0) {
                this.meleeing = false;
                double distSq = this.celestizen.m_20280_(this.cachedTarget);
                // After 30 ticks, within squared distance 20 it saws again 70% of the time;
                // otherwise it dodges.
                if (distSq < 20 && this.celestizen.f_19796_.m_188501_() > 0.3f) {
                    double dx = this.cachedTarget.m_20185_() - this.celestizen.m_20185_();
                    double dy = this.cachedTarget.m_20227_(0.5) - this.celestizen.m_20227_(0.5);
                    double dz = this.cachedTarget.m_20189_() - this.celestizen.m_20189_();
                    this.activateSawblade(this.celestizen.m_21574_().m_148306_(this.cachedTarget), distSq, dx, dy, dz);
                }
                else this.dodge(0.3f);
            }
            this.celestizen.m_9236_().m_46473_().m_7238_();
        }

        private void tickStrafe() {
            this.celestizen.m_9236_().m_46473_().m_6180_("strafe");
            if (this.attackTime <= 0) {
                // A mini-strafe spends one hop and either ends, restoring flying speed, or picks a
                // new direction for 8 more ticks; a full strafe just ends.
                if (this.miniStrafing) {
                    this.attackStep--;
                    if (this.attackStep <= 0) {
                        this.miniStrafing = false;
                        this.strafeDir = Vec3.f_82478_;
                        this.celestizen.m_7910_(FLYING_SPEED);
                    }
                    else {
                        RandomSource random = this.celestizen.m_217043_();
                        this.strafeDir = new Vec3(R.t(random, 0, 1), R.t(random, -0.2, 0.8), R.t(random, 0, 1)).m_82490_(50.3);
                        this.attackTime = 8;
                    }
                }
                else {
                    this.strafing = false;
                    this.strafeDir = Vec3.f_82478_;
                }
            }
            // Applied every tick, so the zero vector set at the end stops the drift.
            this.celestizen.m_21570_((float) this.strafeDir.f_82479_);
            this.celestizen.m_21567_((float) this.strafeDir.f_82480_);
            this.celestizen.m_21564_((float) this.strafeDir.f_82481_);
            this.celestizen.m_9236_().m_46473_().m_7238_();
        }

        private double getFollowDistance()
        {
            return this.celestizen.m_21133_(Attributes.f_22277_);
        }
    }

    /**
     * Priority-0 goal that holds movement and look for a whole beam; it starts when a beam is
     * already active or the stored beam can be used on its own target, and cannot be interrupted.
     */
    static class BeamAttackGoal extends Goal {
        private final Celestizen celestial;
        private LivingEntity cachedBeamTarget;

        public BeamAttackGoal(Celestizen celestizen) {
            this.celestial = celestizen;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_6767_() {
            return false;
        }

        @Override
        public boolean m_8036_() {
            // A beam started elsewhere, such as by beamAttack, is taken over with its current
            // target.
            if (this.celestial.beamAttack != null && this.celestial.beamAttack.isActive()) {
                this.cachedBeamTarget = this.celestial.beamAttack.getTarget();
                return true;
            }
            if (!this.celestial.passive && !this.celestial.m_21224_() && this.celestial.beamAttack != null) {
                this.cachedBeamTarget = this.celestial.beamAttack.getTarget();
                if (this.celestial.beamAttack.canUse(this.cachedBeamTarget)) {
                    return true;
                }
                else {
                    this.cachedBeamTarget = null;
                    return false;
                }
            }
            return false;
        }

        @Override
        public boolean m_8045_() {
            return this.celestial.beamAttack.isActive();
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            this.celestial.beamAttack.start(this.cachedBeamTarget);
            this.celestial.setBeamTarget(this.cachedBeamTarget);
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            this.cachedBeamTarget = null;
            // Reports the outcome: a successful beam fires, any other ends as a cut.
            if (this.celestial.beamAttack.wasSuccessful()) this.celestial.beamFireEvent(null);
            else this.celestial.beamCutEvent();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            if (this.celestial.beamAttack.isStopped()) return;
            this.celestial.m_21563_().m_24960_(this.celestial.beamAttack.getTarget(), 120, 120);
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void beamStart() {
        super.beamStart();
        // Plays at three-quarter height, only for a living entity that is not silent.
        if (!this.m_20067_() && this.m_6084_()) this.m_9236_().m_7785_(this.m_20185_(), this.m_20227_(0.75), this.m_20189_(), this.getBeamSound(), this.m_5720_(), 1, 1, false);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void beamFire() {
        super.beamFire();
        if (!this.m_20067_() && this.m_6084_()) this.m_9236_().m_7785_(this.m_20185_(), this.m_20227_(0.75), this.m_20189_(), this.getZapSound(), this.m_5720_(), 1, 1, false);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void beamCut() {
        super.beamFire();
        if (!this.m_20067_() && this.m_6084_()) this.m_9236_().m_7785_(this.m_20185_(), this.m_20227_(0.75), this.m_20189_(), this.getCutSound(), this.m_5720_(), 1, 1, false);
    }

    @OnlyIn(Dist.CLIENT)
    public void setSawing(boolean value) {
        this.sawing = value;
    }

    @OnlyIn(Dist.CLIENT)
    public boolean isSawing() {
        return this.sawing;
    }

    @OnlyIn(Dist.CLIENT)
    public boolean isScowling() {
        // Shows a scowl during any active beam even when the flag is off.
        return this.scowling || (this.beamAttack != null && this.beamAttack.isActive());
    }

    @OnlyIn(Dist.CLIENT)
    public void setScowling(boolean value) {
        this.scowling = value;
    }

    public static void angerOwner(Level level, BlockPos pos, BlockState state, Player player) {
        // Angers celestizens within 16 blocks of the player whose anchor is at pos, that may be
        // angered, can attack the player and can target them within follow range.
        List<Celestizen> list = level.m_45976_(Celestizen.class, player.m_20191_().m_82400_(16));
        list.stream().filter(AbstractCelestizen::canAnger)
            .filter(celestizen -> celestizen.getSpawnPoint().equals(pos) && celestizen.m_6779_(player) && celestizen.m_21040_(player, TargetingConditions.m_148352_().m_26883_(celestizen.m_21133_(Attributes.f_22277_))))
            .forEach(celestizen -> {
                // With GameRules.f_46127_ on they anger without a specific target; otherwise at
                // this player.
                if (level.m_46469_().m_46207_(GameRules.f_46127_)) celestizen.anger();
                else celestizen.anger(player);
            })
        ;
    }

    @Override
    protected UnionBeamAttack createBeam(LivingEntity target) {
        UnionBeamAttack beam = new UnionBeamAttack(this.m_9236_(), this, target);
        // Connects the beam's cut and fire callbacks to beamCutEvent and beamFireEvent, so its
        // outcome reaches this entity.
        beam.onCut(this::beamCutEvent);
        beam.onFire(this::beamFireEvent);
        return beam;
    }
}
