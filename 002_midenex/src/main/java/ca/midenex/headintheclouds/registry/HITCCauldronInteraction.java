package ca.midenex.headintheclouds.registry;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCItems;

import java.util.Map;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;

/**
 * Cauldron use of blossie sap: a sap bucket fills a cauldron (empty or sap) to the brim, a bucket
 * takes a full cauldron of sap back, and once heat has boiled the sap down to its last level a
 * glass bottle draws it off as syrup, emptying the cauldron.
 */
public class HITCCauldronInteraction {
	/**
	 * This map starts empty of sap entries; init fills it.
	 */
	public static final Map<Item, CauldronInteraction> BLOSSIE_SAP = CauldronInteraction.m_175617_();

	/**
	 * Level 3 is a full cauldron, so a sap bucket sets it straight to full, whatever it held
	 * before.
	 */
	private static final CauldronInteraction FILL_SAP = (state, level, pos, player, hand, stack) -> CauldronInteraction.m_175618_(level, pos, player, hand, stack,
			HITCBlocks.BLOSSIE_SAP_CAULDRON.get().m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, 3), SoundEvents.f_11778_);

	/**
	 * Called once at common setup, after the items and blocks exist.
	 */
	public static void init() {
		// The bucket is put into two maps so that both an empty cauldron and a sap cauldron accept
		// it.
		CauldronInteraction.f_175607_.put(HITCItems.BLOSSIE_SAP_BUCKET.get(), FILL_SAP);
		BLOSSIE_SAP.put(HITCItems.BLOSSIE_SAP_BUCKET.get(), FILL_SAP);
		BLOSSIE_SAP.put(Items.f_42446_, (state, level, pos, player, hand, stack) -> CauldronInteraction.m_175635_(state, level, pos, player, hand, stack,
				new ItemStack(HITCItems.BLOSSIE_SAP_BUCKET.get()), s -> s.m_61143_(LayeredCauldronBlock.f_153514_) == 3, SoundEvents.f_11781_));
		BLOSSIE_SAP.put(Items.f_42590_, (state, level, pos, player, hand, stack) -> {
			// Syrup comes only at level 1, after boiling down; at any other level the bottle
			// passes.
			if (state.m_61143_(LayeredCauldronBlock.f_153514_) != 1) return InteractionResult.PASS;
			// Only the server swaps the items, clears the cauldron and plays the sound. Both sides
			// return a result from the check below.
			if (!level.f_46443_) {
				player.m_21008_(hand, ItemUtils.m_41817_(stack, player, new ItemStack(HITCItems.BLOSSIE_SYRUP_BOTTLE.get())));
				level.m_46597_(pos, Blocks.f_50256_.m_49966_());
				level.m_5594_(null, pos, SoundEvents.f_11769_, SoundSource.BLOCKS, 1.0F, 1.0F);
			}
			return InteractionResult.m_19078_(level.f_46443_);
		});
	}
}
