/*
 * Makes a server-side blast: it plays a sound, sends particles and an explosion game event, then
 * damages and pushes each entity in range. The damage scales with distance and with how much of
 * the entity's box can see the centre. The static explode helpers build a default instance and run
 * finalizeExplode at once. Callers who need crits, self-damage scaling or team damage chain the
 * setters and then call finalizeExplode themselves. A Forge event fired for each struck entity
 * decides whether crit multipliers scale its damage and knockback.
 */
package ca.midenex.headintheclouds.world.level.attack;

import ca.midenex.headintheclouds.events.custom.CosmicExplosionCritEvent;
import ca.midenex.headintheclouds.init.HITCParticleTypes;
import ca.midenex.headintheclouds.init.HITCSounds;
import ca.midenex.headintheclouds.registry.EntityEvents;
import ca.midenex.headintheclouds.registry.HITCCapabilities;
import ca.midenex.headintheclouds.registry.HITCDamageSources;
import ca.midenex.headintheclouds.registry.HITCTags;
import ca.midenex.headintheclouds.world.damagesource.SelfDamageSource;
import ca.midenex.util.R;

import java.util.List;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.ProtectionEnchantment;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;

public class CosmicExplosion {
    private final SoundEvent explosionSound;
    private final SoundSource explosionSoundSource;
    private final DamageSource damageSource;
    private boolean wasCrit;
    private boolean hurtTeammates = false;
    private float selfDamageMultiplier = 1.0f;
    /**
     * This is knockback before punch, and each punch level adds 0.075 to it, so punch 2 gives
     * 1.15.
     */
    private float baseKnockback = 1.0f;

    public CosmicExplosion(SoundEvent explosionSound, SoundSource soundSource, DamageSource damageSource) {
        this.explosionSound = explosionSound;
        this.explosionSoundSource = soundSource;
        this.damageSource = damageSource;
    }

    public CosmicExplosion(SoundEvent explosionSound, SoundSource soundSource, Function<Entity, DamageSource> damage, Entity user) {
        this(explosionSound, soundSource, damage.apply(user));
    }

    protected CosmicExplosion(@Nullable Entity user) {
        // With no user, the blast sounds in the block category.
        this(HITCSounds.BLOCK_COSMIC_EXPLOSION.get(), user == null ? SoundSource.BLOCKS : user.m_5720_(), HITCDamageSources.cosmicExplosion(user));
    }

    public static void explode(ServerLevel level, Vec3 pos, @Nullable Entity user, float radius) {
        // Defaults are no punch and 28 maximum damage.
        new CosmicExplosion(user).finalizeExplode(level, pos, user, radius, 0, 28);
    }

    public static void explode(ServerLevel level, Vec3 pos, @Nullable Entity user, float radius, float maxDamage) {
        new CosmicExplosion(user).finalizeExplode(level, pos, user, radius, 0, maxDamage);
    }

    public static void explode(ServerLevel level, Vec3 pos, @Nullable Entity user, float radius, int punch, float maxDamage) {
        new CosmicExplosion(user).finalizeExplode(level, pos, user, radius, punch, maxDamage);
    }

    public CosmicExplosion setCrit() {
        this.wasCrit = true;
        return this;
    }

    public CosmicExplosion setSelfDamage(float multiplier) {
        this.selfDamageMultiplier = multiplier;
        return this;
    }

    public CosmicExplosion setHurtTeammates() {
        this.hurtTeammates = true;
        return this;
    }

