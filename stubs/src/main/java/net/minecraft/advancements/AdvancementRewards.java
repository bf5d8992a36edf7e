// Stand-in for Minecraft's AdvancementRewards: only what this mod calls.
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public class AdvancementRewards {
    private final List<ResourceLocation> recipes;
    @Nullable
    private final ResourceLocation function;

    AdvancementRewards(List<ResourceLocation> recipes, @Nullable ResourceLocation function) {
        this.recipes = recipes;
        this.function = function;
    }

    /**
     * Empty rewards give an empty object here, where Minecraft writes its EMPTY rewards as JSON
     * null.
     */
    JsonObject serializeToJson() {
        JsonObject json = new JsonObject();
        if (!recipes.isEmpty()) {
            JsonArray array = new JsonArray();
            recipes.forEach(recipe -> array.add(recipe.toString()));
            json.add("recipes", array);
        }
        if (function != null) json.addProperty("function", function.toString());
        return json;
    }

    public static class Builder {
        private final List<ResourceLocation> recipes = new ArrayList<>();
        @Nullable
        private ResourceLocation function;

        public static Builder m_10009_(ResourceLocation recipe) {
            return new Builder().m_10011_(recipe);
        }

        public static Builder m_144826_(ResourceLocation function) {
            Builder builder = new Builder();
            builder.function = function;
            return builder;
        }

        public Builder m_10011_(ResourceLocation recipe) {
            recipes.add(recipe);
            return this;
        }

        public AdvancementRewards m_10004_() {
            return new AdvancementRewards(List.copyOf(recipes), function);
        }
    }
}
