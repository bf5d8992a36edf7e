// Stand-in for JEI's IRecipeCategoryRegistration: only what this mod calls.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.category.IRecipeCategory;

public interface IRecipeCategoryRegistration {
    void addRecipeCategories(IRecipeCategory<?>... categories);
}
