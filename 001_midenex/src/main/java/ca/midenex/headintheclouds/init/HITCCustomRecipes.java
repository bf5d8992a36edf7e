/*
 * Registers the serializer for the special candy dye crafting recipe under
 * head_in_the_clouds:crafting_special_candydye.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.data.recipe.CandyDyeRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleRecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HITCCustomRecipes {

    public static final DeferredRegister<RecipeSerializer<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "head_in_the_clouds");

    /**
     * SimpleRecipeSerializer builds each recipe from its id alone through CandyDyeRecipe::new, so
     * no ingredients are read from the recipe JSON.
     */
    public static final RegistryObject<SimpleRecipeSerializer<CandyDyeRecipe>> CANDY_DYE = REGISTRY.register(
            "crafting_special_candydye",
            () -> new SimpleRecipeSerializer<>(CandyDyeRecipe::new)
    );

    public static void init() {}
}
