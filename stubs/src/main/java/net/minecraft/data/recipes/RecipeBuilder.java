// Stand-in for Minecraft's RecipeBuilder: only what this mod calls.
package net.minecraft.data.recipes;

import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public interface RecipeBuilder {
    ResourceLocation f_236353_ = ResourceLocation.withDefaultNamespace("recipes/root");

    RecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion);

    RecipeBuilder m_126145_(@Nullable String group);

    Item m_142372_();

    void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation id);

    /**
     * Minecraft's interface also has an overload taking only the consumer, which saves under the
     * result item's id, and this stub lacks it.
     */
    default void m_176500_(Consumer<FinishedRecipe> consumer, String id) {
        ResourceLocation defaultId = ForgeRegistries.ITEMS.getKey(m_142372_());
        ResourceLocation location = ResourceLocation.parse(id);
        if (location.equals(defaultId)) {
            throw new IllegalStateException("Recipe " + id + " should remove its 'save' argument as it is equal to default one");
        }
        m_126140_(consumer, location);
    }
}
