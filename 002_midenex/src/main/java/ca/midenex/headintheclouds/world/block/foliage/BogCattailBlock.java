/*
 * A two-block-tall waterloggable plant that accepts ground tagged GROWABLE_CATTAIL, or ground that
 * has the same fluid as its waterlogged state above it and that the parent also accepts. The lower
 * half checks the block beneath it through m_6266_, while the upper half defers to the parent's
 * rule. Placement wraps the parent's state with m_182453_. The WATERLOGGED flag decides the
 * reported fluid and adds a fluid call on neighbour updates. It also fixes flammability, fire
 * spread speed, path type and plant type.
 */
package ca.midenex.headintheclouds.world.block.foliage;

import ca.midenex.headintheclouds.registry.HITCTags;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.PlantType;

public class BogCattailBlock extends DoublePlantBlock implements SimpleWaterloggedBlock {
    /**
     * Coordinates 3 to 13 and 0 to 16 give a column 10 wide and 16 tall, centred in the block.
     */
    private static final VoxelShape SHAPE = m_49796_(3D, 0.0D, 3D, 13D, 16D, 13D);
 
    private static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    private static final TagKey<Block> CAN_PLACE = HITCTags.GROWABLE_CATTAIL;
   
    public BogCattailBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state sets the two properties registered in m_7926_: the LOWER half and not
        // waterlogged.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(DoublePlantBlock.f_52858_, DoubleBlockHalf.LOWER).m_61124_(WATERLOGGED, false));
    }
    
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
       return SHAPE;
    }
    
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
       BlockState blockstate = super.m_5573_(context);
       // A null from the parent is passed through, so m_182453_ only runs on a real state.
       return blockstate != null ? this.m_182453_(context.m_43725_(), context.m_8083_(), blockstate) : null;
    }
    
    public FluidState m_5888_(BlockState blockState) {
        // Only the WATERLOGGED flag decides the fluid; the half does not matter.
        return blockState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(blockState);
    }

    public BlockState m_7417_(BlockState blockState, Direction direction, BlockState otherBlockstate, LevelAccessor worldIn, BlockPos pos, BlockPos otherPos) {
        // The call on worldIn with Fluids.f_76193_ and its m_6718_ value runs before the parent's
        // result is computed, so it happens whatever state the parent returns.
        if (blockState.m_61143_(WATERLOGGED)) {
            worldIn.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(worldIn));
        }

        return super.m_7417_(blockState, direction, otherBlockstate, worldIn, pos, otherPos);
    }
    
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> stateDefBuilder) {
        stateDefBuilder.m_61104_(DoublePlantBlock.f_52858_, WATERLOGGED);
    }
    
    protected boolean m_6266_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // Because && binds tighter than ||, this reads as tag || (fluid above && parent). A tagged
        // block is accepted without the parent check. An untagged block needs Fluids.f_76193_ in
        // the position above it, which is the lower half's own spot when called from m_7898_, and
        // also the parent's approval.
        return (state.m_204336_(CAN_PLACE)) || (worldIn.m_6425_(pos.m_7494_()).m_164512_(Fluids.f_76193_)) && super.m_6266_(state, worldIn, pos);
    };
    
    public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
        // The upper half uses only the parent's rule; the ground rule above applies to the lower
        // half alone.
        if (state.m_61143_(DoublePlantBlock.f_52858_) == DoubleBlockHalf.UPPER) {
           return super.m_7898_(state, worldIn, pos);
        } else {
            // For the lower half, the block directly beneath is the ground tested by m_6266_.
            BlockPos blockpos = pos.m_7495_();
            BlockState blockstate = worldIn.m_8055_(blockpos);
            return this.m_6266_(blockstate, worldIn, blockpos);
        }
    }
    
    @Override
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
       return 100;
    }
    
    @Override
    public BlockPathTypes getBlockPathType(BlockState state, BlockGetter world, BlockPos pos, Mob entity) {
       return BlockPathTypes.OPEN;
    }
    
    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
       return 60;
    }
    
    
    public PlantType getPlantType(BlockGetter world, BlockPos pos) {
       return PlantType.PLAINS;
    }
}
