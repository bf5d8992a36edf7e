package ca.midenex.headintheclouds.world.block.foliage;

import net.minecraftforge.common.PlantType;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A cluster of small glowing nightshrooms; like other nightshrooms it is a cave plant.
 */
public class MiniNightshroomsBlock extends ShortBushBlock {
    /**
     * Ten sixteenths wide, centred, and six tall.
     */
    private static final VoxelShape SHAPE = m_49796_(3, 0, 3, 13, 6, 13);

    public MiniNightshroomsBlock(BlockBehaviour.Properties properties) {
        super(properties, SHAPE);
    }

    @Override
    public PlantType getPlantType(BlockGetter world, BlockPos pos) {
        // Every position gives the same type, so checks that ask for the plant type treat it as a
        // cave plant.
        return PlantType.CAVE;
    }
}
