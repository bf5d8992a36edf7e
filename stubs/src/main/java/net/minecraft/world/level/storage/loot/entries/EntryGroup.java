// Stand-in for Minecraft's EntryGroup: only what this mod calls. Expands every child.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class EntryGroup extends CompositeEntryBase {
    EntryGroup(LootPoolEntryContainer[] children, LootItemCondition[] conditions) {
        super(children, conditions);
    }

    @Override
    protected String type() {
        return "group";
    }

    @Override
    public boolean expand(LootContext context, Consumer<ItemStack> output) {
        if (!m_79639_(context)) return false;
        for (LootPoolEntryContainer child : children) child.expand(context, output);
        return true;
    }

    public static Builder m_165137_(LootPoolEntryContainer.Builder<?>... children) {
        return new Builder(children);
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
        public LootPoolEntryContainer m_7512_() {
            return new EntryGroup(children(), m_79651_());
        }
    }
}
