package ca.midenex.headintheclouds.world.block.soil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A path flattened out of a soil: a little lower than a full block, and it turns back into the
 * block from getDirt once something solid covers it.
 */
public class DirtPathBlock extends Block {
    /**
     * Fifteen sixteenths tall, one sixteenth below a full block.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 15.0D, 16.0D);

    public DirtPathBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * getDirt gets a null state here, since no path state exists yet at placement.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Placing it where it could not survive places the dirt instead.
        return !this.m_49966_().m_60710_(context.m_43725_(), context.m_8083_()) ? getDirt(null, context.m_43725_(), context.m_8083_()) : super.m_5573_(context);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos pos, BlockPos facingPos) {
        // A change above is checked again one tick later, where the path may revert.
        if (facing == Direction.UP && !state.m_60710_(level, pos)) {
            // The path is not reverted on the spot; the tick one later checks survival again, so a
            // cover gone by then leaves the path.
            level.m_186460_(pos, this, 1);
        }
        return state;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockState above = level.m_8055_(pos.m_7494_());
        // A fence gate above is allowed even though it is solid, so gates can stand on a path.
        return !above.m_280296_() || above.m_60734_() instanceof FenceGateBlock;
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!state.m_60710_(level, pos)) {
            // Goes through getDirt, so each subclass decides what its path turns back into.
            level.m_46597_(pos, m_49897_(state, getDirt(state, level, pos), level, pos));
        }
    }

    public boolean m_7923_(BlockState state) {
        return true;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        return false;
    }

    /**
     * The block the path turns back into; state may be null when placing.
     */
    public BlockState getDirt(BlockState state, Level level, BlockPos pos) {
        // The same block is returned for any state, so a null state is harmless here; overrides
        // must accept null too.
        return Blocks.f_50493_.m_49966_();
    }
}
