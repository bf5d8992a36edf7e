// Stand-in for Minecraft's RecipeUnlockedTrigger: only what this mod calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public class RecipeUnlockedTrigger {
    public static TriggerInstance m_63728_(ResourceLocation recipe) {
        return new TriggerInstance(recipe);
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private TriggerInstance(ResourceLocation recipe) {
            super("recipe_unlocked");
            JsonObject json = new JsonObject();
            json.addProperty("recipe", recipe.toString());
            conditions(json);
        }
    }
}
