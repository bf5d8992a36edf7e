// Stand-in for Minecraft's MobSpawnSettings: only what this mod calls.
package net.minecraft.world.level.biome;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.ForgeRegistries;

public class MobSpawnSettings {
    private final Map<MobCategory, List<SpawnerData>> spawners;
    private final Map<EntityType<?>, MobSpawnCost> mobSpawnCosts;

    MobSpawnSettings(Map<MobCategory, List<SpawnerData>> spawners, Map<EntityType<?>, MobSpawnCost> mobSpawnCosts) {
        this.spawners = spawners;
        this.mobSpawnCosts = mobSpawnCosts;
    }

    public List<SpawnerData> spawners(MobCategory category) {
        return spawners.getOrDefault(category, List.of());
    }

    public Set<MobCategory> categories() {
        return spawners.keySet();
    }

    public MobSpawnCost cost(EntityType<?> type) {
        return mobSpawnCosts.get(type);
    }

    /** One of the entries, each as likely as its weight. */
    public static SpawnerData pick(List<SpawnerData> entries, RandomSource random) {
        // Minecraft's MobSpawnSettings has no such helper, since its spawners come as a weighted
        // list that does the draw itself. Here the roll is reduced by each weight in turn: with
        // weights 3 and 1 and a roll of 3, the first step leaves 0 and the second leaves -1, so
        // the second entry is picked.
        int total = entries.stream().mapToInt(entry -> entry.weight).sum();
        int roll = random.m_188503_(total);
        for (SpawnerData entry : entries) {
            roll -= entry.weight;
            if (roll < 0) return entry;
        }
        return entries.get(entries.size() - 1);
    }

    void encode(JsonObject json) {
        JsonObject spawnersJson = new JsonObject();
        spawners.forEach((category, list) -> {
            JsonArray entries = new JsonArray();
            for (SpawnerData data : list) {
                JsonObject entry = new JsonObject();
                entry.addProperty("type", String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(data.f_48404_)));
                entry.addProperty("weight", data.weight);
                entry.addProperty("minCount", data.f_48405_);
                entry.addProperty("maxCount", data.f_48406_);
                entries.add(entry);
            }
            spawnersJson.add(category.getName(), entries);
        });
        json.add("spawners", spawnersJson);
        JsonObject costs = new JsonObject();
        mobSpawnCosts.forEach((type, cost) -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("energy_budget", cost.energyBudget());
            entry.addProperty("charge", cost.charge());
            costs.add(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(type)), entry);
        });
        json.add("spawn_costs", costs);
    }

    public record MobSpawnCost(double energyBudget, double charge) {
    }

    public static class SpawnerData {
        public final EntityType<?> f_48404_;
        public final int f_48405_;
        public final int f_48406_;
        private final int weight;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.f_48404_ = type;
            this.weight = weight;
            this.f_48405_ = minCount;
            this.f_48406_ = maxCount;
        }
    }

    public static class Builder {
        private final Map<MobCategory, List<SpawnerData>> spawners = new EnumMap<>(MobCategory.class);
        private final Map<EntityType<?>, MobSpawnCost> mobSpawnCosts = new HashMap<>();

        public Builder m_48376_(MobCategory category, SpawnerData data) {
            // Lists exist only for categories that were given an entry, so categories() omits the
            // rest. Minecraft's builder starts with an empty list for every category.
            spawners.computeIfAbsent(category, c -> new ArrayList<>()).add(data);
            return this;
        }

        public Builder m_48370_(EntityType<?> type, double charge, double energyBudget) {
            mobSpawnCosts.put(type, new MobSpawnCost(energyBudget, charge));
            return this;
        }

        public MobSpawnSettings m_48381_() {
            return new MobSpawnSettings(Map.copyOf(spawners), Map.copyOf(mobSpawnCosts));
        }
    }
}
