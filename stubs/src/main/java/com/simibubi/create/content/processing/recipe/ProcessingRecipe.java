// Stand-in for Create's ProcessingRecipe: only what this mod calls.
package com.simibubi.create.content.processing.recipe;

import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

public abstract class ProcessingRecipe<T extends Container> implements Recipe<T> {
    protected ResourceLocation id;
    protected NonNullList<Ingredient> ingredients;
    protected NonNullList<ProcessingOutput> results;
    private final IRecipeTypeInfo typeInfo;

    public ProcessingRecipe(IRecipeTypeInfo typeInfo, ProcessingRecipeBuilder.ProcessingRecipeParams params) {
        this.typeInfo = typeInfo;
        this.id = params.id;
        this.ingredients = params.ingredients;
        this.results = params.results;
        // Too many inputs or outputs throw here; Create's recipe only logs a warning and still
        // loads.
        if (ingredients.size() > getMaxInputCount()) throw new IllegalArgumentException(id + " has more than " + getMaxInputCount() + " inputs");
        if (results.size() > getMaxOutputCount()) throw new IllegalArgumentException(id + " has more than " + getMaxOutputCount() + " outputs");
    }

    protected abstract int getMaxInputCount();

    protected abstract int getMaxOutputCount();

    public NonNullList<Ingredient> m_7527_() {
        return ingredients;
    }

    public List<ProcessingOutput> getRollableResults() {
        return results;
    }

    public List<ItemStack> rollResults(RandomSource random) {
        List<ItemStack> rolled = new ArrayList<>();
        for (ProcessingOutput output : results) {
            ItemStack stack = output.rollOutput(random);
            if (!stack.m_41619_()) rolled.add(stack);
        }
        return rolled;
    }

    @Override
    public ItemStack m_5874_(T container, RegistryAccess access) {
        return results.isEmpty() ? ItemStack.f_41583_ : results.get(0).getStack().m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return typeInfo.getSerializer();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return typeInfo.getType();
    }
}
