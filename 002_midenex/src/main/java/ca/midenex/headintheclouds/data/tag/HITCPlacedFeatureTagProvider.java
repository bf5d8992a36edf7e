/*
 * Placed feature tag generator that fills the Stratos allowed-features tag. Every placed feature
 * in the lookup with the head_in_the_clouds namespace is added to it. The IE tag, holding one
 * optional entry, is nested inside it as well.
 */
package ca.midenex.headintheclouds.data.tag;

import ca.midenex.headintheclouds.registry.HITCTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class HITCPlacedFeatureTagProvider extends TagsProvider<PlacedFeature> {
    public HITCPlacedFeatureTagProvider(PackOutput output,
            CompletableFuture<HolderLookup.Provider> lookupProvider,
            @Nullable ExistingFileHelper existingFileHelper) {
        // Targets the vanilla placed feature registry, unlike the painting provider, which uses
        // the mod's own registry key.
        super(output, Registries.f_256988_,
                lookupProvider, "head_in_the_clouds", existingFileHelper);
    }

    /**
     * Any placed feature the mod registers is picked up by namespace, so new ones join the allowed
     * tag with no edit here.
     */
    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        // Allow all of this mod's own placed features in the Stratos
        pProvider.m_254861_(f_254716_)
                .ifPresent(lookup -> lookup.m_255209_()
                        .filter(key -> key.m_135782_().m_135827_()
                                .equals("head_in_the_clouds"))
                        .forEach(m_206424_(HITCTags.STRATOS_ALLOWED_FEATURES)::m_255204_));

        // Immersive Engineering's mineral veins, added as optional so the mod need not be present
        this.m_206424_(HITCTags.IE).m_176839_(
                ResourceLocation.fromNamespaceAndPath("immersiveengineering", "mineral_veins"));
        // Nesting the IE tag, not its entry, keeps the allowed tag working when that entry is
        // optional and may be absent.
        this.m_206424_(HITCTags.STRATOS_ALLOWED_FEATURES).m_206428_(HITCTags.IE);
    }
}
