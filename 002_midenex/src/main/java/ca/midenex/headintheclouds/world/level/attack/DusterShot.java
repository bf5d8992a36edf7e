/*
 * Fires a short-range cone blast from a point along a direction and damages every living entity it
 * reaches. shoot plays the firing sound, particle and game event first. It then collects nearby
 * targets and scales each one's damage by how much of its box is exposed and by its distance. Each
 * hit posts a crit event, and any event that comes back multiplies that target's damage and
 * knockback. getSeenPercent supplies the exposure fraction, and fireCritEvent decides whether a
 * crit applies. One extra crit sound plays if any target was critted.
 */
package ca.midenex.headintheclouds.world.level.attack;

import ca.midenex.headintheclouds.events.custom.DusterShotCritEvent;
import ca.midenex.headintheclouds.init.HITCGameEvents;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.EntityEvents;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.world.entity.enemy.AbstractScrapGolem;
import ca.midenex.util.R;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;

import org.apache.commons.lang3.mutable.MutableBoolean;

public class DusterShot {
    public static void shoot(ServerLevel level, Vec3 pos, Vec3 dir, @Nullable LivingEntity user) {
        // Defaults to no punch and a maximum of 28 damage per target.
        shoot(level, pos, dir, user, 0, 28f);
    }

    public static void shoot(ServerLevel level, Vec3 pos, Vec3 dir, @Nullable LivingEntity user, float maxDamage) {
        shoot(level, pos, dir, user, 0, maxDamage);
    }

    public static void shoot(ServerLevel level, Vec3 pos, Vec3 dir, @Nullable LivingEntity user, int punch, float maxDamage) {
        RandomSource rand = level.f_46441_.m_213769_();

        // Sounds and the game event sit 0.2 of dir ahead of the muzzle, while particles start at
        // pos itself.
        Vec3 soundPos = pos.m_82549_(dir.m_82490_(0.2F));
        level.m_6263_(
                null,
                soundPos.f_82479_, soundPos.f_82480_, soundPos.f_82481_,
                user instanceof AbstractScrapGolem ? HITCSounds.ENTITY_CAERULITE_SCRAP_GOLEM_DUSTER.get() : HITCSounds.ITEM_SCRAPSHOT_DUSTER.get(),
                user instanceof Player ? SoundSource.PLAYERS : SoundSource.HOSTILE,
                2f, R.t(rand, 1f, 0.1f)
        );

        level.m_8767_(HITCParticleTypes.DUSTER_SHOT.get(), pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, dir.f_82479_, dir.f_82480_, dir.f_82481_, 1);

        level.m_220400_(user, HITCGameEvents.DUSTER_SHOT.get(), soundPos);

        // The search box spans pos to pos + 2·dir and is grown by 3 on every side, so the
        // candidates reach about 3 blocks behind and beside the shot. The user is passed in as the
        // entity to leave out.
        List<LivingEntity> entities = level.m_45971_(
                LivingEntity.class,
                TargetingConditions.m_148352_().m_26893_(),
                user,
                new AABB(pos, pos)
                        .m_82369_(pos.m_82549_(dir.m_82490_(2)))
                        .m_82400_(3)
        );

        // Vec3 is immutable, so the scaled copy is kept separately; the crit ray below still uses
        // dir unscaled, while the knockback starts from this copy.
        Vec3 kbDir = dir.m_82490_((1 + punch * 1.3) * 0.24);

        DamageSource damageSource = HITCDamageSources.dusterShot(user, pos);
        MutableBoolean isCrit = new MutableBoolean(false);
        entities.forEach(e -> {
            final float pctSeen = getSeenPercent(pos, dir, e);
            if (pctSeen > 0) {
                // Example: at distance 0.3 the scale is (5.5 - 0.3) / 5.2 = 1.0, at 3 it is about
                // 0.48, and at 5.5 or farther it is zero or negative. A zero or negative scale
                // makes damage non-positive, so the target is skipped below.
                double distScale = (5.5 - Math.sqrt(e.m_20238_(pos))) / 5.2; // Falls off linearly with distance from the shot origin
                // Example: half of the box seen at distance 3 with maxDamage 28 gives 0.5 × 0.48 ×
                // 28 ≈ 6.7.
                float damage = pctSeen * (float) distScale * maxDamage;
                if (damage > 0) {
                    Vec3 kb = kbDir;
                    DusterShotCritEvent event = fireCritEvent(
                            e,
                            pos,
                            dir,
                            user,
                            punch,
                            damage,
                            1.5f,
                            1.5f,
                            e.m_20191_().m_82406_(e.m_20205_() * 0.25f).m_82371_(pos, pos.m_82549_(dir.m_82490_(4))).isPresent()
                    );
                    // A non-null event means the crit was applied, either naturally or forced by a
                    // listener. The event's modifiers (1.5 unless a listener changed them) then
                    // scale this target's damage and knockback.
                    if (event != null) {
                        damage *= event.getDamageModifier();
                        kb = kb.m_82490_(event.getKbModifier());
                        EntityEvents.send(2, e);
                        isCrit.setTrue();
                    }
                    // Heat drops are flagged before the hurt call so they are already set if this
                    // hit kills the entity.
                    e.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(cap -> cap.setDropsHeat(true));
                    e.m_6469_(damageSource, damage);
                    e.m_5997_(kb.f_82479_, kb.f_82480_, kb.f_82481_);
                }
            }
        });
        if (isCrit.booleanValue()) {
            level.m_6263_(null, soundPos.f_82479_, soundPos.f_82480_, soundPos.f_82481_,
                    HITCSounds.ATTACK_DUSTER_SHOT_CRIT.get(),
                    user instanceof Player ? SoundSource.PLAYERS : SoundSource.HOSTILE,
                    1f, R.t(rand, 1f, 0.1f)
            );
        }
    }

