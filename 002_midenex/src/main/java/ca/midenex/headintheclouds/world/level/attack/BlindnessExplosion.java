package ca.midenex.headintheclouds.world.level.attack;

import ca.midenex.headintheclouds.init.HITCParticleTypes;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * An explosion that leaves the blocks alone and throws out blinding spores: it hurts and pushes
 * like any explosion of its radius, then blinds the living entities within twice the radius, for
 * up to maxBlindness seconds, by how close and how exposed they are (as CosmicExplosion measures
 * exposure).
 */
public class BlindnessExplosion {

    public static void explode(ServerLevel level, Vec3 pos, @Nullable Entity source, float radius, float maxBlindness) {
        level.m_254849_(source, pos.f_82479_, pos.f_82480_, pos.f_82481_, radius, Level.ExplosionInteraction.NONE);
        // The cast applies to radius before multiplying, so radius 2.9 gives 16 particles.
        level.m_8767_(HITCParticleTypes.BLINDNESS_SPORES.get(), pos.f_82479_, pos.f_82480_, pos.f_82481_, (int) radius * 8, radius * 0.25f, radius * 0.25f, radius * 0.25f, 0.05f);
        float reach = radius * 2.0f;
        // The box is a cube, so entities in its corners lie beyond reach. Their power is negative
        // and they get no effect.
        List<LivingEntity> entities = level.m_45976_(LivingEntity.class, new AABB(pos, pos).m_82400_(reach));
        for (LivingEntity e : entities) {
            // The source is never blinded by its own spores.
            if (e == source) continue;
            float exposure = CosmicExplosion.getSeenPercent(pos, e);
            // Measured from the eyes: 1 at the centre, 0 at reach.
            double power = 1 - e.m_146892_().m_82554_(pos) / reach;
            // Exposure 1, eyes a quarter of reach away and maxBlindness 8 give 0.75 × 8 × 20 = 120
            // ticks.
            int ticks = (int) (exposure * power * maxBlindness * 20.0f);
            if (ticks > 0) {
                e.m_7292_(new MobEffectInstance(MobEffects.f_19610_, ticks));
            }
        }
    }
}
