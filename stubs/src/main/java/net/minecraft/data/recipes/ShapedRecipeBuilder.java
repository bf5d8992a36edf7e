// Stand-in for Minecraft's ShapedRecipeBuilder: only what this mod calls.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipeBuilder implements RecipeBuilder {
    public final Advancement.Builder f_126110_ = Advancement.Builder.m_138353_();
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, Ingredient> key = new LinkedHashMap<>();
    @Nullable
    private String group;

    public ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.m_5456_();
        this.count = count;
    }

    public static ShapedRecipeBuilder m_245327_(RecipeCategory category, ItemLike result) {
        return m_246608_(category, result, 1);
    }

    public static ShapedRecipeBuilder m_246608_(RecipeCategory category, ItemLike result, int count) {
        return new ShapedRecipeBuilder(category, result, count);
    }

    public ShapedRecipeBuilder m_206416_(Character symbol, TagKey<Item> tag) {
        return m_126124_(symbol, Ingredient.m_204132_(tag));
    }

    public ShapedRecipeBuilder m_126127_(Character symbol, ItemLike item) {
        return m_126124_(symbol, Ingredient.m_43929_(item));
    }

    public ShapedRecipeBuilder m_126124_(Character symbol, Ingredient ingredient) {
        if (key.containsKey(symbol)) throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        if (symbol == ' ') throw new IllegalArgumentException("Symbol ' ' (whitespace) is reserved and cannot be defined");
        key.put(symbol, ingredient);
        return this;
    }

    public ShapedRecipeBuilder m_126130_(String row) {
        if (!rows.isEmpty() && row.length() != rows.get(0).length()) throw new IllegalArgumentException("Pattern must be the same width on every line!");
        rows.add(row);
        return this;
    }

    @Override
    public ShapedRecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion) {
        f_126110_.m_138386_(name, criterion);
        return this;
    }

    @Override
    public ShapedRecipeBuilder m_126145_(@Nullable String group) {
        this.group = group;
        return this;
    }

    @Override
    public Item m_142372_() {
        return result;
    }

    @Override
    public void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation id) {
        // Unlike Minecraft's builder, these checks do not reject a key symbol that the pattern
        // never uses, so such a recipe is still written.
        if (rows.isEmpty()) throw new IllegalStateException("No pattern is defined for shaped recipe " + id + "!");
        for (String row : rows) {
            for (char c : row.toCharArray()) {
                if (c != ' ' && !key.containsKey(c)) throw new IllegalStateException("Pattern in recipe " + id + " uses undefined symbol '" + c + "'");
            }
        }
        RecipeResult.unlock(f_126110_, id);
        List<String> pattern = List.copyOf(rows);
        Map<Character, Ingredient> keys = new LinkedHashMap<>(key);
        String recipeGroup = group == null ? "" : group;
        consumer.accept(new RecipeResult(id, "minecraft:crafting_shaped", f_126110_, RecipeResult.advancementId(id, category)) {
            @Override
            public void m_7917_(JsonObject json) {
                // No crafting-book "category" field is written here, while Minecraft's crafting
                // recipes add one, so files made with this stub lack it.
                if (!recipeGroup.isEmpty()) json.addProperty("group", recipeGroup);
                JsonArray patternJson = new JsonArray();
                pattern.forEach(patternJson::add);
                json.add("pattern", patternJson);
                JsonObject keyJson = new JsonObject();
                keys.forEach((symbol, ingredient) -> keyJson.add(String.valueOf(symbol), ingredient.m_43942_()));
                json.add("key", keyJson);
                JsonObject resultJson = new JsonObject();
                resultJson.addProperty("item", String.valueOf(ForgeRegistries.ITEMS.getKey(result)));
                if (count > 1) resultJson.addProperty("count", count);
                json.add("result", resultJson);
            }
        });
    }
}
