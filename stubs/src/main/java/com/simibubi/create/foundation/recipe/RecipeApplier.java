// Stand-in for Create's RecipeApplier: only what this mod calls. Rolls a processing recipe once per input item.
package com.simibubi.create.foundation.recipe;

import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

public final class RecipeApplier {
    private RecipeApplier() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<ItemStack> applyRecipeOn(Level level, ItemStack stack, Recipe<?> recipe, boolean returnProcessingRemainder) {
        List<ItemStack> results = new ArrayList<>();
        for (int i = 0; i < stack.m_41613_(); i++) {
            if (recipe instanceof ProcessingRecipe<?> processing) {
                // Each roll is appended as it comes; Create's applier merges rolls of the same
                // item into fuller stacks.
                results.addAll(processing.rollResults(level.f_46441_));
            } else {
                results.add(((Recipe) recipe).m_5874_(new SimpleContainer(stack), level.m_9598_()));
            }
        }
        if (returnProcessingRemainder) {
            ItemStack remainder = stack.m_41720_().getCraftingRemainingItem(stack);
            if (!remainder.m_41619_()) results.add(remainder);
        }
        return results;
    }
}
