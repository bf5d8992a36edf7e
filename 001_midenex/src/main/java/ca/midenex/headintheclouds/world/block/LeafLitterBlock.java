/*
 * A thin ground-cover block that stays only over a block in CAN_SURVIVE_ON or one whose upward
 * face passes Block.m_49918_. When a neighbour changes and that check fails, it is replaced by the
 * default state of Blocks.f_50016_. Its m_6104_ matches copies of itself and leafy LeafyBushBlock
 * variants tied to it. Any item other than its own may be placed over it. Its bonemeal hooks
 * always accept, and they turn a block below that is in CAN_DUFFIFY into DUFF.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LeafLitterBlock extends Block implements BonemealableBlock {
    public static final TagKey<Block> CAN_SURVIVE_ON = HITCTags.SAFE_LEAF_LITTER;
    /**
     * Bonemealing the litter converts a block below that is in this tag into DUFF; other blocks
     * below are left alone.
     */
    public static final TagKey<Block> CAN_DUFFIFY = HITCTags.GROWABLE_DUFF;

    public LeafLitterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        // Allows players to respawn inside this block.
        return true;
    }

    @Override
    public boolean m_6104_(BlockState state, BlockState adjacentBlockState, Direction side) {
        // && binds tighter than ||, so three cases pass: the neighbour is this same block; the
        // neighbour is a LeafyBushBlock with LEAFY true whose litter is this block, checked
        // through LeafyBushBlock.is; or the parent says so.
        return adjacentBlockState.m_60713_(this) || adjacentBlockState.m_60734_() instanceof LeafyBushBlock leafy && adjacentBlockState.m_61143_(LeafyBushBlock.LEAFY) && leafy.is(this) ||
                super.m_6104_(state, adjacentBlockState, side);
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    public BlockState m_7417_(BlockState blockState, Direction facing, BlockState facingState, LevelAccessor levelAccessor, BlockPos currentPos, BlockPos facingPos) {
        // The survival check is run again on every neighbour change, and a litter whose support
        // below fails m_7898_ becomes the default state of Blocks.f_50016_; otherwise the state
        // comes back unchanged.
        return !blockState.m_60710_(levelAccessor, currentPos) ? Blocks.f_50016_.m_49966_() : blockState;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Only the block directly below is read; side and top neighbours never affect survival.
        var blockstate = level.m_8055_(pos.m_7495_());
        if (blockstate.m_204336_(CAN_SURVIVE_ON)) {
            return true;
        }

        // Fallback for untagged ground: it passes when the below block's shape at that position
        // satisfies Block.m_49918_ for its upward face.
        return Block.m_49918_(blockstate.m_60812_(level, pos.m_7495_()), Direction.UP);
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // This is the same box as LeafyBushBlock.SHAPE_LEAF_LITTER: the full 16 by 16 footprint,
        // two sixteenths tall.
        return Block.m_49796_(0, 0, 0, 16, 2, 16);
    }

    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext context) {
        // Returns false only when the context's item is this block's own item, so more litter
        // never replaces it while any other item may.
        return context.m_43722_().m_41720_() != this.m_5456_();
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 30;
    }

    @Override
    public BlockPathTypes getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, Mob entity) {
        return BlockPathTypes.OPEN;
    }

    @Override
    public PushReaction m_5537_(BlockState state) {
        return PushReaction.DESTROY;
    }

    @Override
    public boolean m_7370_(BlockGetter level, BlockPos pos, BlockState state, boolean isClient) {
        // Both boolean hooks return true whatever the level, position or state, so all the real
        // work is left to m_214148_ below.
        return true;
    }


    @Override
    public boolean m_214167_(Level level, RandomSource rand, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource rand, BlockPos pos, BlockState state) {
        // When the block below is outside CAN_DUFFIFY nothing happens; either way the litter
        // itself is kept and only the block beneath is rewritten, with flag 3.
        if (level.m_8055_(pos.m_7495_()).m_204336_(CAN_DUFFIFY)) {
            level.m_7731_(pos.m_7495_(), HITCBlocks.DUFF.get().m_49966_(), 3);
        }
    }
}
