/*
 * Biome tag generator for the head_in_the_clouds namespace. It fills perma-drift,
 * compass-destination, floating-garden and sugar-shack tags from fixed HITCBiomes keys. The
 * Stratos tag is instead built from every biome key in the lookup whose namespace is
 * head_in_the_clouds.
 */
package ca.midenex.headintheclouds.data.tag;

import ca.midenex.headintheclouds.init.worldgen.HITCBiomes;
import ca.midenex.headintheclouds.registry.HITCTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.BiomeTagsProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class HITCBiomeTagProvider extends BiomeTagsProvider {

    public HITCBiomeTagProvider(PackOutput output,
            CompletableFuture<HolderLookup.Provider> lookupProvider,
            @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "head_in_the_clouds", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        // Make our 'dimension' permanent drifts
        m_206424_(HITCTags.PERMA_DRIFT).m_255204_(HITCBiomes.DEBRIS_DRIFTS);

        // Make the comet compass point at some interesting places
        m_206424_(HITCTags.COMPASS_DESTINATION_COMET)
                .m_211101_(HITCBiomes.DEBRIS_DRIFTS, HITCBiomes.SERPENTINE_BARRENS);
        // Special biome handling for floating gardens
        m_206424_(HITCTags.HAS_FLOATING_GARDEN).m_211101_(HITCBiomes.OPEN_SKIES, HITCBiomes.UNDERSKIES);
        // Sugar shack biomes get no comment of their own; the list is fixed, so a new biome that
        // should host one must be added here by hand.
        m_206424_(HITCTags.HAS_SUGAR_SHACK).m_211101_(HITCBiomes.BLOSSIE_WOODLAND, HITCBiomes.SHIELD);

        // Every biome of this mod belongs to the Stratos
        pProvider.m_254861_(f_254716_)
                .ifPresent(lookup -> lookup.m_255209_()
                        .filter(key -> key.m_135782_().m_135827_()
                                .equals("head_in_the_clouds"))
                        .forEach(m_206424_(HITCTags.STRATOS_BIOMES)::m_255204_));
    }
}
