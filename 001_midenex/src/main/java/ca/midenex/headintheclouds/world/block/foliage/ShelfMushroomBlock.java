/*
 * Defines a wall-mounted mushroom whose FACING can hold only horizontal directions. When placed,
 * FACING is set from the context direction, with NORTH used for vertical faces. It survives only
 * when the block on the side opposite FACING passes m_60783_, and a neighbour update then replaces
 * it with air once m_60710_ fails. Its m_5940_ shape is three boxes pressed against that
 * supporting side.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ShelfMushroomBlock extends Block {

    /**
     * Reuses HorizontalDirectionalBlock's property, so the switch below only ever sees the four
     * horizontal values.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public ShelfMushroomBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // NORTH is the default, which matches the fallback in m_5573_.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Uses one fixed shape from Shapes.m_83040_ for every facing, unlike m_5940_ below.
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        VoxelShape shape;
        // Each case unions three boxes in 0-16 coordinates that touch the side opposite FACING:
        // the NORTH boxes end at z=16, EAST at x=0, WEST at x=16, and the default case, which can
        // only be SOUTH, at z=0.
        switch (state.m_61143_(FACING)) {
            case NORTH:
                shape = Shapes.m_83124_(m_49796_(5.0d, 1.0d, 12.0d, 10.0d, 8.0d, 16.0d), m_49796_(10.0d, 3.0d, 13.0d, 16.0d, 8.0d, 16.0d), m_49796_(0.0d, 4.0d, 13.0D, 5.0d, 8.0d, 16.0d));
                break;

            case EAST:
                shape = Shapes.m_83124_(m_49796_(0.0d, 1.0d, 5.0d, 4.0d, 8.0d, 10.0d), m_49796_(0.0d, 3.0d, 10.0d, 3.0d, 8.0d, 16.0d), m_49796_(0.0d, 4.0d, 0.0D, 3.0d, 8.0d, 5.0d));
                break;

            case WEST:
                shape = Shapes.m_83124_(m_49796_(12.0d, 1.0d, 6.0d, 16.0d, 8.0d, 11.0d), m_49796_(13.0d, 3.0d, 0.0d, 16.0d, 8.0d, 6.0d), m_49796_(13.0d, 4.0d, 11.0D, 16.0d, 8.0d, 16.0d));
                break;

            default:
                shape = Shapes.m_83124_(m_49796_(6.0d, 1.0d, 0.0d, 11.0d, 8.0d, 4.0d), m_49796_(0.0d, 3.0d, 0.0d, 6.0d, 8.0d, 3.0d), m_49796_(11.0d, 4.0d, 0.0D, 16.0d, 8.0d, 3.0d));
        }
        return shape;
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // A face on the Y axis, top or bottom, has no horizontal value for FACING, so the block
        // falls back to NORTH instead of storing a vertical direction.
        if (context.m_43719_().m_122434_() == Direction.Axis.Y) {
            return this.m_49966_().m_61124_(FACING, Direction.NORTH);
        }
        return this.m_49966_().m_61124_(FACING, context.m_43719_());
    }

    /**
     * Returns the blockstate with the given rotation from the passed blockstate.
     * 
     * @param state The given blockstate
     * @param rot The rotation
     * @return {@link BlockState} The rotated blockstate.
     */
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    /**
     * The mirror yields a rotation, and m_60717_ applies it to the whole state rather than setting
     * FACING directly.
     */
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Direction direction = state.m_61143_(FACING);
        // The support is behind the mushroom: with FACING EAST, for example, the block to the west
        // is checked.
        BlockPos blockpos = pos.m_121945_(direction.m_122424_());
        BlockState blockstate = level.m_8055_(blockpos);
        // The axis test passes for every value FACING can hold, so the result rests on the
        // m_60783_ check of the support block against that direction.
        return direction.m_122434_().m_122479_() && blockstate.m_60783_(level, blockpos, direction);
    }

    /**
     * Replaces the block with air once it can no longer survive at its
     * position, otherwise keeps the given state.
     * 
     * @param facingState The state of the block pointed to by {@code facing}.
     * @param world The level.
     * @param currentPos The position of this block.
     * @param facingPos  The position of the block pointed to by {@code facing}
     */
    @Override
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos) {
        return !state.m_60710_(world, currentPos) ? Blocks.f_50016_.m_49966_() : state;
    }

}
