// Stand-in for Minecraft's RecipeManager: only what this mod calls. Holds the recipes it is given, by type.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<RecipeType<?>, List<Recipe<?>>> recipes = new HashMap<>();

    public void m_44024_(Iterable<Recipe<?>> all) {
        recipes.clear();
        all.forEach(recipe -> recipes.computeIfAbsent(recipe.m_6671_(), type -> new ArrayList<>()).add(recipe));
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        return recipes.getOrDefault(type, List.of()).stream().map(recipe -> (T) recipe).toList();
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return recipes.getOrDefault(type, List.of()).stream().map(recipe -> (T) recipe).filter(recipe -> recipe.m_5818_(container, level)).findFirst();
    }
}
