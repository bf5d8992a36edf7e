// Stand-in for Minecraft's SimpleCraftingRecipeSerializer: only what this mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    private final Factory<T> constructor;

    public SimpleCraftingRecipeSerializer(Factory<T> constructor) {
        this.constructor = constructor;
    }

    public T create(ResourceLocation id, CraftingBookCategory category) {
        return constructor.m_247553_(id, category);
    }

    @FunctionalInterface
    public interface Factory<T extends CraftingRecipe> {
        T m_247553_(ResourceLocation id, CraftingBookCategory category);
    }
}
