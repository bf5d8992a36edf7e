/*
 * A sapling whose overridden m_213898_ can grow in two ways. When its f_55973_ property is 0 it
 * takes the parent's m_222000_ step. Otherwise it replaces itself with the block from tallGetter,
 * between the Forge crop-growth hooks.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;

public class TwoStageSaplingBlock extends SaplingBlock {

	/**
	 * The supplier is read only during growth, not in the constructor, so the tall block is
	 * resolved as late as possible.
	 */
	protected final Supplier<Block> tallGetter;

	public TwoStageSaplingBlock(AbstractTreeGrower tree, Supplier<Block> tallGetter, Properties settings) {
		super(tree, settings);
		this.tallGetter = tallGetter;
	}

	@Override
	public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
		if (!world.isAreaLoaded(pos, 1)) {
			return; // Forge: prevent out of world access
		}
		// Nothing happens unless both checks pass: m_46803_ above the sapling must be at least 9,
		// and m_188503_(7) must return 0.
		if (world.m_46803_(pos.m_7494_()) >= 9 && random.m_188503_(7) == 0) {
			if (state.m_61143_(f_55973_) == 0) {
				m_222000_(world, pos, state, random);
			} else {
				// Bail if cancelled.
				if (!ForgeHooks.onCropsGrowPre(world, pos, state, true)) return;

				Block tall = tallGetter.get();
				// If the supplied block is not a DoubleSaplingBlock, nothing is placed and
				// onCropsGrowPost is never fired, even though onCropsGrowPre already ran.
				if (tall instanceof DoubleSaplingBlock t) {
					DoubleSaplingBlock.m_153173_(world, t.m_49966_(), pos, 3);
					ForgeHooks.onCropsGrowPost(world, pos, state);
				}
			}
		}
	}
}
