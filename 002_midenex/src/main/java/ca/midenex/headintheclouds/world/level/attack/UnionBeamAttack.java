/*
 * Builds a purple-and-white spark beam from a celestizen toward a target, configured through the
 * zapping beam base. The constructor and start choose the damage and cooldown from a difficulty
 * check at the user's position. accumulateDamage raises the damage between starts, and each start
 * resets it. The zap duration grows with the current damage, and fireAnim spawns the sparks along
 * the path.
 */
package ca.midenex.headintheclouds.world.level.attack;

import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.particles.ColorSparkOptions;
import ca.midenex.util.R;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class UnionBeamAttack extends ZappingBeamAttack {
    /**
     * The offset is scaled by the user's height in the constructor, placing the beam origin
     * halfway up the user.
     */
    private static final Vec3 CELESTIZEN_BEAM_OFFSET = new Vec3(0, 0.5, 0);

    private static final Vector3f COLOR_SPARKS_MIN = new Vector3f(220, 0, 220);
    private static final Vector3f COLOR_SPARKS_MAX = new Vector3f(255, 120, 255);
    private static final Vector3f COLOR_SPARKS_ALT = new Vector3f(255, 255, 255);

    public UnionBeamAttack(Level level, LivingEntity user, LivingEntity target) {
        // Positional arguments in order: the origin offset, a range of 12, the damage, a volume of
        // 2, a duration of 20, the cooldown and canBackfire set to true.
        super(
                level,
                user,
                target,
                CELESTIZEN_BEAM_OFFSET.m_82490_(user.m_20206_()),
                12,
                level.m_6436_(user.m_20183_()).m_146649_() ? 3.5f : 1.5f,
                2,
                20,
                level.m_6436_(user.m_20183_()).m_146649_() ? 10 : 40,
                true
        );
    }

    @Override
    public void start(LivingEntity target) {
        super.start(target);
        // Both values are recomputed on every start, so damage added through accumulateDamage
        // lasts only until the next start.
        cooldownDuration = level.m_6436_(user.m_20183_()).m_146649_() ? 10 : 40;
        damage = level.m_6436_(user.m_20183_()).m_146649_() ? 3.5f : 1.5f;
    }

    public void accumulateDamage(float dmg) {
        damage += dmg;
    }

    @Override
    public SoundEvent getStartSound() {
        return HITCSounds.ATTACK_UNION_BEAM_START.get();
    }

    @Override
    public SoundEvent getFireSound() {
        return HITCSounds.ATTACK_UNION_BEAM_FIRE.get();
    }

    @Override
    public SoundEvent getCutSound() {
        return HITCSounds.ATTACK_UNION_BEAM_CUT.get();
    }

    @Override
    protected void fireAnim(LivingEntity target) {
        if (target == null) {
            return;
        }
        Vec3 start = getStartPos();
        Vec3 end = getEndPos();

        double x = start.f_82479_;
        double y = start.f_82480_;
        double z = start.f_82481_;
        double dX = end.f_82479_ - x;
        double dY = end.f_82480_ - y;
        double dZ = end.f_82481_ - z;
        double m = Math.sqrt(dX * dX + dY * dY + dZ * dZ);

        if (m == 0) {
            return;
        }

        dX /= m;
        dY /= m;
        dZ /= m;

        // Sparks begin a random 0 to 0.7 along the beam and are spaced 0.8 to 1.5 apart. Each
        // spark randomly uses the purple-range options or the white ones.
        double t = random.m_188500_() * 0.7;
        ColorSparkOptions options = new ColorSparkOptions(COLOR_SPARKS_MIN, COLOR_SPARKS_MAX, random.m_213769_());
        ColorSparkOptions alt = new ColorSparkOptions(COLOR_SPARKS_ALT, random.m_213769_());
        while (t < m) {
            t += 0.8 + random.m_188500_() * 0.7;
            level.m_7106_(random.m_188499_() ? options : alt, x + dX * t, y + dY * t, z + dZ * t, R.t(random, 0.0, 0.1), 0.2, R.t(random, 0.0, 0.1));
        }
    }

    @Override
    protected int getZapDuration() {
        // Example: damage 1.5 gives (int)1 × 4 + 6 = 10, and 3.5 gives 18. At 7 the value is
        // capped at 30 and then negated to -30, because damage is above 6.
        return Math.min((int) damage * 4 + 6, 30) * (damage > 6 ? -1 : 1);
    }

    @Override
    public Vec3 createTargetOffset(LivingEntity target) {
        // The target point is jittered horizontally by up to half the target's width and set at
        // half its height. With no target, the unscaled origin offset constant is used instead.
        return target == null ? CELESTIZEN_BEAM_OFFSET : new Vec3(
                R.t(user.m_217043_(), target.m_20205_() * 0.5f),
                target.m_20206_() * 0.5f,
                R.t(user.m_217043_(), target.m_20205_() * 0.5f)
        );
    }
}
