// Stand-in for Minecraft's Ingredient (with Forge's merge): only what this mod calls. Matches listed items or item tags, written to and read from JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    private final List<Value> values;

    protected Ingredient(List<Value> values) {
        this.values = values;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        List<Value> values = new ArrayList<>();
        for (ItemLike item : items) {
            Item asItem = item.m_5456_();
            values.add(new Value(stack -> stack.m_150930_(asItem), () -> List.of(new ItemStack(asItem)), "item", () -> String.valueOf(ForgeRegistries.ITEMS.getKey(asItem))));
        }
        return new Ingredient(values);
    }

    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(List.of(new Value(stack -> stack.m_204117_(tag),
                () -> ForgeRegistries.ITEMS.tags().getTag(tag).stream().map(ItemStack::new).toList(), "tag", () -> tag.f_203868_().toString())));
    }

    public static Ingredient fromJson(JsonObject json) {
        // With both keys present the tag wins here; Minecraft rejects such JSON with a parse
        // error.
        if (json.has("tag")) return m_204132_(TagKey.m_203882_(Registries.f_256913_, ResourceLocation.parse(json.get("tag").getAsString())));
        return m_43929_(ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(json.get("item").getAsString())));
    }

    public static Ingredient merge(Collection<Ingredient> parts) {
        List<Value> values = new ArrayList<>();
        parts.forEach(part -> values.addAll(part.values));
        return new Ingredient(values);
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        // Empty stacks never match here, even for an ingredient with no values; Minecraft's empty
        // ingredient matches an empty stack.
        if (stack == null || stack.m_41619_()) return false;
        return values.stream().anyMatch(value -> value.matches().test(stack));
    }

    public ItemStack[] m_43908_() {
        return values.stream().flatMap(value -> value.items().get().stream()).toArray(ItemStack[]::new);
    }

    public JsonElement m_43942_() {
        if (values.size() == 1) return values.get(0).serialize();
        JsonArray array = new JsonArray();
        values.forEach(value -> array.add(value.serialize()));
        return array;
    }

    public record Value(Predicate<ItemStack> matches, Supplier<List<ItemStack>> items, String key, Supplier<String> id) {
        JsonObject serialize() {
            JsonObject json = new JsonObject();
            json.addProperty(key, id.get());
            return json;
        }
    }
}
