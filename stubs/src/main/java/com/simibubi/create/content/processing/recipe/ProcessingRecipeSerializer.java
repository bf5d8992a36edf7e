// Stand-in for Create's ProcessingRecipeSerializer: only what this mod calls.
package com.simibubi.create.content.processing.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * Defines no JSON or network reading, unlike Create's.
 */
public class ProcessingRecipeSerializer<T extends ProcessingRecipe<?>> implements RecipeSerializer<T> {
    private final ProcessingRecipeBuilder.ProcessingRecipeFactory<T> factory;

    public ProcessingRecipeSerializer(ProcessingRecipeBuilder.ProcessingRecipeFactory<T> factory) {
        this.factory = factory;
    }
}
