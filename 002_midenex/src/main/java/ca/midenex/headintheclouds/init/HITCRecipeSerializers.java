/*
 * Registers a single recipe serializer under the id "crafting_special_candydye", which builds
 * CandyDyeRecipe instances through the constructor reference passed as its factory; recipe files
 * refer to this id to use it.
 */
package ca.midenex.headintheclouds.init;

import ca.midenex.headintheclouds.data.recipe.CandyDyeRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HITCRecipeSerializers
{
    public static final DeferredRegister<RecipeSerializer<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "head_in_the_clouds");
    public static final RegistryObject<SimpleCraftingRecipeSerializer<?>> CANDY_DYE = REGISTRY.register("crafting_special_candydye",
        () -> new SimpleCraftingRecipeSerializer<>(CandyDyeRecipe::new)
    );
}
