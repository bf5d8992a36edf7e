/*
 * Two-block plant that can also grow as a lone upper half on a myxomycete composter. On a
 * composter, placement returns the upper half directly, setPlacedBy adds no second half,
 * updateShape keeps the top with no lower half beneath, and canSurvive accepts it; elsewhere the
 * parent double-plant logic applies. Player breaking is handled here in full, with creative breaks
 * clearing the upper half without drops.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.init.HITCBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

@SuppressWarnings({"deprecation","resource"})
public class MyxomyceteBlock extends DoublePlantBlock {
    protected static final VoxelShape SHAPE_BOTTOM = Block.m_49796_(7d, 0, 7d, 9d, 16.0D, 9d);
    // The upper half is a short stem under a head 3 to 13 wide and 2 to 12 high; the lower half is
    // a thin full-height stem.
    protected static final VoxelShape SHAPE_TOP = Shapes.m_83110_(Block.m_49796_(7d, 0, 7d, 9d, 2d, 9d), Block.m_49796_(3, 2, 3, 13, 12, 13));

    public MyxomyceteBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
       return state.m_61143_(f_52858_) == DoubleBlockHalf.UPPER ? SHAPE_TOP : SHAPE_BOTTOM;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // The build-height check keeps the lookup below inside the world before the composter
        // test.
        return super.m_7898_(state, level, pos)
        || !level.m_151570_(pos.m_7495_()) && 
        state.m_61143_(f_52858_) == DoubleBlockHalf.UPPER &&
        level.m_8055_(pos.m_7495_()).m_60713_(HITCBlocks.MYXOMYCETE_COMPOSTER.get());
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
       Level level = ctx.m_43725_();
       // The block beneath the placement position decides which half is placed.
       BlockPos pos = ctx.m_8083_().m_7495_();
       if (!level.m_151570_(pos) && level.m_8055_(pos).m_60713_(HITCBlocks.MYXOMYCETE_COMPOSTER.get()))
          return this.m_49966_().m_61124_(f_52858_, DoubleBlockHalf.UPPER);
       return super.m_5573_(ctx);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState otherState, LevelAccessor level, BlockPos pos, BlockPos otherPos) {
        // Keeps a composter-borne top in place, since the parent expects a matching lower half
        // below it.
        if (dir == Direction.DOWN && state.m_61143_(f_52858_) == DoubleBlockHalf.UPPER && otherState.m_60713_(HITCBlocks.MYXOMYCETE_COMPOSTER.get()))
           return state;
        return super.m_7417_(state, dir, otherState, level, pos, otherPos);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity living, ItemStack stack) {
        // Returning early stops the parent from adding an upper half, so the plant stays one block
        // on the composter.
        if (!level.m_151570_(pos.m_7495_()) && level.m_8055_(pos.m_7495_()).m_60713_(HITCBlocks.MYXOMYCETE_COMPOSTER.get())) return;
        else super.m_6402_(level, pos, state, living, stack);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
       // Drops and creative cleanup run only on the server; particles, piglin anger and the game
       // event follow on both sides.
       if (!level.f_46443_) {
          if (player.m_7500_())
             preventCreativeDropFromTopPart(level, pos, state, player);
          else 
             m_49881_(state, level, pos, (BlockEntity)null, player, player.m_21205_());
       }

       m_142387_(level, player, pos, state);
       if (state.m_204336_(BlockTags.f_13088_)) {
          PiglinAi.m_34873_(player, false);
       }

       level.m_220407_(GameEvent.f_157794_, pos, GameEvent.Context.m_223719_(player, state));
    }

    // Acts only on a lower-half break: the matching upper half is replaced with water when
    // waterlogged or with air otherwise, leaving no drop.
    protected static void preventCreativeDropFromTopPart(Level level, BlockPos pos, BlockState state, Player player) {
       DoubleBlockHalf half = state.m_61143_(f_52858_);
       if (half == DoubleBlockHalf.LOWER) {
          BlockPos upperPos = pos.m_7494_();
          BlockState upperState = level.m_8055_(upperPos);
          if (upperState.m_60713_(state.m_60734_()) && upperState.m_61143_(f_52858_) == DoubleBlockHalf.UPPER) {
             BlockState stateToPlace = upperState.m_61138_(BlockStateProperties.f_61362_) && upperState.m_61143_(BlockStateProperties.f_61362_) ? Blocks.f_49990_.m_49966_() : Blocks.f_50016_.m_49966_();
             // Flag 35 is 3 plus 32, which suppresses drops from the replaced upper half.
             level.m_7731_(upperPos, stateToPlace, 35);
             // Event 2001 with the upper state's id plays its break particles and sound.
             level.m_5898_(player, 2001, upperPos, Block.m_49956_(upperState));
          }
       }

    }
}
