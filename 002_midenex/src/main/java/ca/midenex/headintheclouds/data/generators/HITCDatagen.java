/*
 * Hooks data generation on the mod event bus and registers the server-side providers: recipes,
 * worldgen, three tag sets, advancements and loot tables. The worldgen provider's registry lookup
 * feeds the tag and advancement providers.
 */
package ca.midenex.headintheclouds.data.generators;

import ca.midenex.headintheclouds.data.tag.HITCBiomeTagProvider;
import ca.midenex.headintheclouds.data.tag.HITCPaintingVariantTagProvider;
import ca.midenex.headintheclouds.data.tag.HITCPlacedFeatureTagProvider;
import ca.midenex.headintheclouds.init.HITCAdvancements;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "head_in_the_clouds", bus = Mod.EventBusSubscriber.Bus.MOD)
public class HITCDatagen {
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        // Runs before any provider is created, so HITCAdvancements is set up before the
        // advancement provider is constructed.
        HITCAdvancements.init();
        DataGenerator generator = event.getGenerator();
        ExistingFileHelper eFH = event.getExistingFileHelper();
        PackOutput packOutput = generator.getPackOutput();
        // Every provider is gated on event.includeServer(), so none of them runs when only client
        // data is requested.
        generator.addProvider(event.includeServer(), new HITCRecipes(packOutput));
        // The lookup taken from the worldgen provider, not the event's own lookup, goes to the
        // four providers below. Because of this, those providers have to be created after this
        // line.
        var newLookup = generator.addProvider(
                event.includeServer(),
                new HITCWorldgenProvider(packOutput,
                        event.getLookupProvider())).getRegistryProvider();
        generator.addProvider(
                event.includeServer(),
                new HITCPlacedFeatureTagProvider(
                        packOutput, newLookup, eFH));
        generator.addProvider(
                event.includeServer(),
                new HITCPaintingVariantTagProvider(
                        packOutput, newLookup, eFH));
        generator.addProvider(
                event.includeServer(),
                new HITCBiomeTagProvider(
                        packOutput, newLookup, eFH));
        // The advancement provider shares the same lookup as the tag providers.
        generator.addProvider(
                event.includeServer(),
                new HITCAdvancementProvider(
                        packOutput, newLookup, eFH));
        // Loot tables take only the pack output, with no registry lookup.
        generator.addProvider(
                event.includeServer(),
                new HITCLootTableGenerators(
                        packOutput));
    }
}
