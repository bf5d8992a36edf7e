/*
 * A beam block whose AXIS state picks one of two shapes: full plates over the bottom and top two
 * units, joined by a two-unit web along X or Z. Placement derives AXIS from the context, quarter
 * rotations swap X and Z, and the beam shape applies only when the context's item check fails.
 */
package ca.midenex.headintheclouds.world.block.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GirderBlock extends Block
{
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61364_;
    /**
     * Units are sixteenths of a block, so the web sits at z 7 to 9 and spans x 0 to 16, while
     * SHAPE_Z puts it at x 7 to 9 instead.
     */
    protected static final VoxelShape SHAPE_X = Shapes.m_83124_(
            m_49796_(0, 0, 0, 16, 2, 16),
            m_49796_(0, 14, 0, 16, 16, 16),
            // WEST & EAST
            m_49796_(0, 2, 7, 16, 14, 9)
    );
    protected static final VoxelShape SHAPE_Z = Shapes.m_83124_(
            m_49796_(0, 0, 0, 16, 2, 16),
            m_49796_(0, 14, 0, 16, 16, 16),
            // SOUTH & NORTH
            m_49796_(7, 2, 0, 9, 14, 16)
    );

    public GirderBlock(final BlockBehaviour.Properties pProperties)
    {
        super(pProperties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder)
    {
        // AXIS has to be added here before m_5573_ or m_6843_ can set it on a state.
        super.m_7926_(pBuilder);
        pBuilder.m_61104_(AXIS);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext)
    {
        // If m_7142_ passes for this block's own item, Shapes.m_83144_() is returned; otherwise X
        // gives SHAPE_X, and Z or Y gives SHAPE_Z.
        if (!pContext.m_7142_(pState.m_60734_().m_5456_()))
        {
            return pState.m_61143_(AXIS) == Direction.Axis.X ? SHAPE_X : SHAPE_Z;
        }
        return Shapes.m_83144_();
    }

    @Override
    public boolean m_7357_(BlockState pState, BlockGetter pLevel, BlockPos pPos, PathComputationType pType)
    {
        return false;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext)
    {
        Direction.Axis axis = pContext.m_43719_().m_122434_();

        // A Y direction has no horizontal axis, so the axis of m_8125_() is used instead.
        if (axis == Direction.Axis.Y)
        {
            axis = pContext.m_8125_().m_122434_();
        }

        return (this.m_49966_()).m_61124_(AXIS, axis);
    }

    @Override
    public BlockState m_6843_(BlockState pState, Rotation pRotation)
    {
        // Quarter turns map Z to X and anything else, Y included, to Z.
        if (pRotation == Rotation.NONE || pRotation == Rotation.CLOCKWISE_180)
        {
            return pState;
        }

        return pState.m_61124_(AXIS, pState.m_61143_(AXIS) == Direction.Axis.Z ? Direction.Axis.X : Direction.Axis.Z);
    }
}
