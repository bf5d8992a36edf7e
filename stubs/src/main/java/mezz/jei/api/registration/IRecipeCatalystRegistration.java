// Stand-in for JEI's IRecipeCatalystRegistration: only what this mod calls.
package mezz.jei.api.registration;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.world.item.ItemStack;

public interface IRecipeCatalystRegistration {
    IJeiHelpers getJeiHelpers();

    void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... recipeTypes);
}
