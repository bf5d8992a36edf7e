// Stand-in for Minecraft's CustomRecipe: only what this mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public abstract class CustomRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final CraftingBookCategory category;

    public CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
        this.id = id;
        this.category = category;
    }

    /**
     * The game keeps Object's toString here.
     */
    @Override
    public String toString() {
        return id + " (" + category + ")";
    }
}
