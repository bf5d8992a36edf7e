/*
 * Block that catchMeteor switches to POWERED; it then notifies the position below, emits a game
 * event and plays the catch sound. While POWERED it returns 15 from both direction-taking int
 * methods and sparks in m_214162_. A powered magnet that is replaced by another block notifies the
 * position below again. AXIS picks one of two mirrored shapes, and WATERLOGGED sets the fluid
 * state.
 */
package ca.midenex.headintheclouds.world.block.decoration;

import ca.midenex.headintheclouds.init.HITCSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MeteorMagnetBlock extends Block implements SimpleWaterloggedBlock
{
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61364_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    /**
     * A 10 by 10 plate two units tall, a bridge above it, and two prongs at x 2 to 6 and 10 to 14;
     * SHAPE_X uses the same boxes with x and z swapped.
     */
    private static final VoxelShape SHAPE_Z = Shapes.m_83124_(
            m_49796_(3, 0, 3, 13, 2, 13),
            m_49796_(4, 2, 6, 12, 6, 10),
            m_49796_(2, 4, 6, 6, 14, 10),
            m_49796_(10, 4, 6, 14, 14, 10)
    );
    private static final VoxelShape SHAPE_X = Shapes.m_83124_(
            m_49796_(3, 0, 3, 13, 2, 13),
            m_49796_(6, 2, 4, 10, 6, 12),
            m_49796_(6, 4, 2, 10, 14, 6),
            m_49796_(6, 4, 10, 10, 14, 14)
    );

    public MeteorMagnetBlock(BlockBehaviour.Properties properties)
    {
        super(properties);
        // Starts unpowered and dry; AXIS keeps whatever value f_49792_.m_61090_() already holds.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(WATERLOGGED, false)
                .m_61124_(POWERED, false)
        );
    }

    public void catchMeteor(BlockState state, ServerLevel level, BlockPos pos)
    {
        // The state is written before the neighbour update, so the position below sees POWERED
        // true.
        level.m_7731_(pos, state.m_61124_(POWERED, true), 3);
        this.updateNeighbours(state, level, pos);
        level.m_142346_(null, GameEvent.f_223702_, pos);
        level.m_5594_(null, pos, HITCSounds.BLOCK_MAGNET_CATCH.get(), SoundSource.BLOCKS, 1.7f, 1.0f);
    }

    private void updateNeighbours(BlockState state, Level level, BlockPos pos)
    {
        // Only pos.m_7495_() is notified, with this block as the source.
        level.m_46672_(pos.m_7495_(), this);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving)
    {
        // Same-block changes, such as POWERED flipping, are skipped, so only replacing a powered
        // magnet with another block notifies the position below.
        if (!state.m_60713_(newState.m_60734_()) && state.m_61143_(POWERED))
        {
            this.updateNeighbours(state, level, pos);
        }
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context)
    {
        return this.m_49966_()
                .m_61124_(AXIS, context.m_8125_().m_122434_())
                .m_61124_(WATERLOGGED, context.m_43725_().m_46801_(context.m_8083_()));
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random)
    {
        // Only spark while powered, more often as the game time cycles through each 10 ticks
        if (!state.m_61143_(POWERED) || level.f_46441_.m_188503_(10) > level.m_46467_() % 10L)
        {
            // Reached when the block is unpowered or the roll from level.f_46441_ exceeds
            // m_46467_() % 10. At remainder 9 any roll up to 9 passes, and at remainder 0 only a
            // roll of 0 does.
            return;
        }

        Vec3 vec3 = Vec3.m_82512_(pos);
        // When flag is true the group offset goes into d2, otherwise into d0.
        boolean flag = state.m_61143_(AXIS) == Direction.Axis.Z;

        for (int i = 0; i < 2; i++)
        {
            // Each of the two groups draws its own count, between bounds 1 and 2.
            int j = UniformInt.m_146622_(1, 2).m_214085_(random);

            for (int k = 0; k < j; k++)
            {
                // The spread is scaled to a quarter, and (i - 1) * 0.25 shifts group 0 by -0.25
                // and group 1 by 0.
                double d0 = vec3.f_82479_ + Mth.m_216263_(random, -1.0, 1.0) * 0.25 + (flag ? 0 : ((double)i - 1) * 0.25);
                // This spread is not scaled, so bounds -1 and 1 plus 0.375 give -0.625 to 1.375
                // from the base coordinate.
                double d1 = vec3.f_82480_ + Mth.m_216263_(random, -1.0, 1.0) + 0.375;
                double d2 = vec3.f_82481_ + Mth.m_216263_(random, -1.0, 1.0) * 0.25 + (flag ? ((double)i - 1) * 0.25 : 0);
                double d3 = Mth.m_216263_(random, -1.0, 1.0) * 0.25;
                // Bounds -0.5 and 1.0 are halved to -0.25 and 0.5, so unlike d3 and d5 this
                // component leans positive.
                double d4 = Mth.m_216263_(random, -0.5, 1.0) * 0.5;
                double d5 = Mth.m_216263_(random, -1.0, 1.0) * 0.25;
                level.m_7106_(ParticleTypes.f_175830_, d0, d1, d2, d3, d4, d5);
            }
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        // All three must be registered here, since the constructor, m_5573_ and catchMeteor set
        // them.
        builder.m_61104_(AXIS, POWERED, WATERLOGGED);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return switch (state.m_61143_(AXIS))
        {
            // The context plays no part, and X and Y both fall to SHAPE_X.
            case Z -> SHAPE_Z;
            default -> SHAPE_X;
        };
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation)
    {
        return switch (rotation)
        {
            // Quarter turns swap X and Z and keep Y; every other rotation returns the state
            // unchanged.
            case CLOCKWISE_90, COUNTERCLOCKWISE_90 -> switch (state.m_61143_(AXIS))
            {
                case Z -> state.m_61124_(AXIS, Direction.Axis.X);
                case X -> state.m_61124_(AXIS, Direction.Axis.Z);
                default -> state;
            };
            default -> state;
        };
    }

    @Override
    public FluidState m_5888_(BlockState state)
    {
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : Fluids.f_76191_.m_76145_();
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction)
    {
        // The direction is ignored: 15 when POWERED, 0 otherwise, and m_6376_ below returns the
        // same.
        return state.m_61143_(POWERED) ? 15 : 0;
    }

    @Override
    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction direction)
    {
        return state.m_61143_(POWERED) ? 15 : 0;
    }

    @Override
    public boolean m_7899_(BlockState state)
    {
        // True for every state, powered or not.
        return true;
    }
}
