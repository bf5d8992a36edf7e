// Stand-in for Minecraft's LootPoolSingletonContainer: only what this mod calls. A weighted entry whose functions run on what it creates.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.LootTable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    private final int weight;
    private final int quality;
    private final LootItemFunction[] functions;

    protected LootPoolSingletonContainer(int weight, int quality, LootItemCondition[] conditions, LootItemFunction[] functions) {
        super(conditions);
        this.weight = weight;
        this.quality = quality;
        this.functions = functions;
    }

    protected abstract void m_6948_(Consumer<ItemStack> output, LootContext context);

    public int weight() {
        return weight;
    }

    @Override
    protected void write(JsonObject json) {
        if (weight != 1) json.addProperty("weight", weight);
        if (quality != 0) json.addProperty("quality", quality);
        if (functions.length > 0) json.add("functions", LootTable.functionsJson(functions));
    }

    /**
     * Makes the items at once whenever the conditions hold and never uses weight or quality,
     * unlike Minecraft, where this step only offers the entry to the pool, and the pool's weighted
     * pick, with quality scaled by luck, decides whether items are made.
     */
    @Override
    public boolean expand(LootContext context, Consumer<ItemStack> output) {
        if (!m_79639_(context)) return false;
        m_6948_(stack -> {
            ItemStack result = stack;
            for (LootItemFunction function : functions) result = function.apply(result, context);
            output.accept(result);
        }, context);
        return true;
    }

    protected static Builder<?> m_79687_(Function<DummyBuilder, LootPoolEntryContainer> constructor) {
        return new DummyBuilder(constructor);
    }

    static final class DummyBuilder extends Builder<DummyBuilder> {
        private final Function<DummyBuilder, LootPoolEntryContainer> constructor;

        DummyBuilder(Function<DummyBuilder, LootPoolEntryContainer> constructor) {
            this.constructor = constructor;
        }

        @Override
        protected DummyBuilder m_6897_() {
            return this;
        }

        @Override
        public LootPoolEntryContainer m_7512_() {
            return constructor.apply(this);
        }
    }

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> implements FunctionUserBuilder<T> {
        int weight = 1;
        int quality;
        private final List<LootItemFunction> functions = new ArrayList<>();

        @Override
        public T m_79078_(LootItemFunction.Builder function) {
            functions.add(function.m_7453_());
            return m_6897_();
        }

        protected LootItemFunction[] m_79698_() {
            return functions.toArray(new LootItemFunction[0]);
        }

        public T m_79707_(int weight) {
            this.weight = weight;
            return m_6897_();
        }

        public T m_79711_(int quality) {
            this.quality = quality;
            return m_6897_();
        }
    }
}
