// Stand-in for Minecraft's LootPool: only what this mod calls. Rolls pick weighted entries; pool functions run on each result.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final List<LootPoolEntryContainer> entries;
    private final List<LootItemCondition> conditions;
    private final List<LootItemFunction> functions;
    private final NumberProvider rolls;

    LootPool(List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions, List<LootItemFunction> functions, NumberProvider rolls) {
        this.entries = entries;
        this.conditions = conditions;
        this.functions = functions;
        this.rolls = rolls;
    }

    public static Builder m_79043_() {
        return new Builder();
    }

    public void m_79053_(Consumer<ItemStack> output, LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) return;
        }
        Consumer<ItemStack> withFunctions = stack -> {
            ItemStack result = stack;
            for (LootItemFunction function : functions) result = function.apply(result, context);
            output.accept(result);
        };
        // There are no bonus rolls: the game adds floor(bonus_rolls × luck) to this count.
        int count = rolls.m_142683_(context);
        for (int i = 0; i < count; i++) roll(withFunctions, context);
    }

    JsonObject json() {
        JsonObject json = new JsonObject();
        json.add("rolls", rolls.json());
        json.addProperty("bonus_rolls", 0.0F);
        JsonArray entriesJson = new JsonArray();
        entries.forEach(entry -> entriesJson.add(entry.json()));
        json.add("entries", entriesJson);
        if (!conditions.isEmpty()) json.add("conditions", LootTable.conditionsJson(conditions.toArray(new LootItemCondition[0])));
        if (!functions.isEmpty()) json.add("functions", LootTable.functionsJson(functions.toArray(new LootItemFunction[0])));
        return json;
    }

    private void roll(Consumer<ItemStack> output, LootContext context) {
        int total = 0;
        // Weights are summed before entry conditions run, so a pick whose conditions fail yields
        // nothing; the game draws only among entries that pass.
        for (LootPoolEntryContainer entry : entries) total += weight(entry);
        if (total <= 0) return;
        int pick = context.m_230907_().m_188503_(total);
        for (LootPoolEntryContainer entry : entries) {
            pick -= weight(entry);
            if (pick < 0) {
                entry.expand(context, output);
                return;
            }
        }
    }

    private static int weight(LootPoolEntryContainer entry) {
        // Quality and luck are ignored, and any composite weighs 1; the game weighs each entry it
        // expands to.
        return entry instanceof LootPoolSingletonContainer single ? single.weight() : 1;
    }

    public static class Builder implements FunctionUserBuilder<Builder>, ConditionUserBuilder<Builder> {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();
        private NumberProvider rolls = ConstantValue.m_165692_(1.0F);

        public Builder m_165133_(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.m_7512_());
            return this;
        }

        @Override
        public Builder m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.m_6409_());
            return this;
        }

        @Override
        public Builder m_79078_(LootItemFunction.Builder function) {
            functions.add(function.m_7453_());
            return this;
        }

        public LootPool m_79082_() {
            return new LootPool(List.copyOf(entries), List.copyOf(conditions), List.copyOf(functions), rolls);
        }
    }
}
