/*
 * Defines what a mob must provide to guard a meteor: callbacks for the meteor's despawn,
 * disassembly and attackers, lookups for the meteor and the guard itself, and spawn-placement
 * hooks with defaults. Two nested AI goals build on it. StayNearMeteorGoal steers a PathfinderMob
 * guard back toward the meteor's landing position once it strays too far.
 * NearestMeteorAttackerTargetGoal lets a guard choose targets only from the meteor's attacker
 * list. Both goals ask the guard for isGuardingMeteor and getMeteor each time they run and keep no
 * meteor of their own.
 */
package ca.midenex.headintheclouds.world.meteors;

import java.util.EnumSet;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ai.util.AirRandomPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public interface IMeteorGuard {

    /**
     * Links the meteor back to this guard; the body of MeteorFall.setActiveGuard in the base class
     * is empty, so the link only has effect where a meteor subclass fills it in.
     */
    default void register(MeteorFall meteor, ServerLevel lvl) {
        meteor.setActiveGuard(this);
    }

    void onMeteorDespawn();

    void onMeteorDisassembled();

    boolean onLoadAfterMeteorDespawn();

    void notifyOfAttacker(LivingEntity entity);

    public MeteorFall getMeteor();

    public Optional<BlockPos> getMeteorPos();

    boolean isGuardingMeteor();

    UUID getGuardUUID();

    Entity getEntity();

    boolean canSpawn(Level level, BlockPos pos);

    default boolean forceSpawn() {
        return false;
    }

    default float maxSpawnDistance() {
        return 12;
    }

    default int maxSpawnTries() {
        return 20;
    }

    default BlockPos getSpawnOffset(Level level, BlockPos inPos) {
        return inPos;
    }
    
    /**
     * Movement goal that pulls the guard back toward its meteor when it is farther than
     * maxDistance from the landing position, optionally giving way when the guard already has a
     * target.
     */
    static class StayNearMeteorGoal<E extends PathfinderMob & IMeteorGuard> extends Goal  {
        
        private final E guard;
        private final boolean mustBePassive;
        private double maxDistance;
        
        
        /**
         * Picks a random airborne point biased toward pos and sends the guard there. The vertical
         * hint i is 4 when the target is more than two blocks above the guard and -4 when more
         * than two below, e.g. a guard at y 64 and a meteor at y 70 give j = 6 and i = 4. The
         * spreads k and l stay 6 and 8 unless i1 is under 15, when both become i1 / 2, so i1 = 10
         * gives 5 and 5.
         */
        void pathfindRandomlyTowards(BlockPos pos) {
            Vec3 vec3 = Vec3.m_82539_(pos);
            int i = 0;
            BlockPos blockpos = this.guard.m_20183_();
            int j = (int)vec3.f_82480_ - blockpos.m_123342_();
            if (j > 2) {
               i = 4;
            } else if (j < -2) {
               i = -4;
            }

            int k = 6;
            int l = 8;
            int i1 = blockpos.m_123333_(pos);
            if (i1 < 15) {
               k = i1 / 2;
               l = i1 / 2;
            }

            Vec3 vec31 = AirRandomPos.m_148387_(this.guard, k, l, i, vec3, (double)((float)Math.PI / 10F));
            if (vec31 != null) {
               this.guard.m_21573_().m_26529_(0.5F);
               this.guard.m_21573_().m_26519_(vec31.f_82479_, vec31.f_82480_, vec31.f_82481_, 1.5D);
            }
        }
        
        
        public StayNearMeteorGoal(E guard, double maxDistance) {
            this(guard, maxDistance, false);
        }
        
        public StayNearMeteorGoal(E guard, double maxDistance, boolean mustBePassive) {
            this.mustBePassive= mustBePassive;
            this.guard = guard;
            this.maxDistance = maxDistance;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }
        
        public void m_8056_() {
            super.m_8056_();
        }
        
        public void m_8041_() {
            this.guard.m_21573_().m_26573_();
            this.guard.m_21573_().m_26566_();
        }
        
        public void m_8037_() {

            // Re-paths on roughly 80% of calls (a random float above 0.2) and only when the
            // navigation check returns false; the target comes straight from getMeteor(), so the
            // guard has to return a meteor whenever isGuardingMeteor is true.
            if (this.guard.isGuardingMeteor() && this.guard.m_217043_().m_188501_() > 0.2F) {
                if (!guard.m_21573_().m_26572_()) {
                    pathfindRandomlyTowards(guard.getMeteor().getLandingPos());
                }
            }
        }
        
        /**
         * Compares squared distances, so maxDistance 8 means a threshold of 64. With mustBePassive
         * set, a guard that has a target passes only on a random coin flip. The meteor null test
         * comes before getLandingPos, so an absent meteor is never dereferenced here.
         */
        public boolean m_8036_() {
            return this.guard.isGuardingMeteor()
                    && (!this.mustBePassive || this.guard.m_5448_() == null || this.guard.m_217043_().m_188499_())
                    && guard.getMeteor() != null
                    && this.guard.m_20238_(Vec3.m_82512_(guard.getMeteor().getLandingPos())) > this.maxDistance * this.maxDistance;
        }
    }
    
    static class NearestMeteorAttackerTargetGoal<M extends Mob & IMeteorGuard> extends TargetGoal {
        private static final int DEFAULT_RANDOM_INTERVAL = 10;
        protected final M guard;
        protected final int randomInterval;
        @Nullable
        protected LivingEntity target;
        protected TargetingConditions targetConditions;

        public NearestMeteorAttackerTargetGoal(M guard, boolean checkSight) {
           this(guard, DEFAULT_RANDOM_INTERVAL, checkSight, false, (Predicate<LivingEntity>)null);
        }

        public NearestMeteorAttackerTargetGoal(M guard, boolean checkSight, Predicate<LivingEntity> predicate) {
            this(guard, DEFAULT_RANDOM_INTERVAL, checkSight, false, predicate);
        }

        public NearestMeteorAttackerTargetGoal(M guard, boolean checkSight, boolean checkCanNavigate) {
            this(guard, DEFAULT_RANDOM_INTERVAL, checkSight, checkCanNavigate, (Predicate<LivingEntity>)null);
        }

        public NearestMeteorAttackerTargetGoal(M guard, int interval, boolean checkSight, boolean checkCanNavigate, @Nullable Predicate<LivingEntity> extraPredicate) {
           super(guard, checkSight, checkCanNavigate);
           this.guard = guard;
           this.randomInterval = m_186073_(interval);
           this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
           // The attacker list is fetched each time the predicate is tested, so attackers added
           // later still count; with the base MeteorFall's empty list no entity ever qualifies.
           Predicate<LivingEntity> targetCheck = (entity) -> guard.getMeteor().getAllAttackers()
                   .contains(entity);
           this.targetConditions = TargetingConditions.m_148352_().m_26883_(this.m_7623_())
                   .m_26888_(extraPredicate == null ? targetCheck
                           : (entity) -> extraPredicate.test(entity) && targetCheck.test(entity));
        }

        /**
         * With randomInterval n above 0, a search runs only when a random int below n is 0, about
         * one call in n; a search that finds nothing also returns false.
         */
        public boolean m_8036_() {
           if ((this.guard.isGuardingMeteor())
                   && this.guard.m_5448_() == null) {
              if (this.randomInterval > 0 && this.f_26135_.m_217043_().m_188503_(this.randomInterval) != 0) {
                 return false;
              } else {
                 this.findTarget();
                 return this.target != null;
              }
           } else {
              return false;
           }
        }

        /**
         * Grows the mob's box by range on both horizontal axes but only 4 blocks up and down, so a
         * range of 16 reaches 16 blocks sideways and stays shallow vertically.
         */
        protected AABB getTargetSearchArea(double range) {
           return this.f_26135_.m_20191_().m_82377_(range, 4.0D, range);
        }

        protected void findTarget() {
           // Collects every living entity in the box with an accept-all filter; targetConditions
           // does the real filtering, and the result stored in target may be null.
           this.target = this.f_26135_.m_9236_().m_45982_(this.f_26135_.m_9236_().m_6443_(LivingEntity.class, this.getTargetSearchArea(this.m_7623_()), (entity) -> {
              return true;
           }), this.targetConditions, this.f_26135_, this.f_26135_.m_20185_(), this.f_26135_.m_20188_(), this.f_26135_.m_20189_());
        }

        public void m_8056_() {
           this.f_26135_.m_6710_(this.target);
           super.m_8056_();
        }

        public void setTarget(@Nullable LivingEntity target) {
           this.target = target;
        }
     }
}
