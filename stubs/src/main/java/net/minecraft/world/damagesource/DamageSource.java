// Stand-in for Minecraft's DamageSource: only what this mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity causingEntity;
    private final Entity directEntity;
    private final Vec3 damageSourcePosition;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity, Vec3 damageSourcePosition) {
        this.type = type;
        this.causingEntity = causingEntity;
        this.directEntity = directEntity;
        this.damageSourcePosition = damageSourcePosition;
    }

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this(type, directEntity, causingEntity, null);
    }

    public DamageSource(Holder<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null, null);
    }

    public Entity m_7639_() {
        return this.causingEntity;
    }

    public Entity m_7640_() {
        return this.directEntity;
    }

    public boolean m_269014_() {
        return this.causingEntity != this.directEntity;
    }

    public String m_19385_() {
        return this.type.m_203334_().msgId();
    }

    public Holder<DamageType> m_269150_() {
        return this.type;
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return this.type.m_203656_(tag);
    }

    public boolean m_276093_(ResourceKey<DamageType> key) {
        return this.type.m_203565_(key);
    }

    public Component m_6157_(LivingEntity target) {
        String id = "death.attack." + this.m_19385_();
        Entity killer = this.causingEntity != null ? this.causingEntity : this.directEntity;
        // When a killer is present this appends .player to the key. Minecraft keeps the plain key
        // then, or uses .item for a named weapon, and uses .player only for a kill credit when no
        // entity is set.
        return killer == null ? Component.m_237110_(id, new Object[]{target.m_5446_()}) : Component.m_237110_(id + ".player", new Object[]{target.m_5446_(), killer.m_5446_()});
    }
}
