// Stand-in for Minecraft's RecipeSerializer: only what this mod calls.
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T extends Recipe<?>> {
    SimpleCookingSerializer<AbstractCookingRecipe> f_44091_ = new SimpleCookingSerializer<>("smelting", 200);
    SimpleCookingSerializer<AbstractCookingRecipe> f_44092_ = new SimpleCookingSerializer<>("blasting", 100);
    SimpleCookingSerializer<AbstractCookingRecipe> f_44093_ = new SimpleCookingSerializer<>("smoking", 100);
    SimpleCookingSerializer<CampfireCookingRecipe> f_44094_ = new SimpleCookingSerializer<>("campfire_cooking", 100);
}
