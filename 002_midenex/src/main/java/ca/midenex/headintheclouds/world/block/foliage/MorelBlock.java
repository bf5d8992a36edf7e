/*
 * Morel mushroom that can sit in leaf litter, adding a LEAF_COLOR property so a leafy morel keeps
 * the colour of the blossie litter it absorbed. Colour flows from the litter block through
 * getLeafy during placement or use, or is given directly by place and fromColor. The leafy state
 * widens the shape with the litter slab, while survival, flammability, path type and the picked
 * item are fixed here.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCItems;
import ca.midenex.headintheclouds.registry.HITCBlockProperties;

import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

@SuppressWarnings("deprecation")
public class MorelBlock extends LeafyBushBlock {
    public static final EnumProperty<BlossieLeafLitterBlock.LeafColor> LEAF_COLOR = HITCBlockProperties.BLOSSIE_LEAF_COLOR;

    /**
     * Cap box from 6 to 10 pixels across and 2 to 10 high, on a two-pixel centred stem.
     */
    private static final VoxelShape SHAPE_DEFAULT = Shapes.m_83110_(Block.m_49796_(6, 2, 6, 10, 10, 10), Block.m_49796_(7d, 0, 7d, 9d, 2d, 9d));
    /**
     * The leafy shape shortens the stem to one pixel and adds the full litter slab.
     */
    private static final VoxelShape SHAPE_LEAFY = Shapes.m_83124_(Block.m_49796_(6, 2, 6, 10, 10, 10), Block.m_49796_(7d, 0, 7d, 9d, 1d, 9d), SHAPE_LEAF_LITTER);

    public MorelBlock(BlockBehaviour.Properties properties, Predicate<BlockState> leafLitter, UnaryOperator<BlockState> leafState) {
        super(properties, leafLitter, leafState);
        // Yellow is the default colour, also used when the litter is not blossie litter.
        this.m_49959_(this.m_49966_().m_61124_(LEAF_COLOR, BlossieLeafLitterBlock.LeafColor.YELLOW));
    }

    public void place(ServerLevel level, BlockPos pos, BlossieLeafLitterBlock.LeafColor color) {
        // The base getLeafy only sets LEAFY, so the colour is set here; flag 3 notifies neighbours
        // and clients.
        level.m_7731_(pos, super.getLeafy(level.m_8055_(pos)).m_61124_(LEAF_COLOR, color), 3);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(LEAF_COLOR);
    }

    @Override
    protected BlockState getLeafy(BlockState leaves) {
        return super.getLeafy(leaves).m_61124_(LEAF_COLOR, leaves.m_60734_() instanceof BlossieLeafLitterBlock bloss ? bloss.color : BlossieLeafLitterBlock.LeafColor.YELLOW);
    }

    public static BlockState fromColor(BlossieLeafLitterBlock.LeafColor color) {
        // Reads the registered morel block, so the registry entry must already be filled.
        return HITCBlocks.MOREL.get().m_49966_().m_61124_(LEAF_COLOR, color).m_61124_(LEAFY, true);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return (state.m_61143_(LEAFY)) ? SHAPE_LEAFY : SHAPE_DEFAULT;
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        // Lower flammability and higher spread speed than the parent's 80 and 40.
        return 40;
    }

    @Override
    public BlockPathTypes getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, Mob entity) {
        return BlockPathTypes.OPEN;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 60;
    }

    @Override
    public boolean m_6266_(BlockState groundState, BlockGetter worldIn, BlockPos pos) {
        // Ground must carry this vanilla block tag; survival applies it to the block directly
        // below.
        return groundState.m_204336_(BlockTags.f_144274_);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        BlockPos blockpos = pos.m_7495_();
        BlockState groundState = worldIn.m_8055_(blockpos);
        return this.m_6266_(groundState, worldIn, blockpos);
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
        // Pick-block gives the morel item whatever the state.
        return new ItemStack(HITCItems.MOREL.get());
    }
}
