/*
 * Two-block-tall plant whose outline depends on the half. The lower half is a thin 2 x 16 x 2
 * stalk filling its full height. The upper half is a short stalk under a 10 x 10 x 10 head running
 * from 2 to 12 sixteenths up.
 */
package ca.midenex.headintheclouds.world.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MyxomyceteBlock extends DoublePlantBlock
{
    protected static final VoxelShape SHAPE_BOTTOM = Block.m_49796_(7, 0, 7, 9, 16, 9);
    protected static final VoxelShape SHAPE_TOP = Shapes.m_83110_(Block.m_49796_(7, 0, 7, 9, 2, 9), Block.m_49796_(3, 2, 3, 13, 12, 13));

    public MyxomyceteBlock(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx)
    {
        // Any half other than UPPER gets the stalk shape.
        return state.m_61143_(f_52858_) == DoubleBlockHalf.UPPER ? SHAPE_TOP : SHAPE_BOTTOM;
    }
}
