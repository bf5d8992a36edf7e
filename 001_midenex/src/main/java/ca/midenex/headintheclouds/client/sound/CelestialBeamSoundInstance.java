package ca.midenex.headintheclouds.client.sound;

import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.world.entity.AbstractCelestizen;
import ca.midenex.util.R;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Beam sound that follows a target. When built with a celestial, it can pick a new target from
 * that celestial each tick; when built with only a target, it never searches.
 */
public class CelestialBeamSoundInstance extends PositionalSoundInstance {
    @Nullable
    protected final AbstractCelestizen celestial;
    protected LivingEntity target;
    /**
     * Both flags record what the constructor received, so later checks can tell "never had one"
     * apart from "lost it".
     */
    protected final boolean hasCelestial;
    protected final boolean hasTarget;

    public CelestialBeamSoundInstance(SoundEvent intro, SoundSource source, RandomSource random, int introLength, boolean loop, @Nullable AbstractCelestizen celestial, LivingEntity target)
    {
        super(intro, source, random, introLength);
        this.f_119578_ = loop;
        this.celestial = celestial;
        this.target = target;
        this.f_119579_ = introLength;
        this.hasCelestial = celestial != null;
        this.hasTarget = target != null;
        if (intro == HITCSounds.ENTITY_GREATER_CELESTIZEN_BEAM_START.get()) f_119573_ *= 1.6F;
        // Only done with a target, because getPos dereferences target and would throw on null.
        if (hasTarget) setPos(getPos());
        this.f_119574_ = R.t(random, 1.0F, 0.1F);
    }

    /**
     * Does not call super, so the base time/length cutoff never applies here; the sound ends only
     * through the checks below.
     */
    @Override
    public void m_7788_()
    {
        if (f_119579_ != 0) {
            f_119579_ = 0;
        }
        if (target == null) {
            // A sound built with a target does not search for a replacement; with no celestial
            // there is nothing to search from.
            if (!hasCelestial || !celestial.m_6084_() || hasTarget) {
                // Stop playing the beam now that there's nothing to emit it
                m_119609_();
                return;
            }
            // If we don't have a lock on our target, attempt to obtain one
            target = celestial.getBeamTarget();
            // Position is left unchanged and the search runs again next tick.
            if (target == null) {
                // We couldn't find a target :c
                return;
            }
        }
        // We have a lock on a target!
        if (!target.m_6084_() ||
                (hasCelestial && (celestial == null || !celestial.m_6084_() || !celestial.hasActiveBeamTarget()))) {
            // Our target or the Celestial entity is in an invalid state; attempt to find a new target
            if (hasCelestial && celestial != null) {
                // Shadows the field; the field is assigned only if the new target passes m_6779_.
                LivingEntity target = celestial.getBeamTarget();
                if (target != null && celestial.m_6779_(target)) {
                    this.target = target;
                } else {
                    // If we couldn't find a proper target, stop playing the beam
                    m_119609_();
                }
            } else {
                m_119609_();
            }
        }

        // Skips the position update whenever m_7801_ is true, including on ticks where m_119609_
        // ran above.
        if (m_7801_()) return;

        setPos(getPos());
    }

    @Override
    public Vec3 getPos()
    {
        // Throws on a null target; every caller above reaches this only with target set.
        return target.m_20182_();
    }
}
