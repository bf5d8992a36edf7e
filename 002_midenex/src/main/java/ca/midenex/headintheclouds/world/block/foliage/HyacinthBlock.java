/*
 * Gives the hyacinth a ShortBushBlock outline of its own instead of the height-based default box.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A single hyacinth flower, planted like grass.
 */
public class HyacinthBlock extends ShortBushBlock {
    /**
     * Six sixteenths wide, twelve tall and centred; ShortBushBlock shifts it by the state's
     * offset.
     */
    private static final VoxelShape SHAPE = m_49796_(5, 0, 5, 11, 12, 11);

    public HyacinthBlock(BlockBehaviour.Properties properties) {
        super(properties, SHAPE);
    }
}
