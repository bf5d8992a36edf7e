/*
 * Registers fifteen plant-to-potted-block pairs on a single FlowerPotBlock, so each listed plant
 * can be put into that pot and becomes its matching potted block.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.init.HITCBlocks;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerPotBlock;

public class HITCPottables {

    public static void init() {
        // Blocks.f_50276_ must be a FlowerPotBlock or this cast throws ClassCastException; each
        // addPlant below keys on the plant's registry id and passes the potted block as a registry
        // object rather than calling get() here.
        FlowerPotBlock pot = (FlowerPotBlock)Blocks.f_50276_;
        pot.addPlant(HITCBlocks.MORNING_ORCHID.getId(), HITCBlocks.POTTED_MORNING_ORCHID);
        pot.addPlant(HITCBlocks.ZENITH_ASTER.getId(), HITCBlocks.POTTED_ZENITH_ASTER);
        pot.addPlant(HITCBlocks.FIDDLEHEAD.getId(), HITCBlocks.POTTED_FIDDLEHEAD);
        pot.addPlant(HITCBlocks.HORSETAIL.getId(), HITCBlocks.POTTED_HORSETAIL);

        pot.addPlant(HITCBlocks.BLUE_HYACINTH.getId(), HITCBlocks.POTTED_BLUE_HYACINTH);
        pot.addPlant(HITCBlocks.PURPLE_HYACINTH.getId(), HITCBlocks.POTTED_PURPLE_HYACINTH);
        pot.addPlant(HITCBlocks.MAGENTA_HYACINTH.getId(), HITCBlocks.POTTED_MAGENTA_HYACINTH);
        pot.addPlant(HITCBlocks.RED_HYACINTH.getId(), HITCBlocks.POTTED_RED_HYACINTH);

        pot.addPlant(HITCBlocks.MOREL.getId(), HITCBlocks.POTTED_MOREL);
        pot.addPlant(HITCBlocks.COMET_CAP.getId(), HITCBlocks.POTTED_COMET_CAP);

        pot.addPlant(HITCBlocks.NEON_NIGHTSHROOM.getId(), HITCBlocks.POTTED_NEON_NIGHTSHROOM);

        pot.addPlant(HITCBlocks.BLOSSIE_SAPLING.getId(), HITCBlocks.POTTED_BLOSSIE_SAPLING);
        pot.addPlant(HITCBlocks.WISP_WILLOW_SAPLING.getId(), HITCBlocks.POTTED_WISP_WILLOW_SAPLING);
        pot.addPlant(HITCBlocks.MIDNIGHT_MANGROVE_SAPLING.getId(), HITCBlocks.POTTED_MIDNIGHT_MANGROVE_SAPLING);
        pot.addPlant(HITCBlocks.THUNDER_FIR_SAPLING.getId(), HITCBlocks.POTTED_THUNDER_FIR_SAPLING);
    }
}
