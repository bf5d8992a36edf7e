package ca.midenex.headintheclouds.world.level.attack;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A beam that charges at its target for a set duration, then fires once and goes on cooldown.
 * The server decides when it fires or is cut; the client only follows the start, fire (stop) and
 * cut signals its user sends, and ticks the charge for rendering.
 */
public abstract class AbstractBeamAttack {
    protected final Level level;
    protected final LivingEntity user;
    protected final RandomSource random;
    @Nullable
    protected LivingEntity target;
    protected final Vec3 originOffset;
    protected Vec3 targetOffset;
    /**
     * Beam origin and end, refreshed every tick; the end stays where it was when the target is
     * lost.
     */
    protected Vec3 start;
    protected Vec3 end;

    protected float range;
    protected float damage;
    protected final float volume;
    /**
     * Charge length in ticks; getProgress divides by it.
     */
    protected final int duration;
    protected int cooldownDuration;
    /**
     * A beam that can backfire fires at once when its target leaves range, and then zaps its own
     * user instead; any other beam is cut when it ends without a valid target.
     */
    protected final boolean canBackfire;

    private boolean active = false;
    private boolean successful = false;
    private int time = 0;
    private int cooldown = 0;

    protected AbstractBeamAttack(Level level, LivingEntity user, @Nullable LivingEntity target, Vec3 originOffset, float range, float damage, float volume, int duration, int cooldown, boolean canBackfire) {
        this.level = level;
        this.user = user;
        this.random = user.m_217043_();
        this.originOffset = originOffset;
        this.range = range;
        this.damage = damage;
        this.volume = volume;
        this.duration = duration;
        this.cooldownDuration = cooldown;
        this.canBackfire = canBackfire;
        // The target and its offset must be set before start and end are computed. With end still
        // null, a missing target puts end at the start position.
        this.setTarget(target);
        this.start = this.getStartPos();
        this.end = this.getEndPos();
    }

    /**
     * Starts charging at the current target.
     */
    public void start() {
        // Clears the last result and the charge. start does not look at the cooldown; canUse does.
        this.active = true;
        this.successful = false;
        this.time = 0;
        this.start = this.getStartPos();
        this.end = this.getEndPos();
        this.playSound(this.getStartSound(), this.start);
    }

    public void start(@Nullable LivingEntity target) {
        this.setTarget(target);
        this.start();
    }

    /**
     * Ends the beam; a beam that is not active is left as it is.
     */
    public void stop() {
        if (!this.active) return;
        this.onStop();
    }

    /**
     * Ends the beam and starts the cooldown. Runs with the target still set, so subclasses can
     * use it.
     */
    protected void onStop() {
        // The cooldown restarts at cooldownDuration and counts down in innerTick.
        this.active = false;
        this.cooldown = this.cooldownDuration;
    }

    /**
     * Ends the beam without firing: the target is dropped first, so no fire effects play.
     */
    public void cut() {
        // Unlike stop, this runs whether or not the beam is active, and always restarts the
        // cooldown.
        this.successful = false;
        this.playSound(this.getCutSound(), this.end);
        this.target = null;
        this.onStop();
    }

    /**
     * Ticks the cooldown, and the beam while it is active.
     */
    public void innerTick() {
        // The cooldown keeps counting down even while a beam charges.
        if (this.cooldown > 0) this.cooldown--;
        if (this.active) this.tick();
    }

