/*
 * Base class for hostile flying mobs that guard a MeteorFall. A guard is bound to its meteor by
 * register, or again on load through the LEVEL_METEORS capability. It is released by the despawn
 * and disassemble callbacks, or on death through unbind. Attackers reach the meteor by two paths:
 * damage taken while guarding goes through remember, and breaking meteor blocks goes through
 * angerNearbyGuards and anger. The beam target is kept as an entity id in synced data, written by
 * setBeamTarget and read back in m_7350_. Inner goals keep the mob near its target or let it
 * ascend once it stops guarding.
 */
package ca.midenex.headintheclouds.world.entity;

import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.server.level.ServerMeteorHandler;
import ca.midenex.headintheclouds.world.entity.ai.control.CelestialMoveControl;
import ca.midenex.headintheclouds.world.meteors.IMeteorGuard;
import ca.midenex.headintheclouds.world.meteors.MeteorFall;
import ca.midenex.util.R;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.util.AirAndWaterRandomPos;
import net.minecraft.world.entity.ai.util.AirRandomPos;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public abstract class AbstractCelestizen extends PathfinderMob implements Enemy, IMeteorGuard {
    protected static final float FLYING_SPEED = 0.04f;
    /**
     * Registered in m_8097_ with the value guardingMeteor has at that moment.
     */
    protected static final EntityDataAccessor<Boolean> DATA_FLAG_HAS_METEOR = SynchedEntityData.m_135353_(
        AbstractCelestizen.class, EntityDataSerializers.f_135035_);
    /**
     * Entity id of the beam target, where 0 means no target; written by setBeamTarget and
     * resetBeamTarget and resolved in m_7350_.
     */
    protected static final EntityDataAccessor<Integer> DATA_ID_BEAM_TARGET =
        SynchedEntityData.m_135353_(AbstractCelestizen.class, EntityDataSerializers.f_135028_);
    @Nullable
    protected LivingEntity beamTarget;
    
    protected boolean guardingMeteor = false;
    protected boolean spawnedByMeteor = false;
    /**
     * Set when the meteor despawns or is disassembled; StayNearTargetGoal will not start once it
     * is set.
     */
    protected boolean dismantledMeteor = false;
    protected boolean inBattle = false;
    /**
     * Set by anger(Player) and by EnragedByTargetGoal, and cleared in m_8107_ on peaceful
     * difficulty.
     */
    protected boolean angry = false;

    @Nullable
    protected MeteorFall meteor;

    /**
     * The speed argument goes only to the CelestialMoveControl that replaces f_21342_; f_20887_ is
     * fixed at FLYING_SPEED.
     */
    public AbstractCelestizen(EntityType<? extends AbstractCelestizen> type, Level level, int speed) {
        super(type, level);
        this.f_21342_ = new CelestialMoveControl(this, speed, true);
        m_147244_(false);
        f_20887_ = FLYING_SPEED;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // AscendGoal is added at priority 1 after the superclass goals; its own m_8036_ decides
        // when it runs.
        this.f_21345_.m_25352_(1, new AscendGoal<>(this));
    }

    /**
     * Registers the synced data: whether this guardian has a meteor, and
     * the id of its beam target.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_FLAG_HAS_METEOR, guardingMeteor);
        f_19804_.m_135372_(DATA_ID_BEAM_TARGET, 0);
    }
    
    @Override
    public boolean m_6779_(LivingEntity entity) {
    	// Entities for which m_7307_ holds are rejected even when the superclass would accept
    	// them.
    	return super.m_6779_(entity) && !m_7307_(entity);
    }
    
    @Override
    public void m_7350_(EntityDataAccessor<?> data) {
    	super.m_7350_(data);
    	// setBeamTarget writes the id only where f_46443_ is false, and this handler resolves it
    	// only where f_46443_ is true, so each side keeps its own beamTarget.
    	if (DATA_ID_BEAM_TARGET.equals(data) && this.f_19853_.f_46443_) {
            int id = this.f_19804_.m_135370_(DATA_ID_BEAM_TARGET);
            if (id == 0) {
                this.beamTarget = null;
            } else if (f_19853_.m_6815_(id) instanceof LivingEntity entity) {
                    this.beamTarget = entity;
            } else {
            		this.beamTarget = null;
            }
            return;
    	}
    }
    
    @Override
    public void m_7822_(byte code) {
    	// Code 60 returns before super is called, so the superclass never sees it; this class
    	// shows 20 cosmic flame particles instead.
    	if (code == 60) {
    		makePoofParticles();
    		return;
    	}
    	super.m_7822_(code);
    	// Every other code reaches super first; 64 then plays the fireball sound and 66 calls
    	// beamZap.
    	switch (code) {
    	case 64 ->
    		fireballSound();
    	case 66 ->
    		beamZap();
    	}
    }
    
    private void makePoofParticles() {
    	for (int i = 0; i < 20; i++) {
            // Each random component is scaled by 0.02, so the particles drift only slightly from
            // around the mob's body.
            double xSpeed = this.f_19796_.m_188583_() * 0.02D;
            double ySpeed = this.f_19796_.m_188583_() * 0.02D;
            double zSpeed = this.f_19796_.m_188583_() * 0.02D;
            this.f_19853_.m_7106_((ParticleOptions) HITCParticleTypes.COSMIC_FLAME.get(), this.m_20208_(1d), this.m_20187_(), this.m_20262_(1d), xSpeed, ySpeed, zSpeed);
         }
    }
    
    protected void fireballEvent() {
    	// Codes 64 and 66 match the cases handled in m_7822_ above.
    	f_19853_.m_7605_(this, (byte) 64);
    }
    
    protected void beamEvent() {
    	f_19853_.m_7605_(this, (byte) 65);
    }
    
    protected void zapEvent() {
    	f_19853_.m_7605_(this, (byte) 66);
    }

    protected abstract SoundEvent getFireballSound();
    
    /**
     * Plays at volume 2.0 with a pitch from R.t around 1 with spread 0.3. The level is cast to
     * ClientLevel, so this only works on the client.
     */
    @OnlyIn(Dist.CLIENT)
    protected void fireballSound() {
        ((ClientLevel)f_19853_).m_104677_(m_20183_(), getFireballSound(), SoundSource.HOSTILE,
        	2.0F, R.t(f_19796_, 1f, 0.3F), false);
    }
    
    @OnlyIn(Dist.CLIENT)
    protected abstract void beamZap();
    
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);

        // Stores the target's integer entity id, not a UUID, with 0 when there is no target.
        tag.m_128405_("BeamTargetUUID", beamTarget == null ? 0 : beamTarget.m_19879_());
        tag.m_128379_("SpawnedByMeteor", spawnedByMeteor);
        tag.m_128379_("GuardingMeteor", guardingMeteor);
        // MeteorId is written only while guarding a known meteor, so a reload without it drops the
        // guard role.
        if (guardingMeteor && meteor != null)
            tag.m_128405_("MeteorId", meteor.getID());
    }
    
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
		// -1 marks that no beam target id was read.
		int beamTargetI = -1;
		if (tag.m_128441_("SpawnedByMeteor"))
            spawnedByMeteor = tag.m_128471_("SpawnedByMeteor");
		if (tag.m_128441_("GuardingMeteor")) {
			guardingMeteor = tag.m_128471_("GuardingMeteor");
            if (guardingMeteor && tag.m_128441_("MeteorId"))
                this.f_19853_.getCapability(HITCCapabilities.LEVEL_METEORS).cast().ifPresent(handler -> {
                    ServerMeteorHandler cap = (ServerMeteorHandler) handler;
                    meteor = cap.get(tag.m_128451_("MeteorId"));
                    // A resolved meteor gets this mob back as its active guard; an unknown id
                    // turns guarding off instead.
                    if (meteor != null)
                        meteor.setActiveGuard(this);
                    else
                        guardingMeteor = false;
                });
            else
                guardingMeteor = false;;
		}
		if (tag.m_128425_("BeamTargetUUID", 11))
			beamTargetI = tag.m_128451_("BeamTargetUUID");
		// A differing stored id is looked up in the level and applied through setBeamTarget only
		// if it is a LivingEntity.
		if (beamTargetI != -1 && beamTarget.m_19879_() != beamTargetI) {
			Entity targ = f_19853_.m_6815_(beamTargetI);
			if (targ != null && targ instanceof LivingEntity living)
				setBeamTarget(living);
		}
	}

    /**
     * Does nothing where f_46443_ is true; null clears the target and publishes 0.
     */
    public void setBeamTarget(LivingEntity entity) {
    	if (this.f_19853_.f_46443_)
    		return;
        if (entity == null) {
            this.beamTarget = null;
            this.f_19804_.m_135381_(DATA_ID_BEAM_TARGET, 0);
        } else {
            this.beamTarget = entity;
            this.f_19804_.m_135381_(DATA_ID_BEAM_TARGET, entity.m_19879_());
        }
    }
    
    public void resetBeamTarget() {
    	if (this.f_19853_.f_46443_)
    		return;
        this.beamTarget = null;
        this.f_19804_.m_135381_(DATA_ID_BEAM_TARGET, 0);
    }
    
    public boolean hasActiveBeamTarget() {
    	// A stored target that no longer passes m_6779_ counts as inactive but is not cleared.
    	return this.beamTarget != null && m_6779_(beamTarget);
    }
    
    @Nullable
    public LivingEntity getBeamTarget() {
        return this.beamTarget;
    }
    
    /**
     * Assigns this guardian a {@link MeteorFall}.
     *
     * @param meteor The meteor the guardian is guarding.
     */
    @Override
    public void register(MeteorFall meteor, ServerLevel lvl) {
        // Also marks the mob as spawned by a meteor, so shouldAscend turns true once guarding
        // ends.
        this.meteor = meteor;
        guardingMeteor = true;
        spawnedByMeteor = true;
    }

    @Override
    public boolean m_8023_() {
        // While guarding, this always returns true, and that also keeps AscendGoal from starting.
        return super.m_8023_() || isGuardingMeteor();
    }
    
    @Override
    public void onMeteorDespawn() {
    	// Despawn and disassembly are handled the same way: the guard drops its meteor and
    	// remembers that it was dismantled.
    	guardingMeteor = false;
    	dismantledMeteor = true;
    	meteor = null;
    }
    
    @Override
    public void onMeteorDisassembled() {
    	guardingMeteor = false;
    	dismantledMeteor = true;
    	meteor = null;
    }
    
    @Override
    public void m_6667_(DamageSource source) {
    	// Guarding is cleared before unbind, so the removal hook later skips removeActiveGuard for
    	// a dead guard; the meteor has already been told through onDeath.
    	guardingMeteor = false;
    	this.unbind();
        super.m_6667_(source);
    }
    
    @Override
    public void m_142687_(Entity.RemovalReason reason) {
    	super.m_142687_(reason);
    	if (guardingMeteor)
    		meteor.removeActiveGuard(this);
    }
    
    protected void unbind() {
    	// Leaves battle first, so the IMeteorGuard state is updated before the meteor learns of
    	// the death by UUID.
    	if (meteor != null) {
            this.setInBattle(false);
    		meteor.onDeath(f_19853_, getGuardUUID());
    	}
    }
    
    @Override
    public void setInBattle(boolean value) {
    	// Repeated calls with the same value return early, so the IMeteorGuard default runs only
    	// on a real change.
    	if (inBattle == value)
    		return;
    	inBattle = value;
    	IMeteorGuard.super.setInBattle(value);
    }
    
    @Override
    public boolean onLoadAfterMeteorDespawn() {
    	return true;
    }
    
    
    /**
     * Provides the {@link MeteorFall} that this guardian
     * is guarding.
     * 
     * @return The meteor.
     */
    @Override
    public final MeteorFall getMeteor() {
        return meteor;
    }
    
    @Override
    public Entity getEntity() {
    	return this;
    }

	@Override
	public boolean isInBattle() {
		return inBattle;
	}

	@Override
	public UUID getGuardUUID() {
		return super.m_20148_();
	}
	
	@Override
	public Optional<BlockPos> getMeteorPos() {
		// Empty when no meteor is bound, for example after a despawn or disassembly callback.
		MeteorFall meteor = getMeteor();
		if (meteor == null)
			return Optional.empty();
		return Optional.of(meteor.getLandingPos());
	}
	
	@Override
	public boolean isGuardingMeteor() {
        return guardingMeteor;
    }

    @Override
    public boolean canSpawn(Level level, BlockPos pos) {
        return level.m_45784_(this);
    }

    public boolean m_6149_() {
        return true;
    }

    protected boolean m_6125_() {
        return true;
    }

    protected boolean m_8028_() {
        return false;
    }

    /**
     * Returns the category of sound to be played on voice cue.
     */
    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }
    
    
    @Override
    public boolean m_21275_(DamageSource damage) {
    	// Also returns true for damage whose m_7639_ entity is another AbstractCelestizen, but not
    	// when it is this mob itself.
    	return super.m_21275_(damage) || damage.m_7639_() instanceof AbstractCelestizen && damage.m_7639_() != this;
    }
    
    public boolean m_21536_() {
        return false;
    }

    public static void angerNearbyGuards(Level level, BlockPos pos, BlockState state, Player player) {
    	// Looks at guards within 7 blocks of the player's bounding box. A guard reacts only if it
    	// has no target, accepts the player, is guarding, passes m_142582_ and owns the broken
    	// block. The meteor-part check runs last.
    	List<AbstractCelestizen> list = level.m_45976_(AbstractCelestizen.class, player.m_20191_().m_82400_(7.0D));
    	list.stream().filter(AbstractCelestizen::canAnger)
    	.filter(celestizen -> celestizen.m_6779_(player) && celestizen.isGuardingMeteor()
    			&& celestizen.m_142582_(player) && celestizen.getMeteor().isPartOfMeteor(pos, state))
    	.forEach(celestizen -> {
    		// With game rule f_46127_ on, each guard targets its own nearest player; otherwise it
    		// targets the player who broke the block.
    		if (level.m_46469_().m_46207_(GameRules.f_46127_))
    			celestizen.anger();
    		else
    			celestizen.anger(player);
    		});
    }
    
    protected void anger() {
    	// Uses the nearest player within 7 blocks of this mob, which may differ from the one who
    	// broke the block; if there is none, or it fails m_6779_, nothing happens.
    	Player player = f_19853_.m_45930_(this, 7.0D);
    	if (player == null || !this.m_6779_(player))
    		return;
    	anger(player);
    }
    
    @Override
    public void m_8107_() {
    	super.m_8107_();
    	// If peaceful mode then stop being angry.
    	if (angry && f_19853_.m_46791_() == Difficulty.PEACEFUL) {
    		angry = false;
    		stopBeingAngry();
    	}
    }
    
    /**
     * Empty hook that subclasses can override to undo their anger state.
     */
    protected void stopBeingAngry() {
    	
    }
    
    @Override
    public boolean m_6469_(DamageSource damage, float amount) {
    	// Attackers are recorded only while guarding, and before the superclass handles the
    	// damage.
    	if (isGuardingMeteor())
    		remember(damage);
        return super.m_6469_(damage, amount);
    }
    
    protected void remember(DamageSource damage) {
    	Entity whoIsResponsibleForThis;
    	// When m_19360_ holds, m_7639_ is blamed, otherwise m_7640_. Other meteor guards are
    	// ignored, so guards never list one another as attackers.
    	if (damage.m_19360_())
    		whoIsResponsibleForThis = damage.m_7639_();
    	else
    		whoIsResponsibleForThis = damage.m_7640_();
    	if (whoIsResponsibleForThis instanceof IMeteorGuard)
    		return;
        if (whoIsResponsibleForThis instanceof LivingEntity livingAttacker && m_6779_(livingAttacker))
            getMeteor().tryAddAttacker(livingAttacker);
    }
    
    @Override
    public void notifyOfAttacker(LivingEntity attacker) {
    	// Switches targets only when there is none or the current one fails m_6779_, so an
    	// existing valid target is kept.
    	if (m_5448_() == null || !m_6779_(m_5448_()))
    		this.m_6710_(attacker);
    }
    
    public boolean shouldAscend() {
    	// Example: a meteor-spawned guard whose meteor despawned has spawnedByMeteor true and
    	// guardingMeteor false, so this returns true.
    	return spawnedByMeteor && !guardingMeteor;
    }
    
    protected void anger(Player player) {
    	// Uses meteor directly, so this expects a bound meteor, as angerNearbyGuards ensures by
    	// checking guarding.
    	angry = true;
    	this.m_6710_(player);
    	meteor.addAttacker(player);
    }
    
    public boolean canAnger() {
    	// Only a mob with no current target can be angered by block breaking.
    	return m_5448_() == null;
    }

    public class EnragedByTargetGoal extends HurtByTargetGoal {

    	   public EnragedByTargetGoal(AbstractCelestizen entity, Class<?>... ignored) {
    	      super(entity, ignored);
    	   }
    	   
    	   @Override
    	   protected void m_5766_(Mob friend, LivingEntity foe) {
    		   super.m_5766_(friend, foe);
    		   // Allies alerted by the superclass are also marked angry if they are
    		   // AbstractCelestizen.
    		   if (friend instanceof AbstractCelestizen angryFriend)
    			   angryFriend.angry = true;
    	   }
    }
    
    public class StayNearTargetGoal extends MoveTowardsTargetGoal {

    	public StayNearTargetGoal(PathfinderMob mob, double speedModifier, float within) {
    		super(mob, speedModifier, within);
    }

        @Override
        public boolean m_8036_() {
        	// Once the meteor is dismantled, this goal never starts.
        	if (this.f_25638_ instanceof AbstractCelestizen celestial && celestial.dismantledMeteor)
        		return false;
            this.f_25639_ = this.f_25638_.m_5448_();
            if (this.f_25639_ == null)
                return false;
            else if (this.f_25639_.m_20280_(this.f_25638_) > (double)(this.f_25644_ * this.f_25644_))
                return false;
            else {
                Vec3 look = this.f_25639_.m_20182_().m_82546_(f_25638_.m_20182_());
                // Picks a random air or water position within 16 horizontally and 7 vertically,
                // biased along the vector toward the target within a quarter turn; the vertical
                // offset is that vector's y truncated to int.
                Vec3 vec3 = AirAndWaterRandomPos.m_148357_(f_25638_, 16, 7,
                		(int)look.f_82480_, look.f_82479_, look.f_82481_, 1.5707963267948966D);
                if (vec3 == null)
                    return false;
                else {
                    // The chosen point is stored in the parent goal's fields, which the parent
                    // then uses as its destination.
                    this.f_25640_ = vec3.f_82479_;
                    this.f_25641_ = vec3.f_82480_;
                    this.f_25642_ = vec3.f_82481_;
                    return true;
                }
            }
        }
    }

    /**
     * Movement goal for guardians that were spawned by a {@link MeteorFall}
     * but no longer guard it.
     */
    public class AscendGoal<E extends AbstractCelestizen> extends Goal {
        private final E celestial;


        /**
         * Sets offset to 0 on every path. Range is 6, or half the m_123333_ distance when that is
         * under 15: for distance 10 the range is 5. Height is 13 and the angle spread is 0.314.
         */
        void pathfindRandomlyTowards(BlockPos pos) {
            Vec3 targetPos = Vec3.m_82539_(pos);
            int offset = 0;
            BlockPos origin = celestial.m_20183_();
            int heightDiff = (int)targetPos.f_82480_ - origin.m_123342_();
            if (heightDiff > 2)
                offset = 0;
            int range = 6;
            int height = 13;
            int distance = origin.m_123333_(pos);
            if (distance < 15)
                range = distance / 2;
            Vec3 randompos = AirRandomPos.m_148387_(celestial, range,
                    height, offset, targetPos, 0.3141592741012573D);
            if (randompos != null) {
                // Speed factor 0.5 is set before the move, which is then issued with modifier 1.0.
                celestial.m_21573_().m_26529_(0.5F);
                celestial.m_21573_().m_26519_(randompos.f_82479_, randompos.f_82480_, randompos.f_82481_, 1.0D);
            }
        }
        public AscendGoal(E celestial) {
            this.celestial = celestial;
            // The MOVE flag stops this goal from running alongside other MOVE goals.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            celestial.m_21573_().m_26517_(0.6);
            // Math.min of the two constants is 0.2, the same value tick keeps applying.
            celestial.m_21567_(Math.min(0.2f, 0.39f));
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            // Both calls run when the goal ends, so movement from ascending does not outlast it.
            celestial.m_21573_().m_26573_();
            celestial.m_21573_().m_26566_();
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            // A mob that is guarding again stops being pushed, but the goal keeps running until
            // the selector stops it.
            if (celestial.isGuardingMeteor())
                return;
            celestial.m_21567_(Math.min(0.2f, 0.39f));
        }

        @Override
        public boolean m_8036_() {
            // Requires the m_21532_, m_8023_ and m_8077_ checks to be false and shouldAscend to be
            // true; since m_8023_ is true while guarding, an active guard never ascends.
            return !celestial.m_21532_() && !celestial.m_8023_()
                    && !celestial.m_8077_() && celestial.shouldAscend();
        }
    }
}
