/*
 * Supplies the mod's damage sources: shared constants for environmental hits and factory methods
 * that build a source per hit, tied to the entity responsible. Several factories pass their new
 * source through cosmic, which adds the same pair of flags to any source given to it. The zap
 * factories fall back to a shared built-in source when there is no owner.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.world.damagesource.PositionalEntityDamageSource;
import ca.midenex.headintheclouds.world.damagesource.PositionalIndirectEntityDamageSource;
import ca.midenex.headintheclouds.world.entity.CosmicFireball;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.EntityDamageSource;
import net.minecraft.world.damagesource.IndirectEntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class HITCDamageSources {
    public static final DamageSource FALLING_METEOR = new DamageSource("falling_meteor").m_146706_();
    public static final DamageSource HIT_SMOLDERING = new DamageSource("smoldering").m_19380_().m_19383_();
    
    /**
     * These two are the only sources isCosmic accepts, and it compares by reference, so callers
     * must pass these exact instances rather than new sources with the same id.
     */
    public static final DamageSource IN_COSMIC_FIRE = new DamageSource("in_cosmic_fire").m_19380_().m_19383_();
    public static final DamageSource ON_COSMIC_FIRE = new DamageSource("on_cosmic_fire").m_19380_().m_19383_();
    
    /**
     * Without an owner, the fireball counts as plain cosmic fire.
     */
    public static DamageSource cosmicFireball(CosmicFireball fireball, @Nullable Entity owner) {
        if (owner == null) {
            // The fireball is recorded as both the direct and the indirect cause. The id equals
            // ON_COSMIC_FIRE's, but this is a new object, so isCosmic returns false for it.
            return new IndirectEntityDamageSource("on_cosmic_fire", fireball, fireball);
        }
        
        // With an owner, the owner is the indirect cause, so the hit is credited to them.
        return new IndirectEntityDamageSource("cosmic_fireball", fireball, owner).m_19389_().m_19366_();
    }

    public static DamageSource celestialZap(@Nullable Entity owner) {
        if (owner == null) {
            return DamageSource.f_19319_;
        }

        return HITCDamageSources.cosmic(new EntityDamageSource("cosmic_zap", owner));
    }
    
    public static DamageSource celestialZap(@Nullable Entity owner, Vec3 position) {
        if (owner == null) {
            return DamageSource.f_19319_;
        }

        return HITCDamageSources.cosmic(new PositionalEntityDamageSource("cosmic_zap", owner, position));
    }

    /**
     * The roles are reversed from celestialZap: the target is recorded as the direct entity and
     * the owner as the entity responsible.
     */
    public static DamageSource selfZap(@Nonnull Entity owner, Entity target) {
        return HITCDamageSources.cosmic(new IndirectEntityDamageSource("self_cosmic_zap", target, owner));
    }
    
    public static DamageSource selfZap(@Nonnull Entity owner, Entity target, Vec3 position) {
        return HITCDamageSources.cosmic(new PositionalIndirectEntityDamageSource("self_cosmic_zap", target, owner, position));
    }

    public static DamageSource knife(Entity knife, @Nullable Entity owner) {
        // The owner may be null, and then no entity beyond the knife is recorded as responsible.
        return new IndirectEntityDamageSource("thrown_knife", knife, owner).m_19366_();
    }

    /** Applies the cosmic flags to an existing damage source */
    public static DamageSource cosmic(DamageSource initial) {
        return initial.m_238403_().m_19389_();
    }

    /**
     * Whether the damage source is one of the shared cosmic fire sources.
     */
    public static boolean isCosmic(DamageSource damage) {
        return damage == HITCDamageSources.IN_COSMIC_FIRE || damage == HITCDamageSources.ON_COSMIC_FIRE;
    }
}
