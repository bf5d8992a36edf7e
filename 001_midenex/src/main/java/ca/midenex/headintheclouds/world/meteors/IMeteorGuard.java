/*
 * Defines the contract for entities that guard a MeteorFall, plus two AI goals that work through
 * it. register makes the guard the meteor's active guard, and setInBattle forwards battle state to
 * the meteor only while isGuardingMeteor is true. The default spawn settings allow 20 tries within
 * 12 blocks, no forced spawn and an unchanged spawn position. StayNearMeteorGoal pulls a guard
 * that strays back toward the meteor's landing position. NearestMeteorAttackerTargetGoal targets
 * the nearest living entity on the meteor's attacker list, and both goals act only while the guard
 * is guarding a meteor.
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

public interface IMeteorGuard
{
    /**
     * Sets this guard as the active guard of the meteor
     */
    public default void register(MeteorFall meteor, ServerLevel lvl)
    {
        meteor.setActiveGuard(this);
    }

    /**
     * Called when the meteor the guard was protecting despawns
     */
    public void onMeteorDespawn();

    /**
     * Called when the meteor the guard was protecting disassembles
     */
    public void onMeteorDisassembled();

    /**
     * Allows the guard to load even if its meteor has been despawned
     */
    public boolean onLoadAfterMeteorDespawn();

    /**
     * A guard that is not guarding a meteor ignores this call.
     */
    public default void setInBattle(boolean value)
    {
        if (isGuardingMeteor())
        {
            getMeteor().setInBattle(value);
        }
    }

    public void notifyOfAttacker(LivingEntity attacker);
    public MeteorFall getMeteor();
    public Optional<BlockPos> getMeteorPos();
    public boolean isGuardingMeteor();
    public boolean isInBattle();

    public UUID getGuardUUID();
    public Entity getEntity();

    /**
     * Method called to see if the guard should spawn
     */
    public boolean canSpawn(Level level, BlockPos pos);

    /**
     * Whether the guard is forced to spawn
     * @return False by default
     */
    public default boolean forceSpawn()
    {
        return false;
    }

    public default float maxSpawnDistance()
    {
        return 12F;
    }
    
    public default int maxSpawnTries()
    {
        return 20;
    }

    public default BlockPos getSpawnOffset(Level level, BlockPos inPos)
    {
        return inPos;
    }

    /**
     * The guard must be both a PathfinderMob and an IMeteorGuard, so one reference serves both to
     * steer it and to reach its meteor.
     */
    public static class StayNearMeteorGoal<E extends PathfinderMob & IMeteorGuard> extends Goal
    {
        private final E guard;
        private final boolean mustBePassive;
        private double maxDistance;

        void pathfindRandomlyTowards(BlockPos pos)
        {
            Vec3 targetVec = Vec3.m_82539_(pos);
            int yOffset = 0;
            BlockPos guardPos = guard.m_20183_();

            // A target more than 2 blocks above or below the guard biases the random search by 4
            // in that direction; within 2 blocks no vertical bias is given.
            int heightDiff = (int)targetVec.f_82480_ - guardPos.m_123342_();

            if (heightDiff > 2)
            {
                yOffset = 4;
            }
            else if (heightDiff < -2)
            {
                yOffset = -4;
            }

            int horizontalRange = 6;
            int verticalRange = 8;

            // The distance to the position
            int distance = guardPos.m_123333_(pos);

            // Check if we are close to the position
            if (distance < 15)
            {
                horizontalRange = distance / 2;
                verticalRange = distance / 2;
            }

            Vec3 randomPos = AirRandomPos.m_148387_(guard, horizontalRange, verticalRange, yOffset, targetVec, 0.3141592741012573);

            // AirRandomPos can return null, and then no move is issued on this call.
            if (randomPos != null)
            {   
                guard.m_21573_().m_26529_(0.5F);
                guard.m_21573_().m_26519_(randomPos.f_82479_, randomPos.f_82480_, randomPos.f_82481_, 1.0D);
            }

        }


        public StayNearMeteorGoal(E guard, double maxDistance)
        {
            this(guard, maxDistance, false);
        }

        public StayNearMeteorGoal(E guard, double maxDistance, boolean mustBePassive)
        {
            this.mustBePassive = mustBePassive;
            this.guard = guard;
            this.maxDistance = maxDistance;

            // Only the MOVE flag is claimed, so goals holding other flags, such as targeting, can
            // run alongside this one.
            m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public void m_8056_()
        {
            super.m_8056_();
        }

        @Override
        public void m_8041_()
        {
            guard.m_21573_().m_26573_();
            guard.m_21573_().m_26566_();
        }

        @Override
        public void m_8037_()
        {
            // A new path is issued on about four calls in five, when the random float is above
            // 0.2, and only when m_26572_ returns false.
            if (((IMeteorGuard) guard).isGuardingMeteor() && guard.m_217043_().m_188501_() > 0.2F && !guard.m_21573_().m_26572_())
            {
                pathfindRandomlyTowards(((IMeteorGuard) guard).getMeteor().getLandingPos());
            }
        }

        @Override
        public boolean m_8036_()
        {
            // The goal starts when the guard is not required to be passive or is out of battle, is
            // guarding a meteor, and the square root of m_20238_ to the landing position exceeds
            // maxDistance. isGuardingMeteor is tested before getMeteor, and the && chain stops at
            // the first false condition.
            return (!mustBePassive || !((IMeteorGuard)guard).isInBattle()) && ((IMeteorGuard) guard).isGuardingMeteor() && ((IMeteorGuard) guard).getMeteor() != null && Math.sqrt(guard.m_20238_(Vec3.m_82512_(((IMeteorGuard) guard).getMeteor().getLandingPos()))) > maxDistance;
        }
    }

    public static class NearestMeteorAttackerTargetGoal<M extends Mob & IMeteorGuard> extends TargetGoal
    {
        private static final int DEFAULT_RANDOM_INTERVAL = 10;
        
        protected final M guard;
        protected final int randomInterval;
        @Nullable
        protected LivingEntity target;
        protected TargetingConditions targetConditions;
        
        public NearestMeteorAttackerTargetGoal(M guard, boolean mustSee)
        {
            this(guard, DEFAULT_RANDOM_INTERVAL, mustSee, false, (Predicate<LivingEntity>)null);
        }
        
        public NearestMeteorAttackerTargetGoal(M guard, boolean mustSee, Predicate<LivingEntity> extraPredicate)
        {
            this(guard, DEFAULT_RANDOM_INTERVAL, mustSee, false, extraPredicate);
        }
        
        public NearestMeteorAttackerTargetGoal(M guard, boolean mustSee, boolean mustReach)
        {
            this(guard, DEFAULT_RANDOM_INTERVAL, mustSee, mustReach, (Predicate<LivingEntity>)null);
        }

        public NearestMeteorAttackerTargetGoal(M guard, int interval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> extraPredicate)
        {
            super(guard, mustSee, mustReach);
            this.guard = guard;
            // The interval defaults to 10 and passes through m_186073_ before it serves as the
            // random bound in m_8036_.
            this.randomInterval = m_186073_(interval);

            this.m_7021_(EnumSet.of(Goal.Flag.TARGET));

            Predicate<LivingEntity> targetCheck = (l) -> {
                return ((IMeteorGuard)this.guard).getMeteor().getAllAttackers().contains(l);
            };

            // A candidate must be on the meteor's getAllAttackers list, and an extraPredicate,
            // when given, must pass as well; a null extraPredicate leaves the attacker check
            // alone. The range comes from m_7623_.
            this.targetConditions = TargetingConditions.m_148352_().m_26883_(this.m_7623_()).m_26888_(extraPredicate == null ? targetCheck : (l) -> {return extraPredicate.test(l) && targetCheck.test(l);});
        }

        @Override
        public boolean m_8036_()
        {
            // A search happens only while the guard is guarding a meteor and m_5448_ returns no
            // target; otherwise the method returns false at once.
            if (((IMeteorGuard)guard).isGuardingMeteor() && this.guard.m_5448_() == null)
            {
                // With a bound n, the search runs only on calls where m_188503_(n) returns 0, so a
                // bound of 10 spreads searches out; a bound of 0 or less searches on every call.
                if (this.randomInterval > 0 && this.f_26135_.m_217043_().m_188503_(this.randomInterval) != 0)
                {
                    return false;
                }
                else
                {
                    this.findTarget();
                    return this.target != null;
                }
            }
            else
            {
                return false;
            }
        }

        protected AABB getTargetSearchArea(double searchRange)
        {
            // The box reaches searchRange sideways but only 4 blocks above and below the mob's
            // bounding box.
            return this.f_26135_.m_20191_().m_82377_(searchRange, 4.0D, searchRange);
        }

        protected void findTarget()
        {
            // Collects every LivingEntity in the box, then the level picks the one nearest the
            // mob's position among those meeting targetConditions; target stays null when none
            // qualify, so m_8036_ returns false.
            this.target = this.f_26135_.f_19853_.m_45982_(this.f_26135_.f_19853_.m_6443_(LivingEntity.class, this.getTargetSearchArea(this.m_7623_()), (target) -> {return true;}), this.targetConditions, this.f_26135_, this.f_26135_.m_20185_(), this.f_26135_.m_20188_(), this.f_26135_.m_20189_());
        }

        @Override
        public void m_8056_()
        {
            // The found target is handed to the mob before the parent's start logic runs.
            this.f_26135_.m_6710_(this.target);
            super.m_8056_();
        }

        /**
         * Lets outside code replace the stored candidate, which m_8056_ then applies.
         */
        public void setTarget(@Nullable LivingEntity newTarget)
        {
            this.target = newTarget;
        }
    }
}
