// Stand-in for Minecraft's RecipeSerializer: only what this mod calls. The cooking serializers, each registered under its game id as the interface loads.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public interface RecipeSerializer<T extends Recipe<?>> {
    SimpleCookingSerializer<AbstractCookingRecipe> f_44091_ = cooking("smelting", 200);
    SimpleCookingSerializer<AbstractCookingRecipe> f_44092_ = cooking("blasting", 100);
    SimpleCookingSerializer<AbstractCookingRecipe> f_44093_ = cooking("smoking", 100);
    SimpleCookingSerializer<CampfireCookingRecipe> f_44094_ = cooking("campfire_cooking", 100);

    private static <T extends AbstractCookingRecipe> SimpleCookingSerializer<T> cooking(String name, int defaultCookingTime) {
        SimpleCookingSerializer<T> serializer = new SimpleCookingSerializer<>(name, defaultCookingTime);
        ForgeRegistry.of(ForgeRegistries.RECIPE_SERIALIZERS.getRegistryKey()).register(ResourceLocation.withDefaultNamespace(name), serializer);
        return serializer;
    }
}
