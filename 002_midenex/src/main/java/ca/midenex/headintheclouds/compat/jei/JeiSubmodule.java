/*
 * Base for per-mod JEI add-ons: JeiCompat forwards category, recipe and catalyst registration to
 * these three hooks, each a no-op here, so a subclass overrides only what it needs and keeps its
 * owning JeiCompat in compat.
 */
package ca.midenex.headintheclouds.compat.jei;

import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

public abstract class JeiSubmodule {
    protected final JeiCompat compat;

    public JeiSubmodule(JeiCompat compat) {
        this.compat = compat;
    }

    protected void registerRecipes(IRecipeRegistration registration) {

    }

    protected void registerCategories(IRecipeCategoryRegistration registration) {

    }

    protected void registerCatalysts(IRecipeCatalystRegistration registration) {

    }
}
