// Stand-in for JEI's mod class: what it does with the mods' plugins. When the player joins a world it builds each @JeiPlugin class of the loaded mods and asks it for its recipe categories, recipes and catalysts, in that order, then hands it the runtime.
package mezz.jei;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("jei")
public class JeiMod {
    private static Runtime runtime;

    public JeiMod(FMLJavaModLoadingContext context) {
        MinecraftForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedInEvent event) -> start(event.getEntity().m_9236_()));
    }

    /** The runtime of the last start, or null before the player joins. */
    public static Runtime runtime() {
        return runtime;
    }

    private static void start(Level level) {
        List<IModPlugin> plugins = new ArrayList<>();
        for (Class<?> type : ModList.get().annotatedClasses(JeiPlugin.class)) {
            try {
                // A plugin without a public no-argument constructor stops the whole start here,
                // whereas JEI logs that plugin and goes on without it.
                plugins.add((IModPlugin) type.getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot build the JEI plugin " + type.getName(), e);
            }
        }
        runtime = new Runtime(level);
        // JEI calls more steps, such as subtypes and GUI handlers, which this stub never calls.
        plugins.forEach(plugin -> plugin.registerCategories(runtime));
        plugins.forEach(plugin -> plugin.registerRecipes(runtime));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(runtime));
        plugins.forEach(plugin -> plugin.onRuntimeAvailable(runtime));
    }

    /** What the plugins registered: categories by recipe type id, and each type's recipes and catalysts. */
    public static final class Runtime implements IJeiRuntime, IJeiHelpers, IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration {
        private final Level level;
        private final Map<ResourceLocation, IRecipeCategory<?>> categories = new LinkedHashMap<>();
        private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
        private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();

        private Runtime(Level level) {
            this.level = level;
        }

        /** The level JEI started in: its recipes are those the client was sent. */
        public Level level() {
            return level;
        }

        public Map<ResourceLocation, IRecipeCategory<?>> getCategories() {
            return categories;
        }

        public List<Object> getRecipes(RecipeType<?> type) {
            return recipes.getOrDefault(type, List.of());
        }

        public List<ItemStack> getCatalysts(RecipeType<?> type) {
            return catalysts.getOrDefault(type, List.of());
        }

        @Override
        public IJeiHelpers getJeiHelpers() {
            return this;
        }

        @Override
        public Optional<RecipeType<?>> getRecipeType(ResourceLocation uid) {
            return Optional.ofNullable(categories.get(uid)).map(IRecipeCategory::getRecipeType);
        }

        @Override
        public void addRecipeCategories(IRecipeCategory<?>... added) {
            for (IRecipeCategory<?> category : added) {
                if (categories.putIfAbsent(category.getRecipeType().getUid(), category) != null) throw new IllegalArgumentException("Duplicate recipe category " + category.getRecipeType().getUid());
            }
        }

        @Override
        public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
            recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(added);
        }

        @Override
        public void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... recipeTypes) {
            for (RecipeType<?> type : recipeTypes) catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(catalyst);
        }
    }
}
