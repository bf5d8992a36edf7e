// Stand-in for Create's CreateJEI: only what this mod calls. Reads recipes from the client level's recipe manager.
package com.simibubi.create.compat.jei;

import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

public class CreateJEI {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Recipe<?>> void consumeTypedRecipes(Consumer<T> consumer, RecipeType<?> type) {
        if (Minecraft.m_91087_().f_91073_ == null) return;
        Minecraft.m_91087_().f_91073_.m_7465_().m_44013_((RecipeType) type).forEach(recipe -> consumer.accept((T) recipe));
    }
}
