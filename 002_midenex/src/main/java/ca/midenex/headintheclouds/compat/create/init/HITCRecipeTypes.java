/*
 * Each constant registers, in its constructor, a Create processing recipe serializer built from
 * its factory and a recipe type, both under the constant's lowercased name in the mod's namespace.
 * register must attach both deferred registers to the mod event bus. After that, getSerializer and
 * getType resolve the registered objects, and find looks recipes up by that type.
 */
package ca.midenex.headintheclouds.compat.create.init;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.compat.create.recipe.UnfetteringRecipe;

import com.simibubi.create.content.processing.recipe.ProcessingRecipeBuilder;
import com.simibubi.create.content.processing.recipe.ProcessingRecipeSerializer;
import com.simibubi.create.foundation.recipe.IRecipeTypeInfo;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The Create processing recipe types of the mod, each with its own serializer; registered only
 * when Create is loaded (see CreateCompat).
 */
public enum HITCRecipeTypes implements IRecipeTypeInfo {
    UNFETTERING(UnfetteringRecipe::new);

    private final ResourceLocation id;
    private final RegistryObject<RecipeSerializer<?>> serializer;
    private final RegistryObject<RecipeType<?>> type;

    HITCRecipeTypes(ProcessingRecipeBuilder.ProcessingRecipeFactory<?> factory) {
        // UNFETTERING becomes "unfettering", which serves as both the registry name and the id
        // path.
        String name = this.name().toLowerCase(Locale.ROOT);
        this.id = HITCMod.prefix(name);
        this.serializer = Registers.SERIALIZERS.register(name, () -> new ProcessingRecipeSerializer<>(factory));
        ResourceLocation typeId = this.id;
        // The type has no behaviour of its own; its toString reports the same id that getId
        // returns.
        this.type = Registers.TYPES.register(name, () -> new RecipeType<Recipe<?>>() {
            @Override
            public String toString() {
                return typeId.toString();
            }
        });
    }

    /**
     * Must run on the mod bus before registration. Until the registers have fired, the get calls
     * in getSerializer and getType have nothing to return.
     */
    public static void register(IEventBus eventBus) {
        Registers.SERIALIZERS.register(eventBus);
        Registers.TYPES.register(eventBus);
    }

    @Override
    public ResourceLocation getId() {
        return this.id;
    }

    /**
     * Unchecked cast: the caller picks T, so choosing the wrong type only fails as a
     * ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends RecipeSerializer<?>> T getSerializer() {
        return (T) this.serializer.get();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends RecipeType<?>> T getType() {
        return (T) this.type.get();
    }

    /**
     * The first recipe of this type that matches the container.
     */
    public <C extends Container, T extends Recipe<C>> Optional<T> find(C container, Level level) {
        // Passes the container and level to the level's recipe manager, keyed by this constant's
        // registered type. The result is an empty Optional when no recipe matches.
        return level.m_7465_().m_44015_(this.<RecipeType<T>>getType(), container, level);
    }

    /**
     * Held apart so the registers exist before the enum constants register into them.
     */
    private static class Registers {
        private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, HITCMod.MODID);
        private static final DeferredRegister<RecipeType<?>> TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, HITCMod.MODID);
    }
}
