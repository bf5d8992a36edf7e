// Stand-in for JEI's RecipeTypes: only what this mod calls.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;

public final class RecipeTypes {
    public static final RecipeType<CampfireCookingRecipe> CAMPFIRE_COOKING = new RecipeType<>(new ResourceLocation("campfire"), CampfireCookingRecipe.class);

    private RecipeTypes() {
    }
}
