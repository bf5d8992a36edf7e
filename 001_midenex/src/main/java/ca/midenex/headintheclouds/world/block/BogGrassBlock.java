/*
 * Defines a single-block bog grass in two sizes, chosen by the isShort constructor flag. A SILTY
 * state flag is set at placement from whether the block below is in the bog grass silt tag. Its
 * outline is a box whose height depends on size, shifted by the state's per-position offset. Bone
 * meal is always accepted: the short form is replaced by BOG_GRASS's default state, while the
 * other form becomes TALL_BOG_GRASS through TallBogGrassBlock.placeAt. The fire and pathing hooks
 * give fixed values.
 */
package ca.midenex.headintheclouds.world.block;

import ca.midenex.headintheclouds.init.HITCBlocks;
import ca.midenex.headintheclouds.registry.HITCBlockProperties;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IForgeShearable;

public class BogGrassBlock extends BushBlock implements BonemealableBlock, IForgeShearable
{
    public static final BooleanProperty SILTY = HITCBlockProperties.SILTY;
    public static final TagKey<Block> SILT = HITCTags.BOG_GRASS_SILT;
    /**
     * Fixed per instance; it picks both the outline height and which block growth produces.
     */
    private final boolean isShort;

    public BogGrassBlock(BlockBehaviour.Properties properties, boolean isShort)
    {
        super(properties);
        // Starts unsilted; this class reads the ground for SILTY only when the block is placed.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(SILTY, false));
        this.isShort = isShort;
    }
    
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> p_57099_)
    {
        p_57099_.m_61104_(SILTY);
    }
    
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext)
    {
        // Reads the block under the clicked position: grass placed on a block in the SILT tag gets
        // SILTY true, and any other ground gives false.
        return m_49966_().m_61124_(SILTY, pContext.m_43725_().m_8055_(pContext.m_8083_().m_7495_()).m_204336_(SILT));
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        // The offset comes from the state and position, so each tuft's box follows its drawn
        // position; the box is rebuilt on every call.
        Vec3 offset = state.m_60824_(level, pos);
        // Short grass spans 2 to 14 horizontally and 0 to 3 high, and taller grass spans 0 to 12
        // high, both in sixteenths of a block.
        return this.isShort ? m_49796_(2.0D, 0.0D, 2.0D, 14.0D, 3.0D, 14.0D).m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_) :
                m_49796_(2.0D, 0.0D, 2.0D, 14.0D, 12.0D, 14.0D).m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
    }

    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext useContext)
    {
        // Compares the held item with this block's item: any other item may replace the grass, and
        // its own item may not.
        return useContext.m_43722_().m_41720_() != this.m_5456_();
    }
    
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face)
    {
        return 100;
    }

    public BlockPathTypes getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, Mob entity)
    {
        return BlockPathTypes.OPEN;
    }

    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face)
    {
        return 60;
    }

    public boolean m_7370_(BlockGetter p_50898_, BlockPos p_50899_, BlockState p_50900_, boolean p_50901_)
    {
        // True for every getter, position, state and flag; the space checks happen only in
        // m_214148_.
        return true;
    }

    public boolean m_214167_(Level pLevel, RandomSource pRandom, BlockPos pPos, BlockState pState)
    {
        // True for every input; the random source is not consulted.
        return true;
    }

    public void m_214148_(ServerLevel pLevel, RandomSource pRandom, BlockPos pPos, BlockState pState)
    {
        if (this.isShort)
        {
            // The new state is BOG_GRASS's default one, not anything derived from pState.
            BlockState blockstate = (HITCBlocks.BOG_GRASS.get()).m_49966_();
            // The new state must survive at pPos and the position above must be empty; if either
            // check fails, nothing changes.
            if (blockstate.m_60710_(pLevel, pPos) && pLevel.m_46859_(pPos.m_7494_()))
            {
                pLevel.m_7731_(pPos, blockstate, 2);
            }
        }
        else
        {
            // The cast requires TALL_BOG_GRASS to be a DoublePlantBlock; any other type throws
            // ClassCastException here.
            DoublePlantBlock doubleplantblock = (DoublePlantBlock) HITCBlocks.TALL_BOG_GRASS.get();
            if (doubleplantblock.m_49966_().m_60710_(pLevel, pPos) && pLevel.m_46859_(pPos.m_7494_()))
            {
                // Placing the two halves is handed to TallBogGrassBlock.placeAt with the default
                // state and flag 2.
                TallBogGrassBlock.placeAt(pLevel, doubleplantblock.m_49966_(), pPos, 2);
            }
        }
    }

}
