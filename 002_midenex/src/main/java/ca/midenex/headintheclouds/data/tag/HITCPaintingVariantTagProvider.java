/*
 * Painting variant tag generator: three variants go in the Stratos placeable tag and two in the
 * Serpentine Barrens tag. The registry key comes from the mod's own painting variant registry
 * object.
 */
package ca.midenex.headintheclouds.data.tag;

import ca.midenex.headintheclouds.init.HITCPaintingVariants;
import ca.midenex.headintheclouds.registry.HITCTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class HITCPaintingVariantTagProvider extends TagsProvider<PaintingVariant> {

    public HITCPaintingVariantTagProvider(PackOutput output,
            CompletableFuture<HolderLookup.Provider> lookupProvider,
            @Nullable ExistingFileHelper existingFileHelper) {
        // The registry key is read from HITCPaintingVariants.REGISTRY while the provider is built,
        // so that registry object must already be available then.
        super(output, HITCPaintingVariants.REGISTRY.get().getRegistryKey(), lookupProvider,
                "head_in_the_clouds", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        // Variants are added by key, so a variant missing from the lookup is not caught here; a
        // later variant needs a line of its own.
        m_206424_(HITCTags.PLACEABLE_STRATOS).m_211101_(HITCPaintingVariants.PREHISTORY.getKey(),
                HITCPaintingVariants.GLIMMER.getKey(), HITCPaintingVariants.SO_TALL.getKey());
        m_206424_(HITCTags.SERPENTINE_BARRENS).m_211101_(HITCPaintingVariants.GENESIS.getKey(),
                HITCPaintingVariants.PHANERITIC.getKey());
    }
}
