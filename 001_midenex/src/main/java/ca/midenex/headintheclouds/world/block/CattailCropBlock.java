/*
 * Defines a cattail crop that builds on LeafyBushBlock and survives only on SHALLOW_MIRY_FARMLAND.
 * The leaf litter block passed to the constructor goes to the parent. The outline depends on the
 * inherited LEAFY flag: when it is set, SHAPE_LEAF_LITTER is added to a centred column. place
 * writes the leafy state into a server level, and picking the crop yields a BOG_CATTAIL item.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.init.HITCItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.RegistryObject;

public class CattailCropBlock extends LeafyBushBlock
{
    private static final VoxelShape SHAPE_DEFAULT = m_49796_(3, 0, 3, 13, 16, 13);
    /**
     * The union of the column and SHAPE_LEAF_LITTER, built once and returned whenever LEAFY is
     * true.
     */
    private static final VoxelShape SHAPE_LEAFY = Shapes.m_83110_(SHAPE_DEFAULT, SHAPE_LEAF_LITTER);
    /**
     * Resolved with get() on each ground check rather than when the class loads.
     */
    private static final RegistryObject<Block> FARMLAND = HITCBlocks.SHALLOW_MIRY_FARMLAND;

    public CattailCropBlock(RegistryObject<Block> leafLitter)
    {
        // The properties are fixed here rather than taken from the caller: among them are two
        // always-true predicates and a value of 6 for every state. leafLitter is forwarded to the
        // parent.
        super(BlockBehaviour.Properties.m_60944_(Material.f_76300_, MaterialColor.f_76420_).m_60918_(SoundType.f_56740_).m_60982_((bs, br, bp) -> true).m_60991_((bs, br, bp) -> true)
                .m_60953_((state) -> 6).m_60966_().m_60910_(), leafLitter);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return state.m_61143_(LEAFY) ? SHAPE_LEAFY : SHAPE_DEFAULT;
    }

    public boolean m_6266_(BlockState groundState, BlockGetter truncatedLevel, BlockPos pos)
    {
        // Only this exact farmland block passes; no tag or water condition is considered.
        return groundState.m_60713_(FARMLAND.get());
    }

    public void place(ServerLevel level, BlockPos pos)
    {
        // Writes getLeafy()'s state with flag 3, replacing whatever is at pos without running the
        // survival check.
        level.m_7731_(pos, this.getLeafy(), 3);
    }
    
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos)
    {
        // Always judges the block directly below, so a crop whose ground stops being the farmland
        // fails here.
        BlockPos blockPos = pos.m_7495_();
        BlockState groundState = level.m_8055_(blockPos);
        return m_6266_(groundState, level, blockPos);
    }

    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face)
    {
        return 100;
    }

    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face)
    {
        return 60;
    }

    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player)
    {
        // Picking the crop gives BOG_CATTAIL, not an item for this block.
        return new ItemStack(HITCItems.BOG_CATTAIL.get());
    }
}