    public void tick() {
        // Time and positions advance on both sides, so the client can render the charge.
        this.time++;
        this.start = this.getStartPos();
        if (this.target != null) this.end = this.getEndPos();
        // From here on only the server decides.
        if (this.level.f_46443_) return;

        // Keeps charging until the duration is up, unless the user is dying or a beam that can
        // backfire has lost its target.
        boolean valid = this.isTargetValid(this.target);
        if (this.time < this.duration && !this.user.m_21224_() && (valid || !this.canBackfire)) return;

        boolean hit;
        // Three outcomes. A valid target takes the hit. A backfire beam that still has a target,
        // now dead or out of range, zaps its user. With no target at all, any beam is cut.
        if (valid) {
            hit = this.fire(this.target);
        } else if (this.canBackfire && this.target != null) {
            hit = this.fire(this.user);
        } else {
            this.cut();
            return;
        }
        // A miss goes to cut below, which clears this again; a hit keeps it through stop.
        this.successful = hit;
        // fire may already have stopped the beam (e.g. an absorbed beam).
        if (this.active) {
            if (hit) this.stop();
            else this.cut();
        }
    }

    /**
     * Damages the given entity with this beam's damage source.
     *
     * @return whether the hit landed.
     */
    protected boolean fire(LivingEntity target) {
        this.playSound(this.getFireSound(), target.m_20182_().m_82549_(this.targetOffset));
        return target.m_6469_(this.createDamageSource(target), this.damage);
    }

    /**
     * Sounds are played by the server for every nearby player.
     */
    protected void playSound(SoundEvent sound, Vec3 pos) {
        if (!this.level.f_46443_) {
            this.level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, sound, this.user.m_5720_(), this.volume, 1.0F);
        }
    }

    public boolean isTargetValid(@Nullable LivingEntity target) {
        // Squared distances with a strict test: with range 16, a target exactly 16 blocks off
        // (256) is out of range. Each end takes its own offset.
        return target != null && target.m_6084_() && target.m_20182_().m_82549_(this.targetOffset).m_82557_(this.user.m_20182_().m_82549_(this.originOffset)) < this.getRangeSqr();
    }

    public boolean canUse(@Nullable LivingEntity target) {
        return !this.active && !this.isOnCooldown() && this.isTargetValid(target);
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isStopped() {
        return !this.active;
    }

    public boolean isOnCooldown() {
        return this.cooldown > 0;
    }

    /**
     * Whether the last beam fired and hit.
     */
    public boolean wasSuccessful() {
        return this.successful;
    }

    public int getDuration() {
        return this.duration;
    }

    /**
     * Charge progress from 0 to 1.
     */
    public float getProgress(float partialTick) {
        // With duration 40, time 20 and partialTick 0.5, progress is 20.5 / 40 = 0.5125. It holds
        // at 1 once time passes the duration.
        return Mth.m_14036_((this.time + partialTick) / this.duration, 0.0F, 1.0F);
    }

    @Nullable
    public LivingEntity getTarget() {
        return this.target;
    }

    public void setTarget(@Nullable LivingEntity target) {
        this.target = target;
        // The offset is recomputed even for a null target.
        this.targetOffset = this.createTargetOffset(target);
    }

    public void setRange(float range) {
        this.range = range;
    }

    public double getRangeSqr() {
        // The float square is widened to double only after multiplying.
        return this.range * this.range;
    }

    public Vec3 getStartPos() {
        return this.getStartPos(1.0F);
    }

    public Vec3 getStartPos(float partialTick) {
        return this.user.m_20318_(partialTick).m_82549_(this.originOffset);
    }

    public Vec3 getEndPos() {
        return this.getEndPos(1.0F);
    }

    /**
     * The target's position plus its offset; without a target, the last known end.
     */
    public Vec3 getEndPos(float partialTick) {
        // end is null only while the constructor runs; the start position stands in for it then.
        if (this.target == null) return this.end == null ? this.getStartPos(partialTick) : this.end;
        return this.target.m_20318_(partialTick).m_82549_(this.targetOffset);
    }

    public Vec3 getEnd() {
        return this.end;
    }

    public abstract DamageSource createDamageSource(LivingEntity target);

    /**
     * Called with null when the beam has no target.
     */
    public abstract Vec3 createTargetOffset(@Nullable LivingEntity target);

    public abstract SoundEvent getStartSound();

    public abstract SoundEvent getFireSound();

    public abstract SoundEvent getCutSound();
}
