/*
 * Registers eight plants with the flower pot block so that each can be placed in it, pairing each
 * plant's registry id with its potted block.
 */
package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.init.HITCBlocks;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerPotBlock;

public class HITCPottables {

    public static void init() {
        // The cast requires Blocks.f_50276_ to be a FlowerPotBlock, or init throws
        // ClassCastException before it registers any plant.
        FlowerPotBlock pot = (FlowerPotBlock) Blocks.f_50276_;
        pot.addPlant(HITCBlocks.MORNING_ORCHID.getId(), HITCBlocks.POTTED_MORNING_ORCHID);
        pot.addPlant(HITCBlocks.FIDDLEHEAD.getId(), HITCBlocks.POTTED_FIDDLEHEAD);
        pot.addPlant(HITCBlocks.MOREL.getId(), HITCBlocks.POTTED_MOREL);
        pot.addPlant(HITCBlocks.COMET_CAP.getId(), HITCBlocks.POTTED_COMET_CAP);
        pot.addPlant(HITCBlocks.NEON_NIGHTSHROOM.getId(), HITCBlocks.POTTED_NEON_NIGHTSHROOM);

        // Saplings follow the flowers and mushrooms through the same addPlant call.
        pot.addPlant(HITCBlocks.BLOSSIE_SAPLING.getId(), HITCBlocks.POTTED_BLOSSIE_SAPLING);
        pot.addPlant(HITCBlocks.WISP_WILLOW_SAPLING.getId(), HITCBlocks.POTTED_WISP_WILLOW_SAPLING);
        pot.addPlant(HITCBlocks.MIDNIGHT_MANGROVE_SAPLING.getId(), HITCBlocks.POTTED_MIDNIGHT_MANGROVE_SAPLING);
    }
}
