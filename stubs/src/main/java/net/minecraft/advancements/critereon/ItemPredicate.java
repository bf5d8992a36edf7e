// Stand-in for Minecraft's ItemPredicate: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemPredicate {
    private final List<Item> items;
    @Nullable
    private final TagKey<Item> tag;
    private final List<EnchantmentPredicate> enchantments;

    private ItemPredicate(List<Item> items, @Nullable TagKey<Item> tag, List<EnchantmentPredicate> enchantments) {
        this.items = items;
        this.tag = tag;
        this.enchantments = enchantments;
    }

    public boolean m_45049_(ItemStack stack) {
        if (!items.isEmpty() && !items.contains(stack.m_41720_())) return false;
        if (tag != null && !stack.m_204117_(tag)) return false;
        Map<Enchantment, Integer> present = stack.getAllEnchantments();
        return enchantments.stream().allMatch(enchantment -> enchantment.m_30476_(present));
    }

    public JsonObject m_45048_() {
        JsonObject json = new JsonObject();
        if (!items.isEmpty()) {
            JsonArray array = new JsonArray();
            items.forEach(item -> array.add(String.valueOf(ForgeRegistries.ITEMS.getKey(item))));
            json.add("items", array);
        }
        if (tag != null) json.addProperty("tag", tag.f_203868_().toString());
        if (!enchantments.isEmpty()) {
            JsonArray array = new JsonArray();
            enchantments.forEach(enchantment -> array.add(enchantment.serializeToJson()));
            json.add("enchantments", array);
        }
        return json;
    }

    public static class Builder {
        private final List<Item> items = new ArrayList<>();
        @Nullable
        private TagKey<Item> tag;
        private final List<EnchantmentPredicate> enchantments = new ArrayList<>();

        public static Builder m_45068_() {
            return new Builder();
        }

        /**
         * Repeated calls add up and keep duplicates here; Minecraft's replaces the items with a
         * set.
         */
        public Builder m_151445_(ItemLike... items) {
            for (ItemLike item : items) this.items.add(item.m_5456_());
            return this;
        }

        public Builder m_204145_(TagKey<Item> tag) {
            this.tag = tag;
            return this;
        }

        public Builder m_45071_(EnchantmentPredicate enchantment) {
            enchantments.add(enchantment);
            return this;
        }

        public ItemPredicate m_45077_() {
            return new ItemPredicate(List.copyOf(items), tag, List.copyOf(enchantments));
        }
    }
}
