/*
 * JEI plugin for the mod, found by JEI through the @JeiPlugin annotation and identified by
 * LOCATION. The constructor picks which submodules exist from the mods reported loaded, and each
 * JEI registration callback is forwarded to every submodule in list order, Create before Farmer's
 * Delight. Catalyst registration also always adds the Cosmic Campfire to campfire cooking, whether
 * or not any submodule exists. The CompatModule hooks and onRuntimeAvailable do nothing.
 */
package ca.midenex.headintheclouds.compat.jei;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.compat.CompatModule;
import ca.midenex.headintheclouds.compat.HITCCompat;
import ca.midenex.headintheclouds.init.HITCItems;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@JeiPlugin
public class JeiCompat implements CompatModule, IModPlugin {
    protected static final ResourceLocation LOCATION = HITCMod.prefix("hitc_jei");
    /**
     * Holds one submodule per supported mod that was loaded when this plugin was constructed.
     */
    protected final List<JeiSubmodule> subModules = new ArrayList<>();

    public JeiCompat() {
        if (HITCCompat.CREATE.loaded()) subModules.add(new CreateSubmodule(this));
        if (HITCCompat.FARMERSDELIGHT.loaded()) subModules.add(new FarmersDelightSubmodule(this));
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {

    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        subModules.forEach(s -> s.registerCategories(registration));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        subModules.forEach(s -> s.registerRecipes(registration));
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        subModules.forEach(s -> s.registerCatalysts(registration));

        // Added here rather than in a submodule, so it applies even with neither Create nor
        // Farmer's Delight present.
        registration.addRecipeCatalyst(new ItemStack(HITCItems.COSMIC_CAMPFIRE.get()), RecipeTypes.CAMPFIRE_COOKING);
    }

    @Override
    public void register(IEventBus bus) {

    }

    @Override
    public void setupCommon(FMLCommonSetupEvent event) {

    }

    @Override
    public ResourceLocation getPluginUid() {
        return LOCATION;
    }
}
