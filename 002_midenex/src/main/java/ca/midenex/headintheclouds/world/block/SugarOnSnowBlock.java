package ca.midenex.headintheclouds.world.block;

import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Syrup poured over snow: layers like snow (BlossieSyrupBottleItem keeps the layer count of the
 * snow it covers), and melts like it.
 */
public class SugarOnSnowBlock extends SnowLayerBlock {

	/**
	 * Layering and melting come from the snow layer block unchanged.
	 */
	public SugarOnSnowBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}
}
