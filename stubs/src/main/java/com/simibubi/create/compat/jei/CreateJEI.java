// Stand-in for Create's CreateJEI: only what this mod and JEI call. Create's JEI plugin: it adds the sandpaper polishing category (its layout draws nothing here), and reads recipes from the client level's recipe manager; with no client (none is made yet), from the level JEI started in, whose recipes are those the client is sent.
package com.simibubi.create.compat.jei;

import com.simibubi.create.AllRecipeTypes;
import java.util.function.Consumer;
import mezz.jei.JeiMod;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

@JeiPlugin
public class CreateJEI implements IModPlugin {
    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("create", "jei_plugin");
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void registerCategories(IRecipeCategoryRegistration registration) {
        RecipeType<Recipe> polishing = new RecipeType<>(AllRecipeTypes.SANDPAPER_POLISHING.getId(), Recipe.class);
        registration.addRecipeCategories(new IRecipeCategory<Recipe>() {
            @Override
            public RecipeType<Recipe> getRecipeType() {
                return polishing;
            }

            @Override
            public void setRecipe(IRecipeLayoutBuilder builder, Recipe recipe, IFocusGroup focuses) {
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Recipe<?>> void consumeTypedRecipes(Consumer<T> consumer, net.minecraft.world.item.crafting.RecipeType<?> type) {
        Level level = Minecraft.m_91087_() != null ? Minecraft.m_91087_().f_91073_ : JeiMod.runtime() != null ? JeiMod.runtime().level() : null;
        if (level == null) return;
        level.m_7465_().m_44013_((net.minecraft.world.item.crafting.RecipeType) type).forEach(recipe -> consumer.accept((T) recipe));
    }
}
