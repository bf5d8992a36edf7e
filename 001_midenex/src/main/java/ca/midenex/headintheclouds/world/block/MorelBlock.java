/*
 * Plant whose outline is a cap on a thin stem, switching to a lower stem plus the inherited
 * leaf-litter shape whenever LEAFY is true. It stays only where the block below is in one block
 * tag. It burns with flammability 40 and spread speed 60, lets mobs path through it as open space,
 * and its pick-block result is the MOREL item.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.RegistryObject;

public class MorelBlock extends LeafyBushBlock
{
    /**
     * In sixteenths of a block, a 4 x 8 x 4 cap from height 2 to 10 sits on a 2 x 2 stem two high.
     */
    private static final VoxelShape SHAPE_DEFAULT = Shapes.m_83110_(Block.m_49796_(6, 2, 6, 10, 10, 10), Block.m_49796_(7, 0, 7, 9, 2, 9));
    /**
     * Same cap, but the stem is cut to one sixteenth high and SHAPE_LEAF_LITTER from the parent is
     * added.
     */
    private static final VoxelShape SHAPE_LEAFY = Shapes.m_83124_(Block.m_49796_(6, 2, 6, 10, 10, 10), Block.m_49796_(7, 0, 7, 9, 1, 9), SHAPE_LEAF_LITTER);


    public MorelBlock(RegistryObject<Block> leafLitter)
    {
        super(BlockBehaviour.Properties.m_60944_(Material.f_76300_, MaterialColor.f_76372_).m_60918_(SoundType.f_56761_).m_60966_().m_60910_(), leafLitter);
    }

    /**
     * Always writes the leafy state from getLeafy() with update flag 3, whatever state pos
     * currently holds.
     */
    public void place(ServerLevel level, BlockPos pos) {
        level.m_7731_(pos, getLeafy(), 3);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
    {
        return state.m_61143_(LEAFY) ? SHAPE_LEAFY : SHAPE_DEFAULT;
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face)
    {
        return 40;
    }

    @Override
    public BlockPathTypes getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, Mob entity)
    {
        return BlockPathTypes.OPEN;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face)
    {
        return 60;
    }

    @Override
    public boolean m_6266_(BlockState groundState, BlockGetter worldIn, BlockPos pos)
    {
        return groundState.m_204336_(BlockTags.f_144274_);
    }

    @Override
    public boolean m_7898_(BlockState blockstate, LevelReader worldIn, BlockPos pos)
    {
        BlockPos blockpos = pos.m_7495_();
        BlockState groundState = worldIn.m_8055_(blockpos);
        // Reads the block below pos and hands it, with that block's position, to m_6266_, so the
        // tag test there decides the result.
        return m_6266_(groundState, worldIn, blockpos);
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player)
    {
        return new ItemStack((ItemLike) HITCItems.MOREL.get());
    }
}
