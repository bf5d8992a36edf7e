// Stand-in for Minecraft's LootTable: only what this mod calls. Each pool adds its items; table functions run on each. Written as loot table JSON by the data generator.
package net.minecraft.world.level.storage.loot;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;
import net.minecraftforge.registries.ForgeRegistry;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTable {
    /**
     * Its param set is null here, where the game's empty table uses the EMPTY param set, so json()
     * writes no type for it.
     */
    public static final LootTable f_79105_ = new LootTable(List.of(), List.of(), null);
    private final List<LootPool> pools;
    private final List<LootItemFunction> functions;
    private final LootContextParamSet paramSet;

    LootTable(List<LootPool> pools, List<LootItemFunction> functions, LootContextParamSet paramSet) {
        this.pools = pools;
        this.functions = functions;
        this.paramSet = paramSet;
    }

    /** The table as loot table JSON. */
    public JsonObject json() {
        JsonObject json = new JsonObject();
        if (paramSet != null) json.addProperty("type", "minecraft:" + paramSet);
        JsonArray poolsJson = new JsonArray();
        pools.forEach(pool -> poolsJson.add(pool.json()));
        json.add("pools", poolsJson);
        if (!functions.isEmpty()) json.add("functions", functionsJson(functions.toArray(new LootItemFunction[0])));
        return json;
    }

    public static JsonArray conditionsJson(LootItemCondition[] conditions) {
        JsonArray json = new JsonArray();
        for (LootItemCondition condition : conditions) json.add(condition.json());
        return json;
    }

    /** Each function with its type's id (the game's own by name, the mods' by their registered id) and what its serializer writes. */
    @SuppressWarnings("unchecked")
    public static JsonArray functionsJson(LootItemFunction[] functions) {
        JsonArray array = new JsonArray();
        for (LootItemFunction function : functions) {
            LootItemFunctionType type = function.m_7162_();
            JsonObject json = new JsonObject();
            json.addProperty("function", type.name() != null ? type.name() : String.valueOf(ForgeRegistry.of(Registries.f_257015_).getKey(type)));
            ((Serializer<LootItemFunction>) type.m_79331_()).m_6170_(json, function, CONTEXT);
            array.add(json);
        }
        return array;
    }

    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(LootItemCondition.class, (JsonSerializer<LootItemCondition>) (condition, type, context) -> condition.json())
            .registerTypeHierarchyAdapter(NumberProvider.class, (JsonSerializer<NumberProvider>) (provider, type, context) -> provider.json()).create();
    private static final JsonSerializationContext CONTEXT = new JsonSerializationContext() {
        @Override
        public JsonElement serialize(Object src) {
            return GSON.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, java.lang.reflect.Type type) {
            return GSON.toJsonTree(src, type);
        }
    };

    public static Builder m_79147_() {
        return new Builder();
    }

    public LootContextParamSet m_79122_() {
        return paramSet;
    }

    public List<ItemStack> m_287195_(LootContext context) {
        List<ItemStack> items = new ArrayList<>();
        Consumer<ItemStack> output = stack -> {
            ItemStack result = stack;
            for (LootItemFunction function : functions) result = function.apply(result, context);
            if (!result.m_41619_()) items.add(result);
        };
        // Oversized stacks pass through whole; the game splits them into max-size stacks, and
        // Forge applies global loot modifiers.
        pools.forEach(pool -> pool.m_79053_(output, context));
        return items;
    }

    public static class Builder implements FunctionUserBuilder<Builder> {
        private final List<LootPool> pools = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();
        private LootContextParamSet paramSet;

        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool.m_79082_());
            return this;
        }

        public Builder m_79165_(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        @Override
        public Builder m_79078_(LootItemFunction.Builder function) {
            functions.add(function.m_7453_());
            return this;
        }

        public LootTable m_79167_() {
            return new LootTable(List.copyOf(pools), List.copyOf(functions), paramSet);
        }
    }
}
