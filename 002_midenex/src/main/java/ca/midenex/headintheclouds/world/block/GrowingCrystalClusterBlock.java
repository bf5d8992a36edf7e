package ca.midenex.headintheclouds.world.block;

import net.minecraft.world.level.block.AmethystClusterBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A crystal cluster of the given size and offset, attached to the face it was grown or placed on;
 * GrowingCrystalBlock grows it.
 */
public class GrowingCrystalClusterBlock extends AmethystClusterBlock {

	/**
	 * Size and offset go straight to the amethyst cluster; this class adds no behaviour of its
	 * own.
	 */
	public GrowingCrystalClusterBlock(int size, int offset, BlockBehaviour.Properties properties) {
		super(size, offset, properties);
	}
}