    /**
     * Samples a grid of points over the entity's box and casts a block-collider ray from each
     * point back to origin, ignoring fluids. Each clear point adds the square root of the cosine
     * between dir and the origin-to-point direction, and points at or behind 90° add nothing. The
     * sum is divided by every sample, blocked ones included. Example: a 0.6-wide box has step 1 /
     * (0.6·2 + 1) ≈ 0.455, giving samples at fractions 0, 0.455 and 0.909 on that axis.
     */
    public static float getSeenPercent(Vec3 origin, Vec3 dir, Entity entity){
        AABB aabb = entity.m_20191_();
        double stepX = 1D / ((aabb.f_82291_ - aabb.f_82288_) * 2D + 1D);
        double stepY = 1D / ((aabb.f_82292_ - aabb.f_82289_) * 2D + 1D);
        double stepZ = 1D / ((aabb.f_82293_ - aabb.f_82290_) * 2D + 1D);
        // offX and offZ split the leftover gap from the last sample to the box edge into two
        // halves, centring the grid horizontally. For the 0.6 example this is (1 - 2·0.455) / 2 ≈
        // 0.045. Y is left unshifted.
        double offX = (1D - Math.floor(1D / stepX) * stepX) / 2D;
        double offZ = (1D - Math.floor(1D / stepZ) * stepZ) / 2D;

        if(!(stepX < 0D) && !(stepY < 0D) && !(stepZ < 0D)){
            float sum = 0;
            int count = 0;

            // Each loop starts at zero, so at least one point is sampled and count is never zero
            // at the division.
            for(double fx = 0D; fx <= 1D; fx += stepX){
                for(double fy = 0D; fy <= 1D; fy += stepY){
                    for(double fz = 0D; fz <= 1D; fz += stepZ){
                        double px = Mth.m_14139_(fx, aabb.f_82288_, aabb.f_82291_);
                        double py = Mth.m_14139_(fy, aabb.f_82289_, aabb.f_82292_);
                        double pz = Mth.m_14139_(fz, aabb.f_82290_, aabb.f_82293_);
                        Vec3 vec3 = new Vec3(px + offX, py, pz + offZ);

                        if(entity.m_9236_().m_45547_(new ClipContext(vec3, origin, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity)).m_6662_() == HitResult.Type.MISS){
                            double dot = vec3.m_82546_(origin).m_82541_().m_82526_(dir);
                            if (dot > 0) {
                                sum += Math.sqrt(dot);
                            }
                        }

                        count++;
                    }
                }
            }

            if (sum < 0) {
                return 0;
            }
            return sum / count;
        }
        return 0;
    }

    @Nullable
    public static DusterShotCritEvent fireCritEvent(LivingEntity target, Vec3 pos, Vec3 dir, @Nullable LivingEntity user, int punch, float damage, float damageModifier, float kbModifier, boolean wasCrit) {
        DusterShotCritEvent event = new DusterShotCritEvent(target, pos, dir, user, punch, damage, damageModifier, kbModifier, wasCrit);
        MinecraftForge.EVENT_BUS.post(event);
        return (event.getResult() == Event.Result.ALLOW || (wasCrit && event.getResult() == Event.Result.DEFAULT)) ? event : null;
    }
}
