// Stand-in for Create's AllRecipeTypes: only what this mod calls.
package com.simibubi.create;

import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

public enum AllRecipeTypes implements IRecipeTypeInfo {
    CUTTING("cutting"),
    SANDPAPER_POLISHING("sandpaper_polishing");

    private final ResourceLocation id;
    private final RecipeType<?> type;
    /**
     * An empty anonymous serializer for each entry, not the processing recipe serializer Create
     * gives these types.
     */
    private final RecipeSerializer<?> serializer = new RecipeSerializer<>() {
    };

    AllRecipeTypes(String name) {
        this.id = new ResourceLocation("create", name);
        this.type = RecipeType.simple(id);
    }

    @Override
    public ResourceLocation getId() {
        return id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends RecipeSerializer<?>> T getSerializer() {
        return (T) serializer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends RecipeType<?>> T getType() {
        return (T) type;
    }
}
