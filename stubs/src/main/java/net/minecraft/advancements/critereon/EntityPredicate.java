// Stand-in for Minecraft's EntityPredicate: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public class EntityPredicate {
    @Nullable
    private final EntityTypePredicate type;
    @Nullable
    private final TagKey<EntityType<?>> typeTag;
    @Nullable
    private final LocationPredicate location;
    @Nullable
    private final EntitySubPredicate subPredicate;

    private EntityPredicate(Builder builder) {
        this.type = builder.type;
        this.typeTag = builder.typeTag;
        this.location = builder.location;
        this.subPredicate = builder.subPredicate;
    }

    /**
     * Unlike Minecraft's, which gives false for a null entity, this has no null check.
     */
    public boolean m_36607_(ServerLevel level, @Nullable Vec3 position, Entity entity) {
        if (type != null && !type.m_37655_(entity.m_6095_())) return false;
        if (typeTag != null && !entity.m_6095_().m_204039_(typeTag)) return false;
        if (location != null && !location.m_52617_(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_())) return false;
        return subPredicate == null || subPredicate.m_153246_(entity, level, position);
    }

    public JsonObject serializeToJson() {
        JsonObject json = new JsonObject();
        if (type != null) json.add("type", type.serializeToJson());
        if (typeTag != null) json.addProperty("type", "#" + typeTag.f_203868_());
        if (location != null) json.add("location", location.serializeToJson());
        if (subPredicate != null) json.add("type_specific", subPredicate.m_218835_());
        return json;
    }

    public static class Builder {
        @Nullable
        private EntityTypePredicate type;
        @Nullable
        private TagKey<EntityType<?>> typeTag;
        @Nullable
        private LocationPredicate location;
        @Nullable
        private EntitySubPredicate subPredicate;

        public static Builder m_36633_() {
            return new Builder();
        }

        public Builder m_36646_(EntityTypePredicate type) {
            this.type = type;
            return this;
        }

        /**
         * The tag is kept apart from the type set by m_36646_, so with both set an entity must
         * pass both. In Minecraft's builder the later call replaces the other.
         */
        public Builder m_204077_(TagKey<EntityType<?>> tag) {
            this.typeTag = tag;
            return this;
        }

        public Builder m_36650_(LocationPredicate location) {
            this.location = location;
            return this;
        }

        public Builder m_218800_(EntitySubPredicate subPredicate) {
            this.subPredicate = subPredicate;
            return this;
        }

        public EntityPredicate m_36662_() {
            return new EntityPredicate(this);
        }
    }
}
