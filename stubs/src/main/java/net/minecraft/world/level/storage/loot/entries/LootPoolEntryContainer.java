// Stand-in for Minecraft's LootPoolEntryContainer: only what this mod calls.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.LootTable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
    private final LootItemCondition[] conditions;

    protected LootPoolEntryContainer(LootItemCondition[] conditions) {
        this.conditions = conditions;
    }

    protected final boolean m_79639_(LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) return false;
        }
        return true;
    }

    /**
     * Hands finished item stacks to the consumer in this stub, whereas Minecraft's expand hands
     * the pool candidate entries, and the pool picks among those by weight before any item is
     * made.
     */
    public abstract boolean expand(LootContext context, Consumer<ItemStack> output);

    /** The entry's type, as loot table JSON names it. */
    protected abstract String type();

    protected void write(JsonObject json) {
    }

    /** The entry as loot table JSON. */
    public JsonObject json() {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:" + type());
        write(json);
        if (conditions.length > 0) json.add("conditions", LootTable.conditionsJson(conditions));
        return json;
    }

    public abstract static class Builder<T extends Builder<T>> implements ConditionUserBuilder<T> {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        protected abstract T m_6897_();

        @Override
        public T m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.m_6409_());
            return m_6897_();
        }

        protected LootItemCondition[] m_79651_() {
            return conditions.toArray(new LootItemCondition[0]);
        }

        public AlternativesEntry.Builder m_7170_(Builder<?> other) {
            return new AlternativesEntry.Builder(this, other);
        }

        public SequentialEntry.Builder m_142639_(Builder<?> other) {
            return new SequentialEntry.Builder(this, other);
        }

        public abstract LootPoolEntryContainer m_7512_();
    }
}
