// Stand-in for Minecraft's EmptyLootItem: only what this mod calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class EmptyLootItem extends LootPoolSingletonContainer {
    EmptyLootItem(int weight, int quality, LootItemCondition[] conditions, LootItemFunction[] functions) {
        super(weight, quality, conditions, functions);
    }

    @Override
    protected String type() {
        return "empty";
    }

    @Override
    protected void m_6948_(Consumer<ItemStack> output, LootContext context) {
    }

    public static LootPoolSingletonContainer.Builder<?> m_79533_() {
        return m_79687_(b -> new EmptyLootItem(b.weight, b.quality, b.m_79651_(), b.m_79698_()));
    }
}
