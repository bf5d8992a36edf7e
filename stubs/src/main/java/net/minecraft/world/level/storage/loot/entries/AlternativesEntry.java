// Stand-in for Minecraft's AlternativesEntry: only what this mod calls. Expands the first child whose conditions hold.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class AlternativesEntry extends LootPoolEntryContainer {
    private final LootPoolEntryContainer[] children;

    AlternativesEntry(LootPoolEntryContainer[] children, LootItemCondition[] conditions) {
        super(conditions);
        this.children = children;
    }

    @Override
    public boolean expand(LootContext context, Consumer<ItemStack> output) {
        if (!m_79639_(context)) return false;
        for (LootPoolEntryContainer child : children) {
            if (child.expand(context, output)) return true;
        }
        return false;
    }

    public static Builder m_79395_(LootPoolEntryContainer.Builder<?>... children) {
        return new Builder(children);
    }

    public static <E> Builder m_230933_(Collection<E> values, Function<E, LootPoolEntryContainer.Builder<?>> toEntry) {
        return new Builder(values.stream().map(toEntry).toArray(LootPoolEntryContainer.Builder[]::new));
    }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final List<LootPoolEntryContainer> children = new ArrayList<>();

        Builder(LootPoolEntryContainer.Builder<?>... children) {
            for (LootPoolEntryContainer.Builder<?> child : children) this.children.add(child.m_7512_());
        }

        @Override
        protected Builder m_6897_() {
            return this;
        }

        @Override
        public Builder m_7170_(LootPoolEntryContainer.Builder<?> other) {
            children.add(other.m_7512_());
            return this;
        }

        @Override
        public LootPoolEntryContainer m_7512_() {
            return new AlternativesEntry(children.toArray(new LootPoolEntryContainer[0]), m_79651_());
        }
    }
}
