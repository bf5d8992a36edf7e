/*
 * Runs a beam attack that can chain from its main target to a list of linked extra targets, and it
 * gains reach and damage while linked to a meteor block. On the server, tick promotes the first
 * extra target when the main one is lost and sets two read-and-clear flags for a poller to resync
 * on. The client mirrors the meteor link and rebuilds its extra list from entity ids. Each landed
 * hit moves nodePos, which createDamageSource reports as the zap origin, and fireAnim draws sparks
 * along start, meteor, target and then each extra target in list order.
 */
package ca.midenex.headintheclouds.world.level.attack;

import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.world.entity.GreaterCelestizen;
import ca.midenex.headintheclouds.world.particles.ColorSparkOptions;
import ca.midenex.util.R;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class ChainBeamAttack extends ZappingBeamAttack {
    /**
     * Offsets are multiplied by the entity's height before use, so 0.75 places the beam origin
     * three quarters of the way up the user.
     */
    private static final Vec3 GREATER_CELESTIZEN_BEAM_OFFSET = new Vec3(0, 0.75, 0);
    private static final Vec3 MAIN_TARGET_BEAM_OFFSET = new Vec3(0, 0.5, 0);
    private static final Vec3 EXTRA_TARGET_BEAM_OFFSET = new Vec3(0, 0.5, 0);
    private static final Vector3f COLOR_SPARKS_MIN = new Vector3f(220, 0, 220);
    private static final Vector3f COLOR_SPARKS_MAX = new Vector3f(255, 120, 255);
    private static final Vector3f COLOR_SPARKS_ALT = new Vector3f(255, 255, 255);

    /**
     * Point the most recent landed hit was placed at, half the target's height up; start resets it
     * to the beam origin.
     */
    private Vec3 nodePos;
    /**
     * When present, range checks measure from this block's centre instead of from the user.
     */
    private Optional<BlockPos> meteorPos = Optional.empty();
    private final List<LivingEntity> extraTargets = Lists.newArrayList();

    private boolean extraTargetsDirty = false;
    private boolean mainTargetDirty = false;

    public ChainBeamAttack(Level level, LivingEntity user, LivingEntity target) {
        // start sets range 16, damage 10 and cooldown 300 itself on every start, so the values
        // passed here must stay in step with it.
        super(level, user, target, GREATER_CELESTIZEN_BEAM_OFFSET.m_82490_(user.m_20206_()), 16, 10, 4, 80, 300, false);
    }

    @Override
    public void start(LivingEntity target) {
        super.start(target);
        // Each start discards the previous chain end and any boosts applied through boostDamage or
        // boostCooldown.
        this.nodePos = this.getStartPos();
        this.setRange(16);
        this.cooldownDuration = 300;
        this.damage = 10;
        // A GreaterCelestizen that passes the level check at its block position gains 2 damage and
        // a third of the cooldown: 300 becomes 100.
        if(this.user instanceof GreaterCelestizen && this.level.m_6436_(this.user.m_20183_()).m_146649_()) {
            this.damage += 2;
            this.cooldownDuration = this.cooldownDuration / 3;
        }
        // With a meteor already linked the damage reaches 10 + 2 + 5 = 17 at most.
        if(this.meteorPos.isPresent())
            this.damage += 5;
    }

    @Override
    public boolean isTargetValid(@Nullable LivingEntity target) {
        // The target must be alive, and its offset point must lie strictly inside the range
        // measured squared from the meteor centre or from the user's origin, e.g. 16 gives 256.
        return target != null && target.m_6084_() && target.m_20182_().m_82549_(this.targetOffset).m_82557_(this.meteorPos.map(Vec3::m_82512_).orElseGet(() -> this.user.m_20182_().m_82549_(this.originOffset))) < this.getRangeSqr();
    }

    public void linkToMeteor(@Nullable BlockPos pos) {
        // The client only mirrors the link. On the server a null link stops the attack, and a real
        // link raises the range to 20 and adds 5 damage.
        if(this.level.f_46443_) {
            this.meteorPos = Optional.ofNullable(pos);
        } else {
            if(pos == null) {
                this.meteorPos = Optional.empty();
                this.stop();
            } else {
                this.meteorPos = Optional.of(pos);
                this.setRange(20);
                this.damage += 5;
            }
        }
    }

    @Nullable
    public BlockPos getMeteorPos() {
        return this.meteorPos.isEmpty() ? null : this.meteorPos.get();
    }

    public boolean canLinkTargets() {
        return this.meteorPos.isPresent();
    }

    public void linkTarget(LivingEntity target) {
        this.extraTargets.add(target);
    }

    public void removeTarget(LivingEntity target) {
        this.extraTargets.remove(target);
    }

    /**
     * Ids that don't resolve to a living entity in this level are dropped, so the list can end up
     * shorter than the array.
     */
    public void syncTargets(int[] targets) {
        this.extraTargets.clear();
        for(int t = 0; t < targets.length; t++) {
            int id = targets[t];
            if(this.level.m_6815_(id) instanceof LivingEntity living)
                this.extraTargets.add(living);
        }
    }

    public List<Vec3> extraNodes(float subTick) {
        // Positions are interpolated at subTick and raised by half each target's height, for
        // smooth rendering between ticks.
        return this.extraTargets.stream().map(e -> e.m_20318_(subTick).m_82549_(EXTRA_TARGET_BEAM_OFFSET.m_82490_(e.m_20206_()))).toList();
    }

    public boolean extraTargetsDirty() {
        // Reading clears the flag, so a second call returns false until tick sets it again.
        boolean res = this.extraTargetsDirty;
        this.extraTargetsDirty = false;
        return res;
    }

    public boolean mainTargetDirty() {
        boolean res = this.mainTargetDirty;
        this.mainTargetDirty = false;
        return res;
    }

    @Override
    protected boolean fire(LivingEntity target) {
        // The parent decides whether the hit lands, and a miss ends the chain right here.
        boolean res = super.fire(target);
        if(!res) return false;
        this.nodePos = target.m_20182_().m_82549_(EXTRA_TARGET_BEAM_OFFSET.m_82490_(target.m_20206_()));
        // Extra targets return here when the loop below calls fire on them, so chaining goes only
        // one level deep.
        if(target != this.target) return true;
        // hitting the main target chains on to every linked target
        for(int t = 0; t < this.extraTargets.size(); t++) {
            // The loop stops at the first extra target that fails, so later ones go unhit and
            // nodePos stays at the last success.
            if(!this.fire(this.extraTargets.get(t))) return false;
        }
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        if(!this.level.f_46443_) {
            // Server only: a lost main target either ends the attack or is replaced from the
            // linked list.
            if(this.target == null || !this.isTargetValid(this.target)) {
                if(this.extraTargets.isEmpty()) {
                    this.stop();
                } else {
                    // The oldest linked target is promoted; with extras [A, B], A becomes the main
                    // target and only B stays linked.
                    this.target = this.extraTargets.remove(0);
                    this.extraTargetsDirty = true;
                    this.mainTargetDirty = true;
                }
            }
        }
    }

    @Override
    public DamageSource createDamageSource(LivingEntity target) {
        // The user hitting itself gets a self-zap credited to the main target, and any other
        // target gets a zap sourced at nodePos.
        return target == this.user ? HITCDamageSources.selfZap(this.user, this.target) : HITCDamageSources.celestialZap(this.user, this.nodePos);
    }

    public void boostCooldown(int amount) {
        this.cooldownDuration += amount;
    }

    public void divideCooldown(float amount) {
        // The cast truncates, so 300 divided by 7 gives 42.
        this.cooldownDuration = (int)(this.cooldownDuration / amount);
    }

    public void boostDamage(float amount) {
        this.damage += amount;
    }

    @Override
    public SoundEvent getStartSound() {
        return HITCSounds.ATTACK_CHAIN_BEAM_START.get();
    }

    @Override
    public SoundEvent getFireSound() {
        return HITCSounds.ATTACK_CHAIN_BEAM_FIRE.get();
    }

    @Override
    public SoundEvent getCutSound() {
        return HITCSounds.ATTACK_CHAIN_BEAM_CUT.get();
    }

    public List<LivingEntity> getExtraBeamTargets() {
        // Callers get an unmodifiable copy, so they can't change the chain except through
        // linkTarget and removeTarget.
        return List.copyOf(this.extraTargets);
    }

    @Override
    protected void fireAnim(LivingEntity decisiveTarget) {
        // Points are ordered as beam start, meteor centre, decisive target's mid-height, then
        // every extra target, and a trail is drawn between each consecutive pair.
        List<Vec3> points = new ArrayList<>();
        points.add(this.getStartPos());
        this.meteorPos.ifPresent(pos -> points.add(Vec3.m_82512_(pos)));
        if(decisiveTarget != null) points.add(decisiveTarget.m_20182_().m_82520_(0, decisiveTarget.m_20206_() * 0.5f, 0));
        points.addAll(this.extraNodes(1));
        for(int p0 = 0; p0 < points.size() - 1; p0++) {
            int p1 = p0 + 1;
            Vec3 from = points.get(p0);
            Vec3 to = points.get(p1);
            double dX = to.f_82479_ - from.f_82479_;
            double dY = to.f_82480_ - from.f_82480_;
            double dZ = to.f_82481_ - from.f_82481_;
            double m = Math.sqrt(dX * dX + dY * dY + dZ * dZ);
            // Coincident points are skipped, which avoids dividing by a zero length.
            if(m == 0) continue;
            dX /= m;
            dY /= m;
            dZ /= m;
            // Sparks begin at a random offset under one block and then step 0.8 to 1.5 blocks
            // along the unit direction; the check comes before each step.
            double t = this.random.m_188500_();
            ColorSparkOptions options = new ColorSparkOptions(COLOR_SPARKS_MIN, COLOR_SPARKS_MAX, this.random.m_213769_());
            ColorSparkOptions alt = new ColorSparkOptions(COLOR_SPARKS_ALT, this.random.m_213769_());
            while(t < m) {
                t += 0.8 + this.random.m_188500_() * 0.7;
                // A coin flip picks between the purple range and the white option for each spark.
                if(this.random.m_188499_())
                    this.level.m_7106_(options, from.f_82479_ + dX * t, from.f_82480_ + dY * t, from.f_82481_ + dZ * t, R.t(this.random, 0.1), 0.2, R.t(this.random, 0.1));
                else
                    this.level.m_7106_(alt, from.f_82479_ + dX * t, from.f_82480_ + dY * t, from.f_82481_ + dZ * t, R.t(this.random, 0.1), 0.2, R.t(this.random, 0.1));
            }
        }
    }

    @Override
    protected int getZapDuration() {
        // A meteor link lengthens the zap from 40 to 70.
        return this.meteorPos.isEmpty() ? 40 : 70;
    }

    @Override
    public Vec3 createTargetOffset(LivingEntity target) {
        // With no target, the fixed offset is used. Otherwise the point sits at mid-height, with x
        // and z each drawn by R.t from the user's random source using half the target's width.
        return target == null ? MAIN_TARGET_BEAM_OFFSET : new Vec3(R.t(this.user.m_217043_(), target.m_20205_() * 0.5f), target.m_20206_() * 0.5f, R.t(this.user.m_217043_(), target.m_20205_() * 0.5f));
    }
}
