// Stand-in for Create's CreateRecipeCategory: only what this mod calls.
package com.simibubi.create.compat.jei.category;

import java.util.List;
import java.util.function.Supplier;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;

/**
 * Unlike Create's, this stub category gives no title, background or icon from its Info; only its
 * type, recipes and catalysts are used.
 */
public abstract class CreateRecipeCategory<T extends Recipe<?>> implements IRecipeCategory<T> {
    protected final Info<T> info;

    public CreateRecipeCategory(Info<T> info) {
        this.info = info;
    }

    @Override
    public RecipeType<T> getRecipeType() {
        return info.recipeType();
    }

    public void registerRecipes(IRecipeRegistration registration) {
        registration.addRecipes(info.recipeType(), info.recipes().get());
    }

    public void registerCatalysts(IRecipeCatalystRegistration registration) {
        info.catalysts().forEach(catalyst -> registration.addRecipeCatalyst(catalyst.get(), info.recipeType()));
    }

    public record Info<T extends Recipe<?>>(RecipeType<T> recipeType, Component title, IDrawable background, IDrawable icon,
                                            Supplier<List<T>> recipes, List<Supplier<? extends ItemStack>> catalysts) {
    }
}
