/*
 * A Create processing recipe for the unfettering fan process, allowing one input ingredient and up
 * to twelve outputs. It is matched against a one-slot wrapper that UnfetteringType fills with the
 * item in the air stream.
 */
package ca.midenex.headintheclouds.compat.create.recipe;

import ca.midenex.headintheclouds.compat.create.init.HITCRecipeTypes;

import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeBuilder;

import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.RecipeWrapper;

public class UnfetteringRecipe extends ProcessingRecipe<UnfetteringRecipe.UnfetteringWrapper> {
    public UnfetteringRecipe(ProcessingRecipeBuilder.ProcessingRecipeParams params) {
        super(HITCRecipeTypes.UNFETTERING, params);
    }

    @Override
    public boolean m_5818_(UnfetteringWrapper inv, Level worldIn) {
        // When inv.m_7983_() holds, nothing matches. Otherwise only slot 0 is tested against the
        // first ingredient, the only one a max input count of 1 allows.
        if (inv.m_7983_())
            return false;
        return ingredients.get(0).test(inv.m_8020_(0));
    }

    @Override
    protected int getMaxInputCount() {
        return 1;
    }

    @Override
    protected int getMaxOutputCount() {
        return 12;
    }

    /**
     * Wraps a single-slot ItemStackHandler, matching the one input.
     */
    public static class UnfetteringWrapper extends RecipeWrapper {
        public UnfetteringWrapper() {
            super(new ItemStackHandler(1));
        }
    }
}
