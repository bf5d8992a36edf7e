/*
 * Defines a scrap-golem enemy with three competing attack goals: a long-range cosmic-fireball
 * volley, a close-range duster shot that loads and fires one arm at a time, and a charged
 * disruptor blast from the right arm. The goals coordinate through the shared attackTime,
 * breakTime and disruptorTime counters, which gate one another and are counted down in m_8107_.
 * Arm-loaded state lives both in the booleans and in the golem flags, so it is saved through
 * readFlags/m_7380_ and re-read in m_7350_. Server goals broadcast event bytes 64–68, which
 * m_7822_ turns into recoil, crit and charge-sound state used for rendering.
 */
package ca.midenex.headintheclouds.world.entity.enemy;

import ca.midenex.headintheclouds.client.sound.ChargeAttackSoundInstance;
import ca.midenex.headintheclouds.init.HITCAttributes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.entity.projectile.CosmicFireball;
import ca.midenex.headintheclouds.world.entity.projectile.Disruptor;
import ca.midenex.headintheclouds.world.level.attack.DusterShot;
import ca.midenex.headintheclouds.world.particles.ColorSparkOptions;
import ca.midenex.headintheclouds.world.particles.DisruptorOptions;
import ca.midenex.util.R;
import ca.midenex.util.T;

import java.util.EnumSet;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class CaeruliteScrapGolem extends AbstractScrapGolem {
  /**
   * Also the divisor in getAttackAnimation, so an attackTime of +20 or -20 maps to +1 or -1.
   */
  protected static final int RECOIL_ANIM_LENGTH = 20; // In ticks. This is the number of ticks that the recoil animation takes.
  
  /**
   * Shared cooldown and recoil timer. Any positive value blocks new shots in every goal, and event
   * 65 makes it negative to mark the left-arm recoil. m_8107_ counts it back toward zero.
   */
  private int attackTime = 0;
  private int breakTime = 0; // Time before resuming ranged attacks/charging.
  /**
   * Set to 1 on the client by event 67. On the server, DisruptorGoal counts it up each tick, and
   * its value decides both when the blast may fire and how strong it is.
   */
  private int disruptorTime = 0; // Time into the disruptor procedure, or 0 if not charging
  
  /**
   * Read by the goals to decide which arm can fire; wherever m_7350_ runs, these are copied from
   * the LEFT/RIGHT golem flags.
   */
  public boolean leftArmLoaded = false;
  /**
   * Animation counter kept in 0..4 by m_8107_; leftArmTimeO holds the previous tick's value so
   * getLeftArmProgress can interpolate.
   */
  public int leftArmTime = 0;
  public int leftArmTimeO = 0;
  public boolean rightArmLoaded = false;
  public int rightArmTime = 0;
  public int rightArmTimeO = 0;
  
  /**
   * Set by event 66 and cleared by the recoil events 64 and 65.
   */
  public boolean wasCrit = false;
  
  /**
   * Each arm carries its bit in the golem flags byte (2 and 4), so readFlags can OR both into one
   * byte without overlap.
   */
  public enum GolemArm {
    LEFT((byte) 2),
    RIGHT((byte) 4);
    
    public final byte flagIndex; // As in getFlag
    
    GolemArm(byte flagIndex) {
      this.flagIndex = flagIndex;
    }
  }

  public CaeruliteScrapGolem(EntityType<? extends AbstractGolem> entityType, Level level) {
    super(entityType, level);
    // Swaps in GolemLookControl, whose m_142586_ hook is empty.
    this.f_21365_ = new GolemLookControl(this);
  }
  
  @Override
  public void m_7822_(byte event) {
    super.m_7822_(event);
    switch (event) {
      case 64:
        this.attackTime = RECOIL_ANIM_LENGTH;
        wasCrit = false;
        break;
      case 65:
        this.attackTime = -RECOIL_ANIM_LENGTH;
        wasCrit = false;
        break;
      case 66:
        wasCrit = true;
        break;
      case 67:
        disruptorTime = 1;
        chargeSound();
        break;
      case 68:
        disruptorTime = 0;
        break;
    }
  }
  
  @OnlyIn(Dist.CLIENT)
  protected void chargeSound() {
    Minecraft.m_91087_().m_91106_()
    .m_120372_(new ChargeAttackSoundInstance(HITCSounds.ENTITY_CAERULITE_SCRAP_GOLEM_DISRUPTOR_CHARGE.get(),
        SoundSource.PLAYERS, this.m_217043_().m_213769_(), 80,
        () -> this.m_6084_() && this.chargingDisruptor(),
        () -> this.m_20182_()
    ));
  }
  
  public boolean chargingDisruptor() {
    return this.disruptorTime != 0;
  }
  
  @Override
  protected void m_8099_() {
    super.m_8099_();
    this.f_21345_.m_25352_(1, new AttackAtRangeGoal());
    this.f_21345_.m_25352_(1, new DusterShotGoal(1.0f));
    this.f_21345_.m_25352_(0, new DisruptorGoal());
  }
  
  @Override
  public void m_7350_(EntityDataAccessor<?> accessor) {
    super.m_7350_(accessor);
    
    // Only the golem-flags accessor matters here; both arm booleans are re-derived from their bits
    // each time it changes.
    if (accessor.equals(DATA_GOLEM_FLAGS)) {
      this.leftArmLoaded = this.getFlag(GolemArm.LEFT.flagIndex);
      this.rightArmLoaded = this.getFlag(GolemArm.RIGHT.flagIndex);
    }
  }
  
  /**
   * Adds fireball damage 3 and duster damage 12, which the goals read back through m_21133_ when
   * firing, and sets two vanilla attributes to 0.26 and 22.
   */
  public static AttributeSupplier.Builder createAttributes() {
    return AbstractScrapGolem.createAttributes()
        .m_22268_(HITCAttributes.COSMIC_FIREBALL_DAMAGE.get(), 3)
        .m_22268_(HITCAttributes.DUSTER_SHOT_DAMAGE.get(), 12)
        .m_22268_(Attributes.f_22279_, 0.26f)
        .m_22268_(Attributes.f_22277_, 22);
  }

  @Override
  protected byte readFlags(CompoundTag tag, byte flags) {
    flags = super.readFlags(tag, flags);
    flags |= (this.leftArmLoaded = T.b(tag, "LeftArmLoaded", false)) ? GolemArm.LEFT.flagIndex : 0;
    flags |= (this.rightArmLoaded = T.b(tag, "RightArmLoaded", false)) ? GolemArm.RIGHT.flagIndex : 0;
    return flags;
  }

  @Override
  public void m_7380_(CompoundTag tag) {
    super.m_7380_(tag);
    tag.m_128379_("LeftArmLoaded", this.leftArmLoaded);
    tag.m_128379_("RightArmLoaded", this.rightArmLoaded);
  }
  
  /**
   * Sets the synced flag and the local boolean together, then plays the load-end sound.
   * DusterShotGoal calls this after 25 loading ticks.
   */
  protected void loadDuster(GolemArm arm) {
    this.setFlag(arm.flagIndex, true);
    
    if (arm == GolemArm.LEFT) {
      this.leftArmLoaded = true;
    } else {
      this.rightArmLoaded = true;
    }
    
    this.m_5496_(HITCSounds.ENTITY_CAERULITE_SCRAP_GOLEM_LOAD_END.get(), 0.7f, 0.8f);
  }
  
  /**
   * @param subtick The percentage of the next 1/20th second which the recoil animation has progressed. Must be a value in the domain [0, 1]
   * @return Amount of backward recoil movement the arm takes. 1 is all the way back and -1 is all the way forward.
   */
  public float getAttackAnimation(float subtick) {
    // At subtick 0 this is attackTime / 20. An attackTime of 20 gives 1.0 (right recoil start),
    // -20 gives -1.0 (left recoil start), and the fireball cooldown of 5 gives 0.25.
    return (this.attackTime - subtick * Mth.m_14205_(this.attackTime)) / RECOIL_ANIM_LENGTH;
  }
  
  public float getLeftArmProgress(float subtick) {
    // The counter runs 0..4, so scaling by 0.25 maps a fully extended arm (4) to 1.0.
    return Mth.m_14179_(subtick, this.leftArmTimeO, this.leftArmTime) * 0.25f;
  }
  
  public float getRightArmProgress(float subtick) {
    return Mth.m_14179_(subtick, this.rightArmTimeO, this.rightArmTime) * 0.25f;
  }
  
  @Override
  public void m_8107_() {
    super.m_8107_();
    
    // Arm counters run only when the level's f_46443_ is set. Each counter moves one step per tick
    // toward 4 while loaded, or toward 0 while unloaded, so a full extend or retract takes four
    // ticks.
    if (this.m_9236_().f_46443_) {
      this.leftArmTimeO = this.leftArmTime;
      if (this.leftArmLoaded) {
        if (this.leftArmTime < 4) this.leftArmTime++;
      } else if (this.leftArmTime > 0) {
        this.leftArmTime--;
      }
      this.rightArmTimeO = this.rightArmTime;
      if (this.rightArmLoaded) {
        if (this.rightArmTime < 4) this.rightArmTime++;
      } else if (this.rightArmTime > 0) {
        this.rightArmTime--;
      }
    }
    
    // attackTime can be negative after event 65, so it is stepped toward zero using its own value
    // rather than being plainly decremented.
    if (this.attackTime != 0) {
      this.attackTime -= Mth.m_14205_(this.attackTime);
    }
    if (this.breakTime > 0) this.breakTime--;
  }
  
  /**
   * Starts 1.625 above the golem's position, adds the getHeadForward vector, then moves sideways
   * by 0.6875 along its cross product with straight up. LEFT takes the negative side.
   */
  public Vec3 getHandPosition(GolemArm arm) {
    Vec3 lookVector = this.getHeadForward(1.0f);
    return this.m_20182_().m_82520_(0.0, 1.625, 0.0)
        .m_82549_(lookVector.m_82549_(lookVector.m_82537_(new Vec3(0, 1, 0)).m_82490_(arm == GolemArm.LEFT ? -0.6875 : 0.6875)));
  }
  
  /**
   * Same as the one-argument form, but the partial-tick value is passed through instead of being
   * fixed at 1.0.
   */
  public Vec3 getHandPosition(GolemArm arm, float deltaTime) {
    Vec3 lookVector = this.getHeadForward(deltaTime);
    return this.m_20182_().m_82520_(0.0, 1.625, 0.0)
        .m_82549_(lookVector.m_82549_(lookVector.m_82537_(new Vec3(0, 1, 0)).m_82490_(arm == GolemArm.LEFT ? -0.6875 : 0.6875)));
  }
  
  /**
   * armPush scales the forward part to 1 + armPush. The goals pass -0.5, which halves it, and
   * their clip checks then push the point out again.
   */
  public Vec3 getHandPosition(GolemArm arm, float deltaTime, float armPush) {
    Vec3 lookVector = this.getHeadForward(deltaTime);
    return this.m_20182_().m_82520_(0.0, 1.625, 0.0)
        .m_82549_(lookVector.m_82490_(1.0f + armPush).m_82549_(lookVector.m_82537_(new Vec3(0, 1, 0)).m_82490_(arm == GolemArm.LEFT ? -0.6875 : 0.6875)));
  }
  
  /**
   * The Vec2 has its first component fixed at 0, so only m_5675_(partial) affects the direction.
   */
  public Vec3 getHeadForward(float partial) {
    return Vec3.m_82503_(new Vec2(0, this.m_5675_(partial)));
  }
  
  /**
   * Long-range volley goal. It runs while the target is seen beyond 12 blocks and the arms are not
   * both loaded. Each tick it repaths or strafes, and it fires from alternating arms whenever
   * attackTime is not positive.
   */
  public class AttackAtRangeGoal extends Goal {
    /**
     * Shots fired since m_8056_. Once nonzero, it lets the goal continue and shoot without sight;
     * past 8, each shot starts a break.
     */
    private int fireballs = 0;
    private int updatePathDelay;
    /** Will count how many ticks this mob has had a clear line of sight. **/
    private int seeTime;
    /**
     * Squared distance at the last strafe decision, compared against the current one to tell
     * whether the target is drifting away.
     */
    private double previousDistance;
    private double distance;
    
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    
    /**
     * The arm used for the next shot, flipped after each fireball.
     */
    private GolemArm lastToFire = GolemArm.LEFT;
    
    public AttackAtRangeGoal() {
      this.m_7021_(EnumSet.of(Goal.Flag.LOOK, Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
      // 12 * 12 is used because distances here are squared. The assignment inside the condition
      // also caches the value in distance.
      if (!CaeruliteScrapGolem.this.m_6084_() || CaeruliteScrapGolem.this.breakTime > 0) return false;
      
      if (CaeruliteScrapGolem.this.leftArmLoaded && CaeruliteScrapGolem.this.rightArmLoaded) return false; // Both arms loaded: leave it to the duster shot.
      LivingEntity target = CaeruliteScrapGolem.this.m_5448_();
      if (target != null && CaeruliteScrapGolem.this.m_6779_(target) && (distance = target.m_20280_(CaeruliteScrapGolem.this)) > 12 * 12) {
        return CaeruliteScrapGolem.this.m_142582_(target);
      }
      return false;
    }
    
    @Override
    public boolean m_8045_() {
      if (!CaeruliteScrapGolem.this.m_6084_() || CaeruliteScrapGolem.this.breakTime > 0) return false;
      
      LivingEntity target = CaeruliteScrapGolem.this.m_5448_();
      // After the first fireball, a brief loss of sight no longer ends the volley; only breakTime
      // or a lost target or golem does.
      return target != null && (this.fireballs > 0 || CaeruliteScrapGolem.this.m_142582_(target));
    }

    @Override
    public void m_8056_() {
      super.m_8056_();
      // Raises both arm flags for the volley without touching the loaded booleans, so m_8041_ can
      // lower the flag of each arm that is not really loaded.
      this.fireballs = 0; // New battle, allow full force combo.
      CaeruliteScrapGolem.this.setFlag(GolemArm.LEFT.flagIndex, true);
      CaeruliteScrapGolem.this.setFlag(GolemArm.RIGHT.flagIndex, true);
    }

    public boolean m_6767_() {
      return false;
    }

    @Override
    public void m_8041_() {
      super.m_8041_();
      // seeTime resets so the next volley starts by repathing for at least five ticks.
      this.seeTime = 0;
      if (!CaeruliteScrapGolem.this.leftArmLoaded) {
        CaeruliteScrapGolem.this.setFlag(GolemArm.LEFT.flagIndex, false);
      }
      if (!CaeruliteScrapGolem.this.rightArmLoaded) {
        CaeruliteScrapGolem.this.setFlag(GolemArm.RIGHT.flagIndex, false);
      }
    }
    
    public void m_8037_() {
      super.m_8037_();
      LivingEntity target = CaeruliteScrapGolem.this.m_5448_();
      if (target == null || !CaeruliteScrapGolem.this.m_6779_(target)) return;
      
      // seeTime rises by one per tick with sight and falls by one per tick without it, never
      // dropping below zero.
      this.distance = target.m_20280_(CaeruliteScrapGolem.this);
      boolean seeTarget = CaeruliteScrapGolem.this.m_142582_(target);
      if (seeTarget) {
        this.seeTime++;
      } else {
        if (this.seeTime > 0) this.seeTime--;
      }
      
      CaeruliteScrapGolem.this.f_21365_.m_24960_(target, 30.0F, 30.0F);
      
      // If really far or blocked LoS and not attacking, repath.
      boolean updatePath = (this.distance > 20 * 20 || this.seeTime < 5) && CaeruliteScrapGolem.this.attackTime == 0;
      // For example, a target 21 blocks away gives 441 > 400 and repaths, while one 15 blocks away
      // that has been seen for 5 or more ticks is strafed. Both branches share updatePathDelay, so
      // switching branches does not reset the wait.
      if (updatePath) {
        // Align to target.
        this.updatePathDelay--;
        if (this.updatePathDelay <= 0) {
          CaeruliteScrapGolem.this.m_21573_().m_5624_(target, 1.0f);
          this.updatePathDelay = R.t(CaeruliteScrapGolem.this.m_217043_(), 30, 10);
        }
      } else {
        // Strafe.
        this.updatePathDelay--;
        if (this.updatePathDelay <= 0) {
          // This branch is also reached while attackTime is nonzero, so longDistance can still be
          // true here; it then raises the move speed to 1.3.
          boolean longDistance = this.distance > 20 * 20;
          Vec3 wantedPos = null;
          // If not too far and not drifting away, back off from the target.
          if (!longDistance && !(this.distance > this.previousDistance)) {
            wantedPos = LandRandomPos.m_148521_(CaeruliteScrapGolem.this, 4, 7, target.m_20182_());
          }
          // Otherwise close in towards the target.
          else {
            wantedPos = LandRandomPos.m_148492_(CaeruliteScrapGolem.this, 3, 3, target.m_20182_());
          }
          
          if (wantedPos != null) {
            this.wantedX = wantedPos.f_82479_;
            this.wantedY = wantedPos.f_82480_;
            this.wantedZ = wantedPos.f_82481_;
            CaeruliteScrapGolem.this.m_21573_().m_26519_(this.wantedX, this.wantedY, this.wantedZ, longDistance ? 1.3f : 1.0f);
          }
          // Updated only when a strafe decision is made, so the drift test compares positions that
          // are a full delay apart.
          this.previousDistance = this.distance;
        }
      }
      
      // Only a positive attackTime blocks firing; the negative value left by a left-arm recoil
      // does not.
      if (CaeruliteScrapGolem.this.attackTime > 0) return;
      
      // The first shot of a volley needs sight; later shots may be fired blind.
      if (this.fireballs == 0 && !CaeruliteScrapGolem.this.m_142582_(target)) {
        return;
      }
      
      // Starts half a unit back from the hand, then casts a 0.5-long ray forward. On a block hit
      // the shot starts at the hit point; otherwise it starts 1.5 further along the head
      // direction.
      Vec3 startPos = CaeruliteScrapGolem.this.getHandPosition(this.lastToFire, 1.0F, -0.5f);
      Level level = CaeruliteScrapGolem.this.m_9236_();
      // Shorten the initial position if the adjusted position is out of bounds.
      BlockHitResult result = level.m_45547_(new ClipContext(startPos, startPos.m_82549_(CaeruliteScrapGolem.this.getHeadForward( 1.0F).m_82490_(0.5)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null));
      if (result.m_6662_() != HitResult.Type.MISS) {
        startPos = result.m_82450_();
      } else {
        startPos = startPos.m_82549_(CaeruliteScrapGolem.this.getHeadForward( 1.0F).m_82490_(1.5));
      }
      // The arm flips after startPos is taken, so this shot uses the previous choice and the next
      // shot uses the other arm.
      this.lastToFire = this.lastToFire == GolemArm.RIGHT ? GolemArm.LEFT : GolemArm.RIGHT;
      RandomSource random = CaeruliteScrapGolem.this.m_217043_();
      
      // Measured to a random height on the target and used only for the spread; dy instead aims at
      // m_20227_(0.5D).
      double aimDistance = startPos.m_82554_(target.m_20182_().m_82520_(0.0, target.m_20206_() * random.m_188501_(), 0.0));
      double dx = target.m_20185_() - startPos.f_82479_;
      double dy = target.m_20227_(0.5D) - startPos.f_82480_;
      double dz = target.m_20189_() - startPos.f_82481_;
      
      this.fireballs++;
      
      // Cooldown between fireballs: 5 ticks on hard, 7 otherwise.
      CaeruliteScrapGolem.this.attackTime = level.m_46791_() == Difficulty.HARD ? 5 : 7;
      
      // Deviation increases as distance increases.
      double deviation = Math.sqrt(Math.sqrt(aimDistance * 0.8)) * 0.5;
      
      if (!CaeruliteScrapGolem.this.m_20067_()) {
        CaeruliteScrapGolem.this.m_216990_(HITCSounds.ENTITY_CAERULITE_SCRAP_GOLEM_COSMIC.get());
      }
      level.m_220400_(CaeruliteScrapGolem.this, GameEvent.f_157778_, startPos);
      
      // The base value is 3 from createAttributes, but the current attribute value is read for
      // each shot.
      float damage = (float) CaeruliteScrapGolem.this.m_21133_(HITCAttributes.COSMIC_FIREBALL_DAMAGE.get());
      
      // Scatter the horizontal aim.
      dx = R.t(random, dx, deviation * 1.297);
      dz = R.t(random, dz, deviation * 1.297);
      CosmicFireball fireball = new CosmicFireball(level, CaeruliteScrapGolem.this, dx, dy, dz);
      fireball.m_146884_(startPos);
      fireball.setDamage(damage);
      level.m_7967_(fireball);
      
      // Long fireball sequence causes overheats.
      if (CaeruliteScrapGolem.this.increaseHeat(5)) {
        return; // Skip breaking if already overheated.
      }
      
      // From the ninth fireball on, breakTime is set. That ends this goal through m_8045_ and
      // blocks both this goal and DisruptorGoal from starting until m_8107_ counts it down.
      // fireballs itself resets only in m_8056_.
      if (this.fireballs > 8) {
        CaeruliteScrapGolem.this.breakTime = R.t(random, 60, 20);
      }
    
    }
  }
  
  /**
   * Close-range goal built on MeleeAttackGoal. While it cannot fire it loads arms one at a time.
   * Within 4 blocks it queues a blast in asyncBlast, then releases it on a later tick once
   * attackTime reaches zero.
   */
  public class DusterShotGoal extends MeleeAttackGoal {
    private double distance;
    private int loadTime = 0;
    private boolean battleMomentum = false;
    /**
     * A queued shot with its aim already fixed. While it is non-null, m_8036_ needs only the super
     * check and m_6739_ will not queue another shot.
     */
    private Consumer<CaeruliteScrapGolem> asyncBlast;

    public DusterShotGoal(float followSpeed) {
      super(CaeruliteScrapGolem.this, (double) followSpeed, false);
      this.m_7021_(EnumSet.of(Goal.Flag.LOOK, Goal.Flag.MOVE));
    }
    
    @Override
    public boolean m_8036_() {
      if (!CaeruliteScrapGolem.this.m_6084_()) return false;
      if (this.asyncBlast != null) return super.m_8036_();
      
      LivingEntity target = CaeruliteScrapGolem.this.m_5448_();
      // The goal starts if both arms are loaded at any range, or if the target is within 12 blocks
      // (144 squared). In the second case the squared distance is cached for m_8037_.
      return super.m_8036_() && (
          (CaeruliteScrapGolem.this.leftArmLoaded && CaeruliteScrapGolem.this.rightArmLoaded) ||
          (this.distance = target.m_20280_(CaeruliteScrapGolem.this)) <= 12 * 12);
    }
    
    @Override
    public boolean m_8045_() {
      // Keeps running mid-load even when the super check would stop it, so a started load is not
      // abandoned.
      return this.loadTime > 0 || super.m_8045_();
    }
    
    @Override
    protected void m_6739_(LivingEntity target, double distanceToTarget) {
      if (CaeruliteScrapGolem.this.m_21224_()) {
        return;
      }
      if (CaeruliteScrapGolem.this.attackTime <= 0 && this.loadTime <= 0 && CaeruliteScrapGolem.this.m_142582_(target) && !(distanceToTarget > 4 * 4) && (CaeruliteScrapGolem.this.leftArmLoaded || CaeruliteScrapGolem.this.rightArmLoaded)) {
        if (this.asyncBlast != null) return;

        RandomSource random = CaeruliteScrapGolem.this.m_217043_();
        
        // Aim at the middle of the target, with some spread.
        Vec3 fireVector = CaeruliteScrapGolem.this.m_146892_()
            .m_82505_(target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5f, 0.0))
            .m_82549_(R.tV(random, 0.3f)).m_82541_();
        
        this.asyncBlast = g -> {
          if (g.m_21224_()) return;
          // The right arm fires first whenever both arms are loaded.
          GolemArm side = g.rightArmLoaded ? GolemArm.RIGHT : GolemArm.LEFT;
          Vec3 startPos = CaeruliteScrapGolem.this.getHandPosition(side, 1.0F, -0.5f);
          Level level = CaeruliteScrapGolem.this.m_9236_();
          // Shorten the initial position if the adjusted position is out of bounds.
          BlockHitResult result = level.m_45547_(new ClipContext(startPos, startPos.m_82549_(CaeruliteScrapGolem.this.getHeadForward( 1.0F).m_82490_(0.5)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null));
          if (result.m_6662_() != HitResult.Type.MISS) {
            startPos = result.m_82450_();
          } else {
            startPos = startPos.m_82549_(CaeruliteScrapGolem.this.getHeadForward( 1.0F).m_82490_(0.5));
          }
          // The cast holds because the goals tick on the server level.
          DusterShot.shoot((ServerLevel) level, startPos, fireVector, g,
              (float) CaeruliteScrapGolem.this.m_21133_(HITCAttributes.DUSTER_SHOT_DAMAGE.get()));
          // Passes -0.6 times the unit fire vector to m_5997_, opposite to the shot.
          g.m_5997_(
              -0.6f * fireVector.f_82479_,
              -0.6f * fireVector.f_82480_,
              -0.6f * fireVector.f_82481_);

          // Clears both the flag and the boolean of the fired arm, and broadcasts that arm's
          // recoil byte for m_7822_ on the client.
          if (side == GolemArm.RIGHT) {
            g.setFlag(GolemArm.RIGHT.flagIndex, false);
            level.m_7605_(g, (byte) 64); // Recoil animation for the right arm.
            g.rightArmLoaded = false;
          } else {
            g.setFlag(GolemArm.LEFT.flagIndex, false);
            level.m_7605_(g, (byte) 65); // Recoil animation for the left arm.
            g.leftArmLoaded = false;
          }
        };

        // f_25541_ drops to 0.1 while the blast is pending; m_8037_ sets it back to 1.0 or 1.4
        // after firing.
        this.f_25541_ = 0.1f;
        // The queued blast fires when this cooldown reaches zero: 10 ticks later on hard, 20
        // otherwise.
        CaeruliteScrapGolem.this.attackTime = CaeruliteScrapGolem.this.m_9236_().m_46791_() == Difficulty.HARD ? 10 : 20;
        
        if (!CaeruliteScrapGolem.this.m_20067_()) {
        }
      }
    }

    @Override
    public void m_8056_() {
      super.m_8056_();
      // asyncBlast is left as is, which is why m_8036_ lets a queued blast restart the goal with
      // only the super check.
      this.loadTime = 0;
      this.battleMomentum = false;
    }

    @Override
    public void m_8041_() {
      super.m_8041_();
    }
    
    public boolean m_183429_() {
      return true;
    }
    
    public void m_8037_() {
      super.m_8037_();
      LivingEntity target = CaeruliteScrapGolem.this.m_5448_();
      
      // Releases the queued blast, then sets a 30-tick cooldown and adds 3 heat.
      if (this.asyncBlast != null && CaeruliteScrapGolem.this.attackTime == 0) {
        this.asyncBlast.accept(CaeruliteScrapGolem.this);
        this.asyncBlast = null;
        this.battleMomentum = target != null && target.f_19864_; // Retain momentum if the target is on the ground.
        // Raised to 1.4 only if momentum was kept and an arm is still loaded for a follow-up shot.
        this.f_25541_ = (this.battleMomentum && (CaeruliteScrapGolem.this.leftArmLoaded || CaeruliteScrapGolem.this.rightArmLoaded)) ? 1.4f : 1.0f;
        CaeruliteScrapGolem.this.attackTime = 30;
        CaeruliteScrapGolem.this.increaseHeat(3);
      }
      if (target == null || !CaeruliteScrapGolem.this.m_6779_(target)) return;

      // With momentum or within 4 blocks, one loaded arm is enough; otherwise both must be loaded
      // before loading stops. distance holds the value last cached in m_8036_, which is not
      // refreshed while the goal runs.
      boolean goodToGo = (this.battleMomentum || (this.distance < 4 * 4)) ?
          (CaeruliteScrapGolem.this.leftArmLoaded || CaeruliteScrapGolem.this.rightArmLoaded) :
          (CaeruliteScrapGolem.this.leftArmLoaded && CaeruliteScrapGolem.this.rightArmLoaded);
      
      if (!goodToGo) {
        // Loading advances only while attackTime is zero. The start sound plays on the first
        // loading tick.
        if (CaeruliteScrapGolem.this.attackTime == 0) {
          this.f_25541_ = 0.5f;
          if (this.loadTime == 0) {
            CaeruliteScrapGolem.this.m_5496_(HITCSounds.ENTITY_CAERULITE_SCRAP_GOLEM_LOAD_START.get(), 0.7f, 0.8f);
          }
          this.loadTime++;
          // After 25 ticks, the empty arm is picked when one arm is already loaded. With both arms
          // empty, hard picks LEFT, normal picks at random, and easy or any other difficulty picks
          // RIGHT. For example, on hard the first load fills LEFT and the next fills RIGHT.
          if (this.loadTime >= 25) {
            GolemArm side;
            if (CaeruliteScrapGolem.this.leftArmLoaded) {
              side = GolemArm.RIGHT;
            } else if (CaeruliteScrapGolem.this.rightArmLoaded) {
              side = GolemArm.LEFT;
            } else {
              switch (CaeruliteScrapGolem.this.m_9236_().m_46791_()) {
                case HARD:
                  side = GolemArm.LEFT;
                  break;
                case NORMAL:
                  side = CaeruliteScrapGolem.this.f_19796_.m_188499_() ? GolemArm.LEFT : GolemArm.RIGHT;
                  break;
                default:
                case EASY:
                  side = GolemArm.RIGHT;
              }
            }
            CaeruliteScrapGolem.this.loadDuster(side);
            this.loadTime = 0;
            this.f_25541_ = 1.0f;
          }
        }
        return;
      } else if (this.loadTime != 0) {
        this.loadTime = 0;
      }
    }
  }
  
  /**
   * Charged single shot from the right arm. It starts on a 0.1 random roll when the target is seen
   * beyond 4 blocks, and m_8037_ counts disruptorTime up each tick. The blast fires in m_8041_
   * when the goal stops after at least WARMUP_MIN ticks.
   */
  public class DisruptorGoal extends Goal {
    /**
     * Stopping before this many ticks cancels without firing; beyond it, power falls over the next
     * 65 ticks.
     */
    static final int WARMUP_MIN = 15;
    

    /**
     * Squared distance cached when the goal starts, and used by the firing roll in m_8037_.
     */
    double distance;
    
    boolean wantsToStop;
    
    public DisruptorGoal() {
      this.m_7021_(EnumSet.of(Goal.Flag.LOOK, Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
      // A loaded right arm blocks the charge, since the blast uses that arm and clears its flag.
      if (!CaeruliteScrapGolem.this.m_6084_() || CaeruliteScrapGolem.this.breakTime > 0 ||
          CaeruliteScrapGolem.this.attackTime > 0 || CaeruliteScrapGolem.this.rightArmLoaded) {
        return false;
      }
      LivingEntity target = CaeruliteScrapGolem.this.m_5448_();
      return target != null && CaeruliteScrapGolem.this.m_6779_(target) && CaeruliteScrapGolem.this.f_19796_.m_188501_() < 0.1F && (this.distance = target.m_20280_(CaeruliteScrapGolem.this)) > 4 * 4 && CaeruliteScrapGolem.this.m_142582_(target);
    }
    
    public boolean m_183429_() {
      return true;
    }
    
    public boolean m_8045_() {
      return !this.wantsToStop && CaeruliteScrapGolem.this.m_6084_();
    }

    public boolean m_6767_() {
      return false;
    }

    @Override
    public void m_8056_() {
      super.m_8056_();
      // disruptorTime is zeroed on the server, while the client sets its own copy to 1 when it
      // receives event 67.
      CaeruliteScrapGolem.this.setFlag(GolemArm.RIGHT.flagIndex, true);
      CaeruliteScrapGolem.this.m_9236_().m_7605_(CaeruliteScrapGolem.this, (byte) 67); // Tell client to play charging noise.
      CaeruliteScrapGolem.this.disruptorTime = 0;
      this.wantsToStop = false;
    }

    @Override
    public void m_8041_() {
      super.m_8041_();
      // Sent before the death check so the client stops the sound on every exit.
      CaeruliteScrapGolem.this.m_9236_().m_7605_(CaeruliteScrapGolem.this, (byte) 68); // Tell client to stop playing charging noise.
      if (CaeruliteScrapGolem.this.m_21224_()) {
        return;
      }
      // A charge that stopped before warmup is discarded and the right flag is lowered.
      if (CaeruliteScrapGolem.this.disruptorTime < WARMUP_MIN) {
        CaeruliteScrapGolem.this.disruptorTime = 0;
        CaeruliteScrapGolem.this.setFlag(GolemArm.RIGHT.flagIndex, false);
        return;
      }
      
      LivingEntity target = CaeruliteScrapGolem.this.m_5448_();
      Vec3 forward;
      // With no valid target, the shot aims at the golem's position plus m_20252_(1f).
      if (target == null || !CaeruliteScrapGolem.this.m_6779_(target)) {
        forward = CaeruliteScrapGolem.this.m_20182_().m_82549_(CaeruliteScrapGolem.this.m_20252_(1f));
      } else {
        forward = target.m_20182_()
            .m_82520_(0.0, target.m_20206_() * CaeruliteScrapGolem.this.f_19796_.m_188501_(), 0.0);
      }

      Vec3 startPos = CaeruliteScrapGolem.this.getHandPosition(GolemArm.RIGHT, 1.0F, -0.5f);
      Level level = CaeruliteScrapGolem.this.m_9236_();
      // Shorten the initial position if the adjusted position is out of bounds.
      BlockHitResult result = level.m_45547_(new ClipContext(startPos, startPos.m_82549_(CaeruliteScrapGolem.this.getHeadForward( 1.0F).m_82490_(1.5)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null));
      if (result.m_6662_() != HitResult.Type.MISS) {
        startPos = result.m_82450_();
      } else {
        startPos = startPos.m_82549_(CaeruliteScrapGolem.this.getHeadForward( 1.0F).m_82490_(1.5));
      }
      RandomSource random = CaeruliteScrapGolem.this.m_217043_();
      
      CaeruliteScrapGolem.this.attackTime = level.m_46791_() == Difficulty.HARD ? 3 : 7;

      if (!CaeruliteScrapGolem.this.m_20067_()) {
        CaeruliteScrapGolem.this
            .m_216990_(HITCSounds.ENTITY_CAERULITE_SCRAP_GOLEM_DISRUPTOR_FIRE.get());
      }

      // At disruptorTime 15 power is 1.0, at 47 it is about 0.51, and at 80 it is 0. m_8037_ ends
      // the charge by 80, so power normally stays within 0..1.
      float power = 1.0f - ((float)(CaeruliteScrapGolem.this.disruptorTime - WARMUP_MIN)) / 65.0f;
      level.m_220400_(CaeruliteScrapGolem.this, GameEvent.f_157778_, startPos);

      Vec3 facing = R.t(random, forward.m_82546_(startPos), 0.4)
          .m_82541_();

      // Speed is scaled from 1.0 at full power down to 0.1 at zero power.
      Vec3 inertia = facing.m_82490_(power*0.9f + 0.1f);
      Disruptor disruptor = new Disruptor(level, CaeruliteScrapGolem.this, inertia.f_82479_,
          inertia.f_82480_, inertia.f_82481_);
      disruptor.m_146884_(startPos);
      disruptor.m_20256_(inertia);
      disruptor.m_6686_(inertia.f_82479_, inertia.f_82480_, inertia.f_82481_, 0.0f, 0.0f);
      disruptor.setDamage(3f);
      level.m_7967_(disruptor);

      ((ServerLevel) level).m_8767_(new ColorSparkOptions(ColorSparkOptions.Presets.DISRUPTOR, CaeruliteScrapGolem.this.m_217043_().m_213769_()),
          startPos.f_82479_, startPos.f_82480_, startPos.f_82481_, 15, 0.1f,
          0.1, 0.1f,
          0.15f + power * 0.3f);
      
      // Heat is 127 / (4 - 2 * power^1.5): a full-power shot gives 63.5, rounded to 64, and a
      // zero-power shot gives 31.75, rounded to 32.
      CaeruliteScrapGolem.this.increaseHeat( Math.round(127.0F / (4.0f - ((float) Math.pow(power, 1.5)) * 2.0f)) );
      CaeruliteScrapGolem.this.setFlag(GolemArm.RIGHT.flagIndex, false);
      CaeruliteScrapGolem.this.disruptorTime = 0;
      // The break keeps the other attack goals, and this goal, from starting for 30 ticks.
      CaeruliteScrapGolem.this.breakTime = 30;

    }

    @Override
    public void m_8037_() {
      super.m_8037_();
      LivingEntity target = CaeruliteScrapGolem.this.m_5448_();
      if (target != null && CaeruliteScrapGolem.this.m_6779_(target))
          CaeruliteScrapGolem.this.f_21365_.m_24960_(target, 30.0F, 30.0F);
      CaeruliteScrapGolem.this.disruptorTime++;
      // On the tenth charge tick, a single DisruptorOptions particle is spawned at the SCRAP_GOLEM
      // transformer position.
      if (CaeruliteScrapGolem.this.disruptorTime == 10) {
        Vec3 startPos = DisruptorOptions.Transformer.SCRAP_GOLEM.getPos(CaeruliteScrapGolem.this,
            Vec3.f_82478_, 0.0f, 0.0f);
        ((ServerLevel) CaeruliteScrapGolem.this.m_9236_()).m_8767_(
            new DisruptorOptions(CaeruliteScrapGolem.this,
                DisruptorOptions.Transformer.SCRAP_GOLEM, false),
            startPos.f_82479_, startPos.f_82480_, startPos.f_82481_, 1, 0.0, 0.0,
            0.0, 0.0);
      }
      if (CaeruliteScrapGolem.this.disruptorTime < WARMUP_MIN) return;
      // Charging continues while the target is unseen or a roll of up to 49 does not beat the
      // squared distance, until tick 80. For example, at 5 blocks (25) each tick has about a 49%
      // chance to fire, while at 8 blocks (64) the shot waits for tick 80.
      if ((target != null && !CaeruliteScrapGolem.this.m_142582_(target) ||
          !(CaeruliteScrapGolem.this.f_19796_.m_188501_() * 49.0F > this.distance)) &&
          CaeruliteScrapGolem.this.disruptorTime < WARMUP_MIN + 65) {
        return;
      }
      // Fire once the target is in sight and close enough, or after waiting too long.
      this.wantsToStop = true;
    }
  }
  
  /**
   * A LookControl whose m_142586_ hook does nothing; the rest is inherited.
   */
  public class GolemLookControl extends LookControl {
    public GolemLookControl(Mob golem) {
      super(golem);
    }

    @Override
    protected void m_142586_() {}
  }
}
