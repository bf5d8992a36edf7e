package ca.midenex.headintheclouds.world.block.foliage;

import net.minecraftforge.common.PlantType;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A cluster of small glowing nightshrooms; like other nightshrooms it is a cave plant.
 */
public class MiniNightshroomsBlock extends BushBlock {
    private static final VoxelShape SHAPE = m_49796_(3, 0, 3, 13, 6, 13);

    public MiniNightshroomsBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Shifted by the state's random offset so it matches the rendered position.
        Vec3 offset = state.m_60824_(world, pos);
        return SHAPE.m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
    }

    @Override
    public PlantType getPlantType(BlockGetter world, BlockPos pos) {
        return PlantType.CAVE;
    }
}
