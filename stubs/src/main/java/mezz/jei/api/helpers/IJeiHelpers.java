// Stand-in for JEI's IJeiHelpers: only what this mod calls.
package mezz.jei.api.helpers;

import java.util.Optional;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.resources.ResourceLocation;

public interface IJeiHelpers {
    Optional<RecipeType<?>> getRecipeType(ResourceLocation uid);
}
