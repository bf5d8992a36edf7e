/*
 * An axis-oriented, waterloggable block that becomes POWERED when catchMeteor is called with a
 * ServerLevel. Catching writes the powered state and then notifies the position below through
 * updateNeighbours. It also emits a game event and plays the catch sound. While powered, both
 * power queries return 15 and the display tick sprays particles on two sides. If a different block
 * replaces a powered magnet, the position below is notified again. The X and Z outlines mirror
 * each other, and quarter-turn rotation swaps those two axes.
 */
package ca.midenex.headintheclouds.world.block;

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
import net.minecraft.world.entity.player.Player;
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

public class MeteorMagnetBlock extends Block implements SimpleWaterloggedBlock {
    /**
     * AXIS picks the outline and the particle layout; Y shares the X variant.
     */
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61364_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    /**
     * Four boxes in sixteenths: a 10 by 2 by 10 base, an 8-wide neck at y 2..6, and two 4-wide
     * arms at x 2..6 and 10..14 rising to y 14, all 4 deep at z 6..10.
     */
    private static final VoxelShape SHAPE_Z =
            Shapes.m_83124_(
                    m_49796_(3d, 0d, 3d, 13d, 2d, 13d),
                    m_49796_(4d, 2d, 6d, 12d, 6d, 10d),
                    m_49796_(2d, 4d, 6d, 6d, 14d, 10d),
                    m_49796_(10d, 4d, 6d, 14d, 14d, 10d)
            );
    /**
     * The SHAPE_Z boxes with x and z swapped, so here the arms sit at z 2..6 and 10..14.
     */
    private static final VoxelShape SHAPE_X =
            Shapes.m_83124_(
                    m_49796_(3d, 0d, 3d, 13d, 2d, 13d),
                    m_49796_(6d, 2d, 4d, 10d, 6d, 12d),
                    m_49796_(6d, 4d, 2d, 10d, 14d, 6d),
                    m_49796_(6d, 4d, 10d, 10d, 14d, 14d)
            );

    public MeteorMagnetBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Only WATERLOGGED and POWERED get defaults here; AXIS keeps the definition's default
        // until m_5573_ sets it.
        m_49959_(f_49792_.m_61090_()
                .m_61124_(WATERLOGGED, false)
                .m_61124_(POWERED, false));
    }

    public void catchMeteor(BlockState state, ServerLevel level, BlockPos pos) {
        // The powered state is written before the neighbour call, so the notification below
        // happens with POWERED already in the level.
        level.m_7731_(pos, state.m_61124_(POWERED, true), 3);
        updateNeighbours(state, level, pos);
        level.m_142346_(null, GameEvent.f_223702_, pos);
        level.m_5594_((Player)null, pos, HITCSounds.BLOCK_MAGNET_CATCH.get(), SoundSource.BLOCKS, 1.7f, 1f);
    }

    private void updateNeighbours(BlockState state, Level level, BlockPos pos) {
        // Only the position directly below is notified, with this block as the source; the state
        // argument is not used.
        level.m_46672_(pos.m_7495_(), this);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState otherState, boolean isMoving) {
        // Notifies only if the new state is a different block and this one was powered; a change
        // between states of the same magnet, such as WATERLOGGED flipping, notifies nothing.
        if (!state.m_60713_(otherState.m_60734_()) && state.m_61143_(POWERED)) {
            updateNeighbours(state, level, pos);
        }
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // AXIS comes from the axis of the context's m_8125_ direction, and WATERLOGGED from
        // m_46801_ at the placement position.
        return m_49966_()
                .m_61124_(AXIS, ctx.m_8125_().m_122434_())
                .m_61124_(WATERLOGGED, ctx.m_43725_().m_46801_(ctx.m_8083_()));
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (!state.m_61143_(POWERED)) {
            return;
        } else if (level.f_46441_.m_188503_(10) > level.m_46467_() % 10) {
            return;
        }

        // Spawns a few particles around the magnet while it is powered.
        Vec3 origin = Vec3.m_82512_(pos);
        // Decides which horizontal coordinate takes the side offset; X and Y magnets both shift
        // along x.
        var isZ = state.m_61143_(AXIS) == Direction.Axis.Z;

        // Side 0 shifts by (0 - 1) * 0.25 = -0.25 and side 1 by 0, so the two groups sit a quarter
        // block apart along the chosen axis.
        for (var side = 0; side < 2; side++) {
            var minCount = 1;
            var maxCount = 2;
            // One or two particles per side, so each tick that gets this far spawns two to four.
            var count = UniformInt.m_146622_(minCount, maxCount).m_214085_(random);

            for (var index = 0; index < count; index++) {
                // The position jitters by up to 0.25 across and by -1..1 vertically around 0.375
                // above origin; vertical speed ranges over -0.25..0.5 while horizontal speed stays
                // within 0.25.
                level.m_7106_(
                        ParticleTypes.f_175830_,
                        origin.f_82479_ + Mth.m_216263_(random, -1d, 1d) * 0.25 + (isZ ? 0 : (side - 1) * 0.25),
                        origin.f_82480_ + Mth.m_216263_(random, -1d, 1d) + 0.375,
                        origin.f_82481_ + Mth.m_216263_(random, -1d, 1d) * 0.25 + (isZ ? (side - 1) * 0.25 : 0),
                        Mth.m_216263_(random, -1d, 1d) * 0.25,
                        Mth.m_216263_(random, -0.5d, 1d) * 0.5,
                        Mth.m_216263_(random, -1d, 1d) * 0.25
                );
            }
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AXIS, POWERED, WATERLOGGED);
    }

    @Override
    public VoxelShape m_5940_(BlockState blockState, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (blockState.m_61143_(AXIS)) {
            case Z -> SHAPE_Z;
            // Y has no shape of its own and reuses SHAPE_X.
            case X, Y -> SHAPE_X;
        };
    }

    @Override
    public BlockState m_6843_(BlockState blockState, Rotation rotation) {
        return switch (rotation) {
            // Quarter turns in either direction swap X and Z; a Y magnet, and any other rotation,
            // keep the state as it is.
            case COUNTERCLOCKWISE_90, CLOCKWISE_90 ->
                    switch(blockState.m_61143_(AXIS)) {
                        case X -> blockState.m_61124_(AXIS, Direction.Axis.Z);
                        case Z -> blockState.m_61124_(AXIS, Direction.Axis.X);
                        default -> blockState;
                    };
            default -> blockState;
        };
    }

    @Override
    public FluidState m_5888_(BlockState blockState) {
        // The fluid depends only on WATERLOGGED.
        return (Boolean)blockState.m_61143_(WATERLOGGED)
                ? Fluids.f_76193_.m_76068_(false)
                : Fluids.f_76191_.m_76145_();
    }

    @Override
    public int m_6378_(BlockState blockState, BlockGetter level, BlockPos pos, Direction dir) {
        // Returns 15 for every direction while POWERED and 0 otherwise; m_6376_ below gives the
        // same answer.
        return blockState.m_61143_(POWERED) ? 15 : 0;
    }

    @Override
    public int m_6376_(BlockState blockState, BlockGetter level, BlockPos pos, Direction dir) {
        return blockState.m_61143_(POWERED) ? 15 : 0;
    }

    @Override
    public boolean m_7899_(BlockState blockState) {
        // Returns true for every state, powered or not.
        return true;
    }
}
