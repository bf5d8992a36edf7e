// Stand-in for Create's ProcessingRecipeBuilder: only what this mod calls.
package com.simibubi.create.content.processing.recipe;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;

public class ProcessingRecipeBuilder {
    @FunctionalInterface
    public interface ProcessingRecipeFactory<T extends ProcessingRecipe<?>> {
        T create(ProcessingRecipeParams params);
    }

    /**
     * Only id, ingredients and results; Create's params also carry fluids, duration and heat.
     */
    public static class ProcessingRecipeParams {
        final ResourceLocation id;
        final NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
        final NonNullList<ProcessingOutput> results = NonNullList.m_122779_();

        public ProcessingRecipeParams(ResourceLocation id) {
            this.id = id;
        }
    }
}
