// Stand-in for Minecraft's EntityType: only what this mod calls. The game's entity types the mod names are registered under their game ids as the class loads.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Holds an entity type's factory, category, size and flags, set through the chained Builder, and
 * registers each type under its id as the class loads.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = register(Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player"));
    /**
     * With no factory here, m_20615_ gives null for enderman, so m_20592_ spawns nothing, while
     * the game builds one.
     */
    public static final EntityType<?> f_20566_ = register(Builder.<Entity>m_20704_(null, MobCategory.MONSTER).m_20699_(0.6F, 2.9F).m_20712_("enderman"));
    /**
     * The game makes this type fire immune and 0.6 by 1.95 in size; this stub keeps the builder's
     * 0.6 by 1.8 and no fire immunity.
     */
    public static final EntityType<ZombifiedPiglin> f_20531_ = register(Builder.<ZombifiedPiglin>m_20704_(ZombifiedPiglin::new, MobCategory.MONSTER).m_20712_("zombified_piglin"));

    public static final EntityType<ItemEntity> ITEM = register(Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item"));
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = register(Builder.<AreaEffectCloud>m_20704_(AreaEffectCloud::new, MobCategory.MISC).m_20719_().m_20699_(6.0F, 0.5F).m_20712_("area_effect_cloud"));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final boolean fireImmune;
    private final int clientTrackingRange;
    private final int updateInterval;
    private final String id;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, boolean fireImmune, int clientTrackingRange, int updateInterval, String id) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.id = id;
    }

    private static <T extends Entity> EntityType<T> register(EntityType<T> type) {
        ForgeRegistry.of(Registries.f_256939_).register(ResourceLocation.withDefaultNamespace(type.id), type);
        return type;
    }

    public MobCategory getCategory() {
        return this.category;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public boolean fireImmune() {
        return this.fireImmune;
    }

    public String getDescriptionId() {
        return "entity." + this.id;
    }

    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return ForgeRegistries.ENTITY_TYPES.tags().getTag(tag).stream().anyMatch(type -> type == this);
    }

    public T m_20592_(ServerLevel level, ItemStack stack, Player player, BlockPos pos, MobSpawnType reason, boolean alignPosition, boolean invertY) {
        // This stub ignores stack, player, alignPosition and invertY, which the game uses for the
        // stack's name, its entity tag and the spawn height.
        T entity = this.m_20615_(level);
        if (entity == null) {
            return null;
        }
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        if (entity instanceof Mob mob) {
            mob.m_6518_(level, level.m_6436_(pos), reason, null, null);
        }
        level.m_7967_(entity);
        return entity;
    }

    public static void m_20620_(Level level, Player player, Entity entity, CompoundTag tag) {
        // The game refuses operator-only entity tags from players who aren't operators; this stub
        // has no such check.
        if (tag != null && tag.m_128425_("EntityTag", 10) && !level.f_46443_) {
            entity.m_7378_(tag.m_128469_("EntityTag"));
        }
    }

    public T m_20615_(Level level) {
        return this.factory == null ? null : this.factory.create(this, level);
    }

    public interface EntityFactory<T extends Entity> {
        @SuppressWarnings("rawtypes")
        T create(EntityType type, Level level);
    }

    public static class Builder<T extends Entity> {

    private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private boolean fireImmune;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20719_() {
            this.fireImmune = true;
            return this;
        }

        public Builder<T> m_20702_(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public Builder<T> setTrackingRange(int range) {
            return this.m_20702_(range);
        }

        public Builder<T> setUpdateInterval(int interval) {
            return this.m_20717_(interval);
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(this.factory, this.category, this.width, this.height, this.fireImmune, this.clientTrackingRange, this.updateInterval, id);
        }
    }
}
