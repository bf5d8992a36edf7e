// Stand-in for Minecraft's AbstractCookingRecipe: only what this mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractCookingRecipe implements Recipe<Container> {
    private final RecipeType<?> type;
    private final ResourceLocation id;
    private final Ingredient ingredient;
    private final ItemStack result;
    private final float experience;
    private final int cookingTime;

    public AbstractCookingRecipe(RecipeType<?> type, ResourceLocation id, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        this.type = type;
        this.id = id;
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return ingredient.test(container.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return type;
    }

    public int m_43753_() {
        return cookingTime;
    }

    /**
     * Prints the recipe id; Minecraft's class keeps Object's toString and exposes the id through
     * getId.
     */
    @Override
    public String toString() {
        return id.toString();
    }
}
