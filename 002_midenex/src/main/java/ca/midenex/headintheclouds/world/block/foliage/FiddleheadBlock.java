package ca.midenex.headintheclouds.world.block.foliage;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A young curled fern, planted like grass.
 */
public class FiddleheadBlock extends ShortBushBlock {

    public FiddleheadBlock(BlockBehaviour.Properties properties) {
        super(properties, 10);
    }
}
