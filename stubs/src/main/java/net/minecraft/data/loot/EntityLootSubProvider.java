// Stand-in for Minecraft's EntityLootSubProvider: only what this mod calls.
package net.minecraft.data.loot;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.EntitySubPredicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class EntityLootSubProvider implements LootTableSubProvider {
    /**
     * Minecraft builds this from an entity flags predicate with on fire set, not from a
     * sub-predicate, so its JSON keeps the key under flags.
     */
    protected static final EntityPredicate.Builder f_244460_ = EntityPredicate.Builder.m_36633_().m_218800_(new EntitySubPredicate() {
        @Override
        public boolean m_153246_(Entity entity, ServerLevel level, @Nullable Vec3 position) {
            return entity.m_6060_();
        }

        @Override
        public JsonObject m_213616_() {
            JsonObject json = new JsonObject();
            json.addProperty("is_on_fire", true);
            return json;
        }

        @Override
        public Type m_213836_() {
            return json -> this;
        }
    });

    private final Map<EntityType<?>, LootTable.Builder> tables = new HashMap<>();

    protected EntityLootSubProvider(FeatureFlagSet enabledFeatures) {
    }

    public abstract void m_246942_();

    protected abstract Stream<EntityType<?>> getKnownEntityTypes();

    protected void m_245309_(EntityType<?> type, LootTable.Builder table) {
        tables.put(type, table);
    }

    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        tables.clear();
        m_246942_();
        getKnownEntityTypes().forEach(type -> {
            LootTable.Builder table = tables.remove(type);
            // Minecraft throws when a type with a default table got none, while here that type is
            // skipped.
            if (table != null) output.accept(ForgeRegistries.ENTITY_TYPES.getKey(type).m_246208_("entities/"), table);
        });
        if (!tables.isEmpty()) throw new IllegalStateException("Created loot tables for entities not supported by datapack: " + tables.keySet());
    }
}
