package ca.midenex.headintheclouds.compat.jei.category;

import ca.midenex.headintheclouds.compat.create.recipe.UnfetteringRecipe;

import com.simibubi.create.compat.jei.category.CreateRecipeCategory;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;

/**
 * JEI category for Create's bulk unfettering (items blown through a fan into cosmic fire). The
 * one input sits on the left; the results, up to twelve, fill a grid of three columns on the
 * right.
 */
public class FanUnfetteringCategory extends CreateRecipeCategory<UnfetteringRecipe> {
    private static final int OUTPUT_X = 124;
    private static final int OUTPUT_Y = 4;
    private static final int COLUMNS = 3;
    private static final int SLOT_SIZE = 18;

    public FanUnfetteringCategory(CreateRecipeCategory.Info<UnfetteringRecipe> info) {
        super(info);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, UnfetteringRecipe recipe, IFocusGroup focuses) {
        // Only the first ingredient is shown, as the recipe has one input.
        builder.addSlot(RecipeIngredientRole.INPUT, 21, 48).addIngredients(recipe.m_7527_().get(0));

        List<ProcessingOutput> results = recipe.getRollableResults();
        // Slots step 18 pixels each way, so the twelfth result (i = 11) sits at x = 124 + 2 * 18 =
        // 160 and y = 4 + 3 * 18 = 58.
        for (int i = 0; i < results.size(); i++) {
            // Result 4 lands in column 1 of row 1.
            int x = OUTPUT_X + (i % COLUMNS) * SLOT_SIZE;
            int y = OUTPUT_Y + (i / COLUMNS) * SLOT_SIZE;
            builder.addSlot(RecipeIngredientRole.OUTPUT, x, y).addItemStack(results.get(i).getStack());
        }
    }
}
