/*
 * Abstract base for a falling meteor that holds its landing block, starting point, id, level, fall
 * duration and a tick counter that tick raises by one per call. Subclasses must supply land. The
 * attacker and guard hooks here do nothing or return fixed answers (false, null, an empty list),
 * so guards and attacker goals see no attackers unless a subclass overrides them.
 */
package ca.midenex.headintheclouds.world.meteors;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class MeteorFall {
    
    protected final RandomSource random = RandomSource.m_216327_();
    public final int id;
    public final int meteorLevel;
    public final int fallDuration;
    
    protected BlockPos landPos;
    protected Vec3 startPos;
    
    /**
     * Counts tick calls on top of the start value given to the constructor, so a caller can resume
     * the count instead of starting from zero.
     */
    protected int ticksActive;
    
    protected MeteorFall(BlockPos landPos, Vec3 startPos, int id, int meteorLevel, int fallDuration, int ticksActive) {
        this.landPos = landPos;
        this.startPos = startPos;
        this.id = id;
        this.meteorLevel = meteorLevel;
        this.fallDuration = fallDuration;
        this.ticksActive = ticksActive;
    }
    
    public int getID() {
        return this.id;
    }
    
    public void tick(Level level) {
        this.ticksActive++;
    }
    
    protected abstract void land(Level level);
    
    public BlockPos getLandingPos() {
        return this.landPos;
    }
    
    public Vec3 getStartingPos() {
        return this.startPos;
    }
    
    public int getMeteorLevel() {
        return this.meteorLevel;
    }
    
    public int getFallTicks() {
        return this.fallDuration;
    }
    
    public int getTicksActive() {
        return this.ticksActive;
    }
    
    public boolean isStopped() {
        return false;
    }
    
    public boolean isActive() {
        return true;
    }
    
    public boolean tryAddAttacker(LivingEntity attacker) {
        return false;
    }
    
    public void addAttacker(LivingEntity attacker) {}
    
    public void spareAttacker(LivingEntity entity) {}
    
    public LivingEntity getRandomAttacker() {
        return null;
    }
    
    public List<LivingEntity> getAllAttackers() {
        // List.of() is unmodifiable, so callers cannot add to the returned list.
        return List.of();
    }
    
    /**
     * Static and not final, so one assignment changes the value for every meteor.
     */
    protected static long lifespan = 6000;
    
    public void onDeath(Level level, UUID id) {}
    
    public void setActiveGuard(IMeteorGuard guard) {}
    
    public void removeActiveGuard(IMeteorGuard guard) {}
    
    public boolean isPartOfMeteor(BlockPos pos, BlockState state) {
        return false;
    }
    
}
