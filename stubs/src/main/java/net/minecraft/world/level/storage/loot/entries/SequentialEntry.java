// Stand-in for Minecraft's SequentialEntry: only what this mod calls. Expands its children in order until one fails.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class SequentialEntry extends CompositeEntryBase {
    SequentialEntry(LootPoolEntryContainer[] children, LootItemCondition[] conditions) {
        super(children, conditions);
    }

    @Override
    protected String type() {
        return "sequence";
    }

    @Override
    public boolean expand(LootContext context, Consumer<ItemStack> output) {
        if (!m_79639_(context)) return false;
        for (LootPoolEntryContainer child : children) {
            if (!child.expand(context, output)) return false;
        }
        return true;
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
        public Builder m_142639_(LootPoolEntryContainer.Builder<?> other) {
            children.add(other.m_7512_());
            return this;
        }

        @Override
        public LootPoolEntryContainer m_7512_() {
            return new SequentialEntry(children(), m_79651_());
        }
    }
}
