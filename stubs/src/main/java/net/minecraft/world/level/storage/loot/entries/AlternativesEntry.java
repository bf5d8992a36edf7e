// Stand-in for Minecraft's AlternativesEntry: only what this mod calls. Expands the first child whose conditions hold.
package net.minecraft.world.level.storage.loot.entries;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class AlternativesEntry extends CompositeEntryBase {
    AlternativesEntry(LootPoolEntryContainer[] children, LootItemCondition[] conditions) {
        super(children, conditions);
    }

    @Override
    protected String type() {
        return "alternatives";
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

    public static class Builder extends CompositeEntryBase.Builder<Builder> {
        Builder(LootPoolEntryContainer.Builder<?>... children) {
            super(children);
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
            return new AlternativesEntry(children(), m_79651_());
        }
    }
}
