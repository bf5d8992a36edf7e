package ca.midenex.headintheclouds.world.block.foliage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A low bush whose outline is as tall as the given height, in sixteenths of a block; the small
 * plants built on it give their own outline instead.
 */
public class ShortBushBlock extends BushBlock {
    private final VoxelShape shape;

    /**
     * The width is fixed with a two-sixteenth margin on each side; height 10 gives a box from
     * (2,0,2) to (14,10,14).
     */
    public ShortBushBlock(BlockBehaviour.Properties properties, double height) {
        this(properties, m_49796_(2, 0, 2, 14, height, 14));
    }

    /**
     * Used as given for plants with their own width; only the per-position offset is added later.
     */
    protected ShortBushBlock(BlockBehaviour.Properties properties, VoxelShape shape) {
        super(properties);
        this.shape = shape;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Shifted by the state's random offset so it matches the rendered position.
        Vec3 offset = state.m_60824_(world, pos);
        return this.shape.m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
    }
}
