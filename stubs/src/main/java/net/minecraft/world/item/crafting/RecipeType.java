// Stand-in for Minecraft's RecipeType (with Forge's simple factory): only what this mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    /**
     * Never registered here, unlike the game's types.
     */
    RecipeType<CraftingRecipe> f_44107_ = simple(new ResourceLocation("crafting"));
    RecipeType<AbstractCookingRecipe> f_44108_ = simple(new ResourceLocation("smelting"));
    RecipeType<CampfireCookingRecipe> f_44111_ = simple(new ResourceLocation("campfire_cooking"));

    static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation name) {
        String id = name.toString();
        return new RecipeType<>() {
            @Override
            public String toString() {
                return id;
            }
        };
    }
}
