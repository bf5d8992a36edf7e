// Stand-in for the finished recipes of Minecraft's recipe builders: id, unlock advancement and the recipe type written to JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.RequirementsStrategy;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;

abstract class RecipeResult implements FinishedRecipe {
    private final ResourceLocation id;
    private final String type;
    private final Advancement.Builder advancement;
    private final ResourceLocation advancementId;

    RecipeResult(ResourceLocation id, String type, Advancement.Builder advancement, ResourceLocation advancementId) {
        this.id = id;
        this.type = type;
        this.advancement = advancement;
        this.advancementId = advancementId;
    }

    static void unlock(Advancement.Builder advancement, ResourceLocation id) {
        if (advancement.m_138405_().isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        advancement.m_138396_(RecipeBuilder.f_236353_)
                .m_138386_("has_the_recipe", RecipeUnlockedTrigger.m_63728_(id))
                .m_138354_(AdvancementRewards.Builder.m_10009_(id))
                .m_138360_(RequirementsStrategy.f_15979_);
    }

    static ResourceLocation advancementId(ResourceLocation id, RecipeCategory category) {
        return id.m_246208_("recipes/" + category.m_247710_() + "/");
    }

    @Override
    public JsonObject m_125966_() {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        m_7917_(json);
        return json;
    }

    @Override
    public ResourceLocation m_6445_() {
        return id;
    }

    /**
     * Minecraft's finished recipes return their serializer here, but this stub always throws, so
     * nothing may call it; the type id reaches the JSON only through the type string written in
     * m_125966_.
     */
    @Override
    public RecipeSerializer<?> m_6637_() {
        throw new UnsupportedOperationException("Recipe type " + type + " has no serializer object here; its id is written by serializeRecipe");
    }

    @Override
    public JsonObject m_5860_() {
        return advancement.m_138400_();
    }

    @Override
    public ResourceLocation m_6448_() {
        return advancementId;
    }
}
