// Stand-in for Minecraft's LeavesBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class LeavesBlock extends Block implements SimpleWaterloggedBlock {
    public static final IntegerProperty f_54418_ = IntegerProperty.m_61631_("distance", 1, 7);
    public static final BooleanProperty f_54419_ = BlockStateProperties.f_61447_;
    public static final BooleanProperty f_221367_ = BlockStateProperties.f_61362_;

    public LeavesBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_54418_, 7).m_61124_(f_54419_, false).m_61124_(f_221367_, false));
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return state.m_61143_(f_54418_) == 7 && !state.m_61143_(f_54419_);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (m_6724_(state)) {
            // Unlike Minecraft, decaying leaves are removed without dropping their items first.
            level.m_7471_(pos, false);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        level.m_7731_(pos, updateDistance(state, level, pos), 3);
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        return 1;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (state.m_61143_(f_221367_)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        int distance = distanceFrom(neighborState) + 1;
        if (distance != 1 || state.m_61143_(f_54418_) != distance) {
            level.m_186460_(pos, this, 1);
        }
        return state;
    }

    private static BlockState updateDistance(BlockState state, LevelAccessor level, BlockPos pos) {
        int distance = 7;
        for (Direction direction : Direction.values()) {
            distance = Math.min(distance, distanceFrom(level.m_8055_(pos.m_121945_(direction))) + 1);
            if (distance == 1) {
                break;
            }
        }
        return state.m_61124_(f_54418_, distance);
    }

    private static int distanceFrom(BlockState neighbor) {
        // Minecraft treats blocks in the logs tag as distance 0; this stub takes any
        // RotatedPillarBlock instead, logs or not, so leaves beside any pillar get distance 1.
        if (neighbor.m_60734_() instanceof RotatedPillarBlock) {
            return 0;
        }
        return neighbor.m_60734_() instanceof LeavesBlock ? neighbor.m_61143_(f_54418_) : 7;
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(f_221367_) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54418_, f_54419_, f_221367_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        FluidState fluid = context.m_43725_().m_6425_(context.m_8083_());
        BlockState state = m_49966_().m_61124_(f_54419_, true).m_61124_(f_221367_, fluid.m_76152_() == Fluids.f_76193_);
        return updateDistance(state, context.m_43725_(), context.m_8083_());
    }
}
