// Stand-in for Minecraft's AmethystClusterBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AmethystClusterBlock extends Block implements SimpleWaterloggedBlock {
    public static final BooleanProperty f_152006_ = BlockStateProperties.f_61362_;
    public static final DirectionProperty f_152007_ = BlockStateProperties.f_61372_;
    private final int height;
    private final int aabbOffset;

    public AmethystClusterBlock(int height, int aabbOffset, Properties properties) {
        super(properties);
        this.height = height;
        this.aabbOffset = aabbOffset;
        m_49959_(m_49966_().m_61124_(f_152006_, false).m_61124_(f_152007_, Direction.UP));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        int o = aabbOffset;
        return switch (state.m_61143_(f_152007_)) {
            case NORTH -> m_49796_(o, o, 16 - height, 16 - o, 16 - o, 16);
            case SOUTH -> m_49796_(o, o, 0, 16 - o, 16 - o, height);
            case EAST -> m_49796_(0, o, o, height, 16 - o, 16 - o);
            case WEST -> m_49796_(16 - height, o, o, 16, 16 - o, 16 - o);
            case UP -> m_49796_(o, 0, o, 16 - o, height, 16 - o);
            case DOWN -> m_49796_(o, 16 - height, o, 16 - o, 16, 16 - o);
        };
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Direction direction = state.m_61143_(f_152007_);
        BlockPos behind = pos.m_121945_(direction.m_122424_());
        return level.m_8055_(behind).m_60783_(level, behind, direction);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        boolean water = context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_;
        return m_49966_().m_61124_(f_152006_, water).m_61124_(f_152007_, context.m_43719_());
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(f_152006_) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_152006_, f_152007_);
    }
}
