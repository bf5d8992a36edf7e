// Stand-in for Minecraft's RecipeSerializer: only what this mod calls. The cooking serializers, each registered under its game id as the interface loads, each building the recipe of its kind.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public interface RecipeSerializer<T extends Recipe<?>> {
    SimpleCookingSerializer<AbstractCookingRecipe> f_44091_ = cooking("smelting", 200, RecipeType.f_44108_);
    /**
     * Blasting and smoking each get a fresh RecipeType, matched by identity only, so RecipeManager
     * finds their recipes only through that object; Minecraft uses shared type constants.
     */
    SimpleCookingSerializer<AbstractCookingRecipe> f_44092_ = cooking("blasting", 100, RecipeType.simple(new ResourceLocation("blasting")));
    SimpleCookingSerializer<AbstractCookingRecipe> f_44093_ = cooking("smoking", 100, RecipeType.simple(new ResourceLocation("smoking")));
    SimpleCookingSerializer<CampfireCookingRecipe> f_44094_ = cooking("campfire_cooking", 100, CampfireCookingRecipe::new);

    private static SimpleCookingSerializer<AbstractCookingRecipe> cooking(String name, int defaultCookingTime, RecipeType<AbstractCookingRecipe> type) {
        return cooking(name, defaultCookingTime, (id, ingredient, result, experience, cookingTime) -> new AbstractCookingRecipe(type, id, ingredient, result, experience, cookingTime) {
            @Override
            public RecipeSerializer<?> m_7707_() {
                return ForgeRegistries.RECIPE_SERIALIZERS.getValue(ResourceLocation.withDefaultNamespace(name));
            }
        });
    }

    private static <T extends AbstractCookingRecipe> SimpleCookingSerializer<T> cooking(String name, int defaultCookingTime, SimpleCookingSerializer.Factory<T> factory) {
        SimpleCookingSerializer<T> serializer = new SimpleCookingSerializer<>(name, defaultCookingTime, factory);
        ForgeRegistry.of(ForgeRegistries.RECIPE_SERIALIZERS.getRegistryKey()).register(ResourceLocation.withDefaultNamespace(name), serializer);
        return serializer;
    }
}
