/*
 * Data generator provider that writes the mod's painting variant tags under the head_in_the_clouds
 * namespace, reading the mod's own painting variant registry.
 */
package ca.midenex.headintheclouds.data.tag;

import ca.midenex.headintheclouds.init.HITCPaintingVariants;
import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.data.DataGenerator;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.ForgeRegistryTagsProvider;

import org.jetbrains.annotations.Nullable;

public class HITCPaintingVariantTagProvider extends ForgeRegistryTagsProvider<PaintingVariant> {
    public HITCPaintingVariantTagProvider(DataGenerator generator, @Nullable ExistingFileHelper existingFileHelper) {
        super(generator, HITCPaintingVariants.REGISTRY.get(), "head_in_the_clouds", existingFileHelper);
    }

    protected void m_6577_() {
        // Puts five of the mod's painting variants into the PLACEABLE_STRATOS tag; a new variant
        // joins this tag only if it is added to this chain.
        this.m_206424_(HITCTags.PLACEABLE_STRATOS)
                .m_126582_(HITCPaintingVariants.PREHISTORY.get())
                .m_126582_(HITCPaintingVariants.GLIMMER.get())
                .m_126582_(HITCPaintingVariants.TRIAL.get())
                .m_126582_(HITCPaintingVariants.SO_TALL.get())
                .m_126582_(HITCPaintingVariants.GENESIS.get());
    }
}
