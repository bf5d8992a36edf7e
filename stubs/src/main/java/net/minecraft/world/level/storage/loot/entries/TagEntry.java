// Stand-in for Minecraft's TagEntry: only what this mod calls. Expanded, it gives one item of the tag, chosen at random.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.registries.ForgeRegistries;

public class TagEntry extends LootPoolSingletonContainer {
    private final TagKey<Item> tag;

    TagEntry(TagKey<Item> tag, int weight, int quality, LootItemCondition[] conditions, LootItemFunction[] functions) {
        super(weight, quality, conditions, functions);
        this.tag = tag;
    }

    @Override
    protected String type() {
        return "tag";
    }

    @Override
    protected void write(JsonObject json) {
        json.addProperty("name", tag.f_203868_().toString());
        json.addProperty("expand", true);
        super.write(json);
    }

    @Override
    protected void m_6948_(Consumer<ItemStack> output, LootContext context) {
        // Picks one tag item evenly at random, whereas an expanded Minecraft tag entry offers each
        // tag item to the pool as its own weighted choice.
        List<Item> items = ForgeRegistries.ITEMS.tags().getTag(tag).stream().toList();
        if (!items.isEmpty()) output.accept(new ItemStack(items.get(context.m_230907_().m_188503_(items.size()))));
    }

    public static LootPoolSingletonContainer.Builder<?> m_205095_(TagKey<Item> tag) {
        return m_79687_(b -> new TagEntry(tag, b.weight, b.quality, b.m_79651_(), b.m_79698_()));
    }
}
