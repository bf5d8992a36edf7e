// Stand-in for Minecraft's LootItem: only what this mod calls.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import net.minecraftforge.registries.ForgeRegistries;
import java.util.function.Consumer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    LootItem(Item item, int weight, int quality, LootItemCondition[] conditions, LootItemFunction[] functions) {
        super(weight, quality, conditions, functions);
        this.item = item;
    }

    @Override
    protected String type() {
        return "item";
    }

    @Override
    protected void write(JsonObject json) {
        json.addProperty("name", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        super.write(json);
    }

    @Override
    protected void m_6948_(Consumer<ItemStack> output, LootContext context) {
        output.accept(new ItemStack(item));
    }

    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) {
        Item asItem = item.m_5456_();
        return m_79687_(b -> new LootItem(asItem, b.weight, b.quality, b.m_79651_(), b.m_79698_()));
    }
}
