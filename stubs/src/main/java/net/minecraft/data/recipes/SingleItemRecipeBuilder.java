// Stand-in for Minecraft's SingleItemRecipeBuilder: only what this mod calls. Builds stonecutting recipes.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class SingleItemRecipeBuilder implements RecipeBuilder {
    public final Advancement.Builder f_126305_ = Advancement.Builder.m_138353_();
    private final RecipeCategory category;
    private final Item result;
    private final Ingredient ingredient;
    private final int count;
    @Nullable
    private String group;

    private SingleItemRecipeBuilder(RecipeCategory category, Ingredient ingredient, ItemLike result, int count) {
        this.category = category;
        this.ingredient = ingredient;
        this.result = result.m_5456_();
        this.count = count;
    }

    public static SingleItemRecipeBuilder m_246944_(Ingredient ingredient, RecipeCategory category, ItemLike result, int count) {
        return new SingleItemRecipeBuilder(category, ingredient, result, count);
    }

    @Override
    public SingleItemRecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion) {
        f_126305_.m_138386_(name, criterion);
        return this;
    }

    @Override
    public SingleItemRecipeBuilder m_126145_(@Nullable String group) {
        this.group = group;
        return this;
    }

    @Override
    public Item m_142372_() {
        return result;
    }

    @Override
    public void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation id) {
        RecipeResult.unlock(f_126305_, id);
        String recipeGroup = group == null ? "" : group;
        // The type is fixed to stonecutting here; Minecraft's builder takes the recipe serializer
        // as a constructor argument and writes whichever one it was given.
        consumer.accept(new RecipeResult(id, "minecraft:stonecutting", f_126305_, RecipeResult.advancementId(id, category)) {
            @Override
            public void m_7917_(JsonObject json) {
                if (!recipeGroup.isEmpty()) json.addProperty("group", recipeGroup);
                json.add("ingredient", ingredient.m_43942_());
                json.addProperty("result", String.valueOf(ForgeRegistries.ITEMS.getKey(result)));
                json.addProperty("count", count);
            }
        });
    }
}
