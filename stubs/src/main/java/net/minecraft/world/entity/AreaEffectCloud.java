// Stand-in for Minecraft's AreaEffectCloud: only what this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private float radius = 3.0F;
    private int duration = 600;
    private int waitTime = 20;
    private float radiusOnUse;
    private float radiusPerTick;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
        this.m_20242_(true);
    }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(EntityType.AREA_EFFECT_CLOUD, level);
        this.m_6034_(x, y, z);
    }

    @Override
    protected void m_8097_() {
    }

    public void m_19716_(MobEffectInstance effect) {
        this.effects.add(effect);
    }

    /**
     * Stored unclamped and unsynced here, while Minecraft clamps the radius to 0 to 32 in synced
     * entity data.
     */
    public void m_19712_(float radius) {
        this.radius = radius;
    }

    public float m_19743_() {
        return this.radius;
    }

    public void m_19732_(float radiusOnUse) {
        this.radiusOnUse = radiusOnUse;
    }

    public void m_19738_(float radiusPerTick) {
        this.radiusPerTick = radiusPerTick;
    }

    public int m_19748_() {
        return this.duration;
    }

    public void m_19734_(int duration) {
        this.duration = duration;
    }

    public void m_19740_(int waitTime) {
        this.waitTime = waitTime;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            return;
        }
        if (this.f_19797_ >= this.waitTime + this.duration) {
            this.m_146870_();
            return;
        }
        if (this.f_19797_ < this.waitTime) {
            return;
        }
        this.radius += this.radiusPerTick;
        if (this.radius < 0.5F) {
            this.m_146870_();
            return;
        }
        if (this.f_19797_ % 5 == 0) {
            // Applies the effects to every living entity in range on each fifth tick. Minecraft
            // skips an entity until its reapplication delay, 20 ticks by default, has passed.
            for (LivingEntity living : this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82377_(this.radius, 0.5, this.radius), LivingEntity::m_6084_)) {
                double dx = living.m_20185_() - this.m_20185_();
                double dz = living.m_20189_() - this.m_20189_();
                if (dx * dx + dz * dz <= this.radius * this.radius) {
                    for (MobEffectInstance effect : this.effects) {
                        living.m_7292_(new MobEffectInstance(effect.m_19544_(), effect.getDuration() / 4, effect.getAmplifier()));
                    }
                    if (this.radiusOnUse != 0.0F) {
                        this.radius += this.radiusOnUse;
                    }
                }
            }
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Minecraft also reads the effects, potion, color and growth settings, while only these
        // three persist here.
        this.radius = tag.m_128457_("Radius");
        this.duration = tag.m_128451_("Duration");
        this.waitTime = tag.m_128451_("WaitTime");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Radius", this.radius);
        tag.m_128405_("Duration", this.duration);
        tag.m_128405_("WaitTime", this.waitTime);
    }
}
