// Stand-in for Minecraft's SequentialEntry: only what this mod calls. Expands its children in order until one fails.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class SequentialEntry extends LootPoolEntryContainer {
    private final LootPoolEntryContainer[] children;

    SequentialEntry(LootPoolEntryContainer[] children, LootItemCondition[] conditions) {
        super(conditions);
        this.children = children;
    }

    @Override
    public boolean expand(LootContext context, Consumer<ItemStack> output) {
        if (!m_79639_(context)) return false;
        for (LootPoolEntryContainer child : children) {
            if (!child.expand(context, output)) return false;
        }
        return true;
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
        public Builder m_142639_(LootPoolEntryContainer.Builder<?> other) {
            children.add(other.m_7512_());
            return this;
        }

        @Override
        public LootPoolEntryContainer m_7512_() {
            return new SequentialEntry(children.toArray(new LootPoolEntryContainer[0]), m_79651_());
        }
    }
}
