/*
 * Adds Create-related content to JEI: a fan unfettering recipe category fed with Create-typed
 * unfettering recipes, plus Stratosand Paper as a catalyst for Create's sandpaper polishing.
 * Categories are built only during registerCategories and kept in a list that the later recipe and
 * catalyst callbacks walk, so those callbacks see nothing until categories exist. getFan supplies
 * the renamed encased fan used as the category's catalyst.
 */
package ca.midenex.headintheclouds.compat.jei;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.compat.create.CreateCompat;
import ca.midenex.headintheclouds.compat.create.init.HITCRecipeTypes;
import ca.midenex.headintheclouds.compat.create.recipe.UnfetteringRecipe;
import ca.midenex.headintheclouds.compat.jei.category.FanUnfetteringCategory;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.util.Comment;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllItems;
import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.compat.jei.CreateJEI;
import com.simibubi.create.compat.jei.DoubleItemIcon;
import com.simibubi.create.compat.jei.EmptyBackground;
import com.simibubi.create.compat.jei.category.CreateRecipeCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

@Comment("This whole class consists of me following other developers' lead. Makes sense since it notably concerns the contents of other's mods.")
public class CreateSubmodule extends JeiSubmodule {
    /**
     * Filled only by loadCategories; registerRecipes and registerCatalysts iterate whatever it
     * holds at that moment.
     */
    protected final List<CreateRecipeCategory<?>> categories = new ArrayList<>();

    public CreateSubmodule(JeiCompat compat) {
        super(compat);
    }

    /**
     * Clears first so that a repeated registerCategories call rebuilds the list instead of adding
     * a second copy of each category.
     */
    private void loadCategories() {
        categories.clear();

        {
            // The Info bundles the recipe type id, translated title, a 178 by 72 empty background,
            // a propeller plus cosmic campfire icon, a recipe supplier and the catalyst list.
            FanUnfetteringCategory category = new FanUnfetteringCategory(new CreateRecipeCategory.Info<>(
                    new RecipeType<>(HITCMod.prefix("fan_unfettering"), UnfetteringRecipe.class),
                    Component.m_237115_("head_in_the_clouds.recipe.fan_unfettering"),
                    new EmptyBackground(178, 72),
                    new DoubleItemIcon(
                            () -> new ItemStack(AllItems.PROPELLER.get()),
                            () -> new ItemStack(HITCItems.COSMIC_CAMPFIRE.get())
                    ),
                    () -> {
                        // Recipes are gathered inside the supplier, so the list reflects whatever
                        // unfettering recipes Create's helper reports each time the supplier is
                        // invoked, not at construction.
                        List<UnfetteringRecipe> recipes = new ArrayList<>();
                        CreateJEI.<UnfetteringRecipe>consumeTypedRecipes(recipes::add, HITCRecipeTypes.UNFETTERING.getType());
                        return recipes;
                    },
                    List.of(getFan("fan_unfettering"))
            ));
            categories.add(category);
        }
    }

    /**
     * Returns a supplier, so each call builds a fresh encased fan stack named from key
     * head_in_the_clouds.recipe.<name>.fan (fan_unfettering gives
     * head_in_the_clouds.recipe.fan_unfettering.fan), with the style's m_131155_ flag set false.
     */
    public static Supplier<ItemStack> getFan(String name) {
        return () -> AllBlocks.ENCASED_FAN.asStack().m_41714_(Component.m_237115_("head_in_the_clouds.recipe." + name + ".fan").m_130938_(s -> s.m_131155_(false)));
    }

    @Override
    protected void registerRecipes(IRecipeRegistration registration) {
        categories.forEach(c -> c.registerRecipes(registration));
    }

    @Override
    protected void registerCategories(IRecipeCategoryRegistration registration) {
        loadCategories();
        registration.addRecipeCategories(categories.toArray(IRecipeCategory[]::new));
    }

    @Override
    @Comment("Note: I figured out how to add Stratosand Paper as a catalyst for polishing by looking at Create Additions' source.")
    protected void registerCatalysts(IRecipeCatalystRegistration registration) {
        categories.forEach(c -> c.registerCatalysts(registration));

        // The polishing type is looked up by id; if JEI has none under it, ifPresent skips the
        // catalyst without error.
        registration.getJeiHelpers().getRecipeType(AllRecipeTypes.SANDPAPER_POLISHING.getId()).ifPresent(type ->
                registration.addRecipeCatalyst(new ItemStack(CreateCompat.Items.STRATOSAND_PAPER.get()), type));
    }

}
