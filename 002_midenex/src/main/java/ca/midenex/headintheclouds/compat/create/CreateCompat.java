/*
 * Hooks the mod into Create when Create is present. Constructing it loads the nested Items holder
 * so the sandpaper item is queued for registration. register adds the recipe types and a
 * cutting-recipe data provider to the event bus. Common setup then adds the unfettering
 * fan-processing type to Create's registry.
 */
package ca.midenex.headintheclouds.compat.create;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.compat.CompatModule;
import ca.midenex.headintheclouds.compat.create.init.HITCRecipeTypes;
import ca.midenex.headintheclouds.compat.create.recipe.UnfetteringType;
import ca.midenex.headintheclouds.data.generators.create.HITCCuttingRecipes;
import ca.midenex.headintheclouds.init.HITCRegistries;

import com.simibubi.create.api.registry.CreateBuiltInRegistries;
import com.simibubi.create.content.equipment.sandPaper.SandPaperItem;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegistryObject;

public class CreateCompat implements CompatModule {
    public CreateCompat() {
        // The empty init only forces Items to load, which runs its static field and queues
        // STRATOSAND_PAPER on HITCRegistries.ITEMS.
        Items.init();
    }

    @Override
    public void register(IEventBus eventBus) {
        HITCRecipeTypes.register(eventBus);
        // Create's recipe generators join the mod's own data generators only when Create is loaded.
        eventBus.addListener((GatherDataEvent event) -> event.getGenerator().addProvider(event.includeServer(), new HITCCuttingRecipes(event.getGenerator().getPackOutput())));
    }
    @Override
    public void setupCommon(FMLCommonSetupEvent event) {
        // enqueueWork defers the registry write out of the parallel setup phase.
        event.enqueueWork(() -> Registry.m_122965_(CreateBuiltInRegistries.FAN_PROCESSING_TYPE, HITCMod.prefix("unfettering"), UnfetteringType.UNFETTERING));
    }

    public static final class Items {
        public static final RegistryObject<Item> STRATOSAND_PAPER = HITCRegistries.ITEMS.register("create/stratosand_paper", () -> new SandPaperItem(new Item.Properties().m_41487_(1)));

        /**
         * Left empty on purpose: calling it is what triggers class loading.
         */
        protected static void init() {}
    }
}
