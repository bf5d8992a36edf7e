// Stand-in for Minecraft's ShapelessRecipeBuilder: only what this mod calls.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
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

public class ShapelessRecipeBuilder implements RecipeBuilder {
    public final Advancement.Builder f_126176_ = Advancement.Builder.m_138353_();
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final List<Ingredient> ingredients = new ArrayList<>();
    @Nullable
    private String group;

    public ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.m_5456_();
        this.count = count;
    }

    public static ShapelessRecipeBuilder m_245498_(RecipeCategory category, ItemLike result) {
        return m_246517_(category, result, 1);
    }

    public static ShapelessRecipeBuilder m_246517_(RecipeCategory category, ItemLike result, int count) {
        return new ShapelessRecipeBuilder(category, result, count);
    }

    public ShapelessRecipeBuilder m_206419_(TagKey<Item> tag) {
        return m_126184_(Ingredient.m_204132_(tag));
    }

    public ShapelessRecipeBuilder m_126209_(ItemLike item) {
        return m_126211_(item, 1);
    }

    public ShapelessRecipeBuilder m_126211_(ItemLike item, int quantity) {
        for (int i = 0; i < quantity; i++) m_126184_(Ingredient.m_43929_(item));
        return this;
    }

    public ShapelessRecipeBuilder m_126184_(Ingredient ingredient) {
        ingredients.add(ingredient);
        return this;
    }

    @Override
    public ShapelessRecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion) {
        f_126176_.m_138386_(name, criterion);
        return this;
    }

    @Override
    public ShapelessRecipeBuilder m_126145_(@Nullable String group) {
        this.group = group;
        return this;
    }

    @Override
    public Item m_142372_() {
        return result;
    }

    @Override
    public void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation id) {
        RecipeResult.unlock(f_126176_, id);
        List<Ingredient> inputs = List.copyOf(ingredients);
        String recipeGroup = group == null ? "" : group;
        consumer.accept(new RecipeResult(id, "minecraft:crafting_shapeless", f_126176_, RecipeResult.advancementId(id, category)) {
            @Override
            public void m_7917_(JsonObject json) {
                // As in the shaped stub, no crafting-book "category" field is written, unlike
                // Minecraft's crafting recipes, which add one.
                if (!recipeGroup.isEmpty()) json.addProperty("group", recipeGroup);
                JsonArray ingredientsJson = new JsonArray();
                inputs.forEach(ingredient -> ingredientsJson.add(ingredient.m_43942_()));
                json.add("ingredients", ingredientsJson);
                JsonObject resultJson = new JsonObject();
                resultJson.addProperty("item", String.valueOf(ForgeRegistries.ITEMS.getKey(result)));
                if (count > 1) resultJson.addProperty("count", count);
                json.add("result", resultJson);
            }
        });
    }
}