    public void finalizeExplode(ServerLevel level, Vec3 pos, @Nullable Entity user, float radius, int punch, float maxDamage) {
        RandomSource rand = level.f_46441_.m_213769_();
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, this.explosionSound, this.explosionSoundSource, 4, R.t(rand, 1.0f, 0.1f));
        level.m_8767_(HITCParticleTypes.COSMIC_BURST.get(), pos.f_82479_, pos.f_82480_, pos.f_82481_, (int)radius * 8, radius * 0.125f, radius * 0.125f, radius * 0.125f, 0.2f);
        level.m_220400_(user, GameEvent.f_157812_, pos);
        // The search box extends 1.5r + 1 on each side, e.g. 7 for r = 4.
        List<Entity> entities = level.m_45933_(null, new AABB(pos, pos).m_82400_(radius * 1.5f + 1));
        // Allies are removed unless teammates may be hurt, but the user itself is kept so it can
        // take self-damage.
        if(!this.hurtTeammates && user != null) entities.removeIf(e -> user.m_7307_(e) && user != e);
        // Blasts of radius 2 or more send an emitter forced to every player within 256 blocks,
        // since 65536 is 256 squared; smaller ones send a single normal particle.
        if(radius >= 2) {
            for(ServerPlayer p : level.m_8795_(t -> t.m_20238_(pos) < 65536))
                level.m_8624_(p, HITCParticleTypes.COSMIC_EXPLOSION_EMITTER.get(), true, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 1);
        } else {
            level.m_8767_(HITCParticleTypes.COSMIC_EXPLOSION.get(), pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 1);
        }
        entities.forEach(e -> {
            if(e.m_6095_().m_204039_(HITCTags.COSMIC_EXPLOSION_IMMUNE)) return;
            float exposure = getSeenPercent(pos, e);
            if(exposure <= 0) return;
            // Distance is measured to the entity's mid-height, and the same vector is later
            // normalised into the push direction.
            Vec3 kb = e.m_20182_().m_82520_(0, e.m_20206_() * 0.5f, 0).m_82546_(pos);
            double dist = kb.m_82553_();
            // Falloff reaches zero at 1.5r: with r = 4, dist = 3, exposure 0.8 and maxDamage 28,
            // power is 0.5 and damage is 11.2.
            double power = 1 - dist / (radius * 1.5f);
            float damage = exposure * (float)power * maxDamage;
            boolean isUser = e == user;
            if(this.selfDamageMultiplier != 1 && isUser) damage *= this.selfDamageMultiplier;
            // Entities beyond 1.5r get negative power and are skipped here.
            if(damage <= 0) return;
            // A null event means neither crit multiplier is applied.
            CosmicExplosionCritEvent event = fireCritEvent(e, pos, user, punch, damage, 1.5f, 1.5f, this.wasCrit);
            // A zero distance gives no direction, so the push is zero instead of a division by
            // zero.
            if(dist == 0) kb = Vec3.f_82478_;
            else kb = kb.m_82490_(1 / dist);
            power *= this.baseKnockback + (punch * 0.075f);
            if(e instanceof LivingEntity living) {
                // Living entities have the knockback reduced by their protection enchantments.
                power = ProtectionEnchantment.m_45135_(living, power);
            }
            kb = kb.m_82490_(power);
            if(event != null) {
                damage *= event.getDamageModifier();
                kb = kb.m_82490_(event.getKbModifier());
            }
            // Knockback, the heat-drop flag and the entity event are applied only when the hurt
            // call succeeds. The user is hurt with a source wrapped for self-damage.
            if(e.m_6469_(isUser ? SelfDamageSource.forSelf(this.damageSource) : this.damageSource, damage)) {
                e.getCapability(HITCCapabilities.ENTITY_LIVING).ifPresent(cap -> cap.setDropsHeat(true));
                e.m_20256_(e.m_20184_().m_82549_(kb));
                if(event != null) EntityEvents.send(2, e);
            }
        });
        // The crit sound plays once at the centre, however many entities were hit.
        if(this.wasCrit) level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, HITCSounds.ATTACK_DUSTER_SHOT_CRIT.get(), this.explosionSoundSource, 1, R.t(rand, 1.0f, 0.1f));
    }

    /**
     * Returns the fraction of sample points on the box whose line to the origin meets no block
     * collider. Each step is 1 / (2·size + 1): a 0.6 width gives 0.4545, so the samples are 0,
     * 0.4545 and 0.909, and offsetX is 0.0455.
     */
    public static float getSeenPercent(Vec3 origin, Entity entity) {
        AABB aabb = entity.m_20191_();
        double stepX = 1 / ((aabb.f_82291_ - aabb.f_82288_) * 2.0f + 1);
        double stepY = 1 / ((aabb.f_82292_ - aabb.f_82289_) * 2.0f + 1);
        double stepZ = 1 / ((aabb.f_82293_ - aabb.f_82290_) * 2.0f + 1);
        double offsetX = (1 - Math.floor(1 / stepX) * stepX) * 0.5;
        double offsetZ = (1 - Math.floor(1 / stepZ) * stepZ) * 0.5;
        if(stepX < 0 || stepY < 0 || stepZ < 0) return 0;
        float hits = 0;
        int total = 0;
        for(double fx = 0; fx <= 1; fx += stepX)
            for(double fy = 0; fy <= 1; fy += stepY)
                for(double fz = 0; fz <= 1; fz += stepZ) {
                    double x = Mth.m_14139_(fx, aabb.f_82288_, aabb.f_82291_);
                    double y = Mth.m_14139_(fy, aabb.f_82289_, aabb.f_82292_);
                    double z = Mth.m_14139_(fz, aabb.f_82290_, aabb.f_82293_);
                    Vec3 sample = new Vec3(x + offsetX, y, z + offsetZ);
                    // Rays run from the sample to the origin, ignore fluids and pass the entity as
                    // context, so MISS means the path is clear.
                    if(entity.m_9236_().m_45547_(new ClipContext(sample, origin, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity)).m_6662_() == HitResult.Type.MISS)
                        hits++;
                    total++;
                }
        if(hits < 0.0f) return 0;
        // total is at least 1 because each loop runs once at 0, so the division is never by zero.
        return hits / total;
    }

    public static CosmicExplosionCritEvent fireCritEvent(Entity target, Vec3 pos, @Nullable Entity user, int punch, float damage, float damageModifier, float kbModifier, boolean wasCrit) {
        // finalizeExplode passes 1.5 for both multipliers.
        CosmicExplosionCritEvent event = new CosmicExplosionCritEvent(target, pos, user, punch, damage, damageModifier, kbModifier, wasCrit);
        MinecraftForge.EVENT_BUS.post(event);
        // DENY always yields null. ALLOW always yields the event. DEFAULT yields the event only
        // for a crit, so a plain blast needs a listener to allow it.
        if(event.getResult() != Event.Result.ALLOW && (!wasCrit || event.getResult() != Event.Result.DEFAULT))
            return null;
        return event;
    }
}
