/*
 * Builds two chest loot tables, one for the floating garden and one for the sugar shack supplies,
 * and hands each to the output under a mod-prefixed id. Each table has five independent pools: a
 * rare disc, a compass token, food, stardust or fallen stars, and wood. The first two pools roll
 * once and share their odds with an empty entry, so they often yield nothing. The other three roll
 * a random number of times, and each pick's stack size comes from its own uniform range.
 */
package ca.midenex.headintheclouds.data.generators;

import ca.midenex.headintheclouds.HITCMod;
import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCItems;

import java.util.function.BiConsumer;

import net.minecraft.data.loot.LootTableSubProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

/**
 * Only the ids and pool contents differ between the two tables. The disc and stardust pools are
 * identical in both.
 */
public class HITCChestLoot implements LootTableSubProvider {

    /**
     * These ids are the keys the tables are stored under. Anything that refers to these chests by
     * loot table must use the same paths.
     */
    private static final ResourceLocation FLOATING_GARDEN = HITCMod.prefix("chests/floating_garden");
    private static final ResourceLocation SUGAR_SHACK_SUPPLIES = HITCMod.prefix("chests/sugar_shack_supplies");

    /**
     * Each output.accept call registers one table, so adding a chest means another accept with its
     * own id.
     */
    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        // Floating garden table. The disc pool sets 1 against 7 empty, so about 1 in 8 chests get
        // it. The token pool sets 1 against 4, so about 1 in 5. The food pool rolls 2 to 4 times
        // over weights 3, 3, 3, 3 and 1, so the vanilla item Items.f_42046_ comes up 1 in 13 per
        // roll. In the star pool, stardust wins 3 of 4 picks over 1 to 6 rolls. The wood pool
        // weights sum to 17, so Blocks.f_49999_ has 2 in 17 per roll, in stacks of 4 to 8.
        output.accept(FLOATING_GARDEN, LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(HITCItems.DISC_TETRAHEDRA.get())
                                .m_79707_(1))
                        .m_79076_(EmptyLootItem.m_79533_()
                                .m_79707_(7)))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(HITCItems.COMPASS_TOKEN_FLOATING_GARDEN.get())
                                .m_79707_(1))
                        .m_79076_(EmptyLootItem.m_79533_()
                                .m_79707_(4)))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(UniformGenerator.m_165780_(2, 4))
                        .m_79076_(LootItem.m_79579_(HITCItems.MOREL.get())
                                .m_79707_(3)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 3))))
                        .m_79076_(LootItem.m_79579_(HITCItems.BLOSSIE_PEAR.get())
                                .m_79707_(3)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 2))))
                        .m_79076_(LootItem.m_79579_(HITCItems.RAW_CATTAIL_SHOOTS.get())
                                .m_79707_(3)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 4))))
                        .m_79076_(LootItem.m_79579_(Items.f_42405_)
                                .m_79707_(3)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 2))))
                        .m_79076_(LootItem.m_79579_(Items.f_42046_)
                                .m_79707_(1)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 2)))))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(UniformGenerator.m_165780_(1, 6))
                        .m_79076_(LootItem.m_79579_(HITCItems.STARDUST.get())
                                .m_79707_(3)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 4))))
                        .m_79076_(LootItem.m_79579_(HITCItems.FALLEN_STAR.get())
                                .m_79707_(1)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 2)))))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(UniformGenerator.m_165780_(1, 3))
                        .m_79076_(LootItem.m_79579_(Blocks.f_49999_)
                                .m_79707_(2)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(4, 8))))
                        .m_79076_(LootItem.m_79579_(HITCBlocks.BLOSSIE_LOG.get())
                                .m_79707_(5)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 4))))
                        .m_79076_(LootItem.m_79579_(HITCBlocks.WISP_WILLOW_LOG.get())
                                .m_79707_(5)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 4))))
                        .m_79076_(LootItem.m_79579_(HITCBlocks.MIDNIGHT_MANGROVE_LOG.get())
                                .m_79707_(5)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 4))))
                )
        );
        // Sugar shack table, using the same disc and token odds as the garden. Its food pool
        // weights are 2, 3, 1 and 4, totalling 10, so syrup bottles take 40% of picks, in stacks
        // of 3 to 6. Its wood pool has no midnight mangrove log. Planks take 1 in 6 picks with 1
        // to 15 per stack, blossie logs take 3 in 6, and wisp willow logs take 2 in 6.
        output.accept(SUGAR_SHACK_SUPPLIES, LootTable.m_79147_()
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(HITCItems.DISC_TETRAHEDRA.get())
                                .m_79707_(1))
                        .m_79076_(EmptyLootItem.m_79533_()
                                .m_79707_(7)))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1))
                        .m_79076_(LootItem.m_79579_(HITCItems.COMPASS_TOKEN_SUGAR_SHACK.get())
                                .m_79707_(1))
                        .m_79076_(EmptyLootItem.m_79533_()
                                .m_79707_(4)))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(UniformGenerator.m_165780_(2, 4))
                        .m_79076_(LootItem.m_79579_(HITCItems.MOREL.get())
                                .m_79707_(2)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 4))))
                        .m_79076_(LootItem.m_79579_(HITCItems.BLOSSIE_PEAR.get())
                                .m_79707_(3)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2, 5))))
                        .m_79076_(LootItem.m_79579_(HITCItems.COOKED_MOREL.get())
                                .m_79707_(1)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 2))))
                        .m_79076_(LootItem.m_79579_(HITCItems.BLOSSIE_SYRUP_BOTTLE.get())
                                .m_79707_(4)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(3, 6)))))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(UniformGenerator.m_165780_(1, 6))
                        .m_79076_(LootItem.m_79579_(HITCItems.STARDUST.get())
                                .m_79707_(3)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 4))))
                        .m_79076_(LootItem.m_79579_(HITCItems.FALLEN_STAR.get())
                                .m_79707_(1)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 2)))))
                .m_79161_(LootPool.m_79043_()
                        .m_165133_(UniformGenerator.m_165780_(1, 3))
                        .m_79076_(LootItem.m_79579_(HITCItems.BLOSSIE_PLANKS.get())
                                .m_79707_(1)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 15))))
                        .m_79076_(LootItem.m_79579_(HITCBlocks.BLOSSIE_LOG.get())
                                .m_79707_(3)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1, 3))))
                        .m_79076_(LootItem.m_79579_(HITCBlocks.WISP_WILLOW_LOG.get())
                                .m_79707_(2)
                                .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(2, 3))))
                )
        );
    }
}
