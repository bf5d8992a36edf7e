/*
 * Places either of two cattail blocks from one item: the cattail crop when the block next to the
 * clicked position (the m_7495_ neighbour) is the shallow miry farmland, and the wild bog cattail
 * anywhere else.
 */
package ca.midenex.headintheclouds.world.item;

import ca.midenex.headintheclouds.init.HITCBlocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

public class CattailItem extends BlockItem {

	private static final RegistryObject<Block> FARMLAND = HITCBlocks.SHALLOW_MIRY_FARMLAND;
	private static final RegistryObject<Block> WILD = HITCBlocks.BOG_CATTAIL;
	private static final RegistryObject<Block> CROP = HITCBlocks.CATTAIL_CROP;

	public CattailItem(Item.Properties props) {
		// WILD.get() runs in the constructor, so the bog cattail block must already be registered
		// when this item is built.
		super(WILD.get(), props);
	}

	@Override
	protected boolean m_7429_(BlockPlaceContext ctx, BlockState state) {
		if (state.m_60713_(WILD.get())) {
			Level level = ctx.m_43725_();
			// For a wild cattail, the position offset by m_7494_ is reset first to one of two
			// default states, chosen by the m_46801_ test there. Only after that does the parent
			// placement run.
			BlockPos blockpos = ctx.m_8083_().m_7494_();
			BlockState blockstate = level.m_46801_(blockpos) ? Blocks.f_49990_.m_49966_() : Blocks.f_50016_.m_49966_();
			level.m_7731_(blockpos, blockstate, 27);
		}

		return super.m_7429_(ctx, state);
	}

	@Nullable
	@Override
	protected BlockState m_5965_(BlockPlaceContext ctx) {
		BlockState blockstate = (ctx.m_43725_().m_8055_(ctx.m_8083_().m_7495_()).m_60713_(FARMLAND.get()) ? CROP : WILD).get().m_5573_(ctx);
		// A null state, or one that fails m_40610_, is passed back as null so nothing is placed.
		return blockstate != null && m_40610_(ctx, blockstate) ? blockstate : null;
	}
}
