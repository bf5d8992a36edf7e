// Stand-in for Minecraft's SmithingTransformRecipeBuilder: only what this mod calls.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.function.Consumer;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

public class SmithingTransformRecipeBuilder {
    public final Advancement.Builder f_266090_ = Advancement.Builder.m_138353_();
    private final Ingredient template;
    private final Ingredient base;
    private final Ingredient addition;
    private final RecipeCategory category;
    private final Item result;

    public SmithingTransformRecipeBuilder(Ingredient template, Ingredient base, Ingredient addition, RecipeCategory category, Item result) {
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.category = category;
        this.result = result;
    }

    public static SmithingTransformRecipeBuilder m_266555_(Ingredient template, Ingredient base, Ingredient addition, RecipeCategory category, Item result) {
        return new SmithingTransformRecipeBuilder(template, base, addition, category, result);
    }

    public SmithingTransformRecipeBuilder m_266439_(String name, CriterionTriggerInstance criterion) {
        f_266090_.m_138386_(name, criterion);
        return this;
    }

    public void m_266371_(Consumer<FinishedRecipe> consumer, ResourceLocation id) {
        RecipeResult.unlock(f_266090_, id);
        consumer.accept(new RecipeResult(id, "minecraft:smithing_transform", f_266090_, RecipeResult.advancementId(id, category)) {
            @Override
            public void m_7917_(JsonObject json) {
                json.add("template", template.m_43942_());
                json.add("base", base.m_43942_());
                json.add("addition", addition.m_43942_());
                JsonObject resultJson = new JsonObject();
                resultJson.addProperty("item", String.valueOf(ForgeRegistries.ITEMS.getKey(result)));
                json.add("result", resultJson);
            }
        });
    }
}
