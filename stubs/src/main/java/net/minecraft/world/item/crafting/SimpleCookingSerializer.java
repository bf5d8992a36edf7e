// Stand-in for Minecraft's SimpleCookingSerializer: only what this mod calls. Reads a cooking recipe's JSON (ingredient, result, experience, cooking time) and builds its recipe.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class SimpleCookingSerializer<T extends AbstractCookingRecipe> implements RecipeSerializer<T> {
    private final String name;
    private final int defaultCookingTime;
    private final Factory<T> factory;

    SimpleCookingSerializer(String name, int defaultCookingTime, Factory<T> factory) {
        this.name = name;
        this.defaultCookingTime = defaultCookingTime;
        this.factory = factory;
    }

    public T fromJson(ResourceLocation id, JsonObject json) {
        // Only a plain id string is read as the result; Minecraft also accepts a result object
        // with a count and throws for unknown items.
        ItemStack result = new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(json.get("result").getAsString())));
        float experience = json.has("experience") ? json.get("experience").getAsFloat() : 0;
        int cookingTime = json.has("cookingtime") ? json.get("cookingtime").getAsInt() : defaultCookingTime;
        return factory.create(id, Ingredient.fromJson(json.getAsJsonObject("ingredient")), result, experience, cookingTime);
    }

    @Override
    public String toString() {
        return name + " (" + defaultCookingTime + " ticks by default)";
    }

    interface Factory<T extends AbstractCookingRecipe> {
        T create(ResourceLocation id, Ingredient ingredient, ItemStack result, float experience, int cookingTime);
    }
}
