/*
 * Provides a small directional attachment that is kept only while a supporting block backs it.
 * FACING comes from the clicked face at placement. It selects one of six precomputed boxes and
 * names the support as the neighbour on the opposite side. When that neighbour changes and no
 * longer carries the SAFE_BRAMBLE tag, the block turns into Blocks.f_50016_'s default state. It
 * reports itself to Forge as a plains plant, and it breaks instead of moving when a piston pushes
 * it.
 */
package ca.midenex.headintheclouds.world.block.bramble;

import ca.midenex.headintheclouds.registry.HITCTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;

public class BrambleAttachmentBlock extends Block implements IPlantable, IBramble 
{

    public static final EnumProperty<Direction> FACING = BlockStateProperties.f_61372_;

    /**
     * These boxes are built per instance from the constructor's sizes, so different attachment
     * blocks can share this class at different dimensions.
     */
    protected final VoxelShape northAabb;
    protected final VoxelShape southAabb;
    protected final VoxelShape eastAabb;
    protected final VoxelShape westAabb;
    protected final VoxelShape upAabb;
    protected final VoxelShape downAabb;

    /**
     * length is how far the box reaches out from the support, and width is the inset from each of
     * the other four sides, both in sixteenths of a block. For length 6 and width 4, upAabb spans
     * 4 to 12 in x and z and 0 to 6 in y.
     */
    public BrambleAttachmentBlock(Properties properties, int length, int width) 
    {
        super(properties);

        // One shape per facing, anchored against the supporting side
        this.upAabb = Block.m_49796_(width, 0, width, 16 - width, length, 16 - width);
        this.downAabb = Block.m_49796_(width, 16 - length, width, 16 - width, 16, 16 - width);

        this.northAabb = Block.m_49796_(width, width, 16 - length, 16 - width, 16 - width, 16);
        this.southAabb = Block.m_49796_(width, width, 0, 16 - width, 16 - width, length);

        this.eastAabb = Block.m_49796_(0, width, width, length, 16 - width, 16 - width);
        this.westAabb = Block.m_49796_(16 - length, width, width, 16, 16 - width, 16 - width);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos position, CollisionContext extra)
    {
        Direction direction = state.m_61143_(FACING);
        // Every facing maps to a stored box, so no shape is built per call.
        switch(direction)
        {
            case NORTH:
                return this.northAabb;
            case SOUTH:
                return this.southAabb;
            case EAST:
                return this.eastAabb;
            case WEST:
                return this.westAabb;
            case DOWN:
                return this.downAabb;
            case UP:
            default:
                // UP shares its branch with default, so any other value also gets the
                // floor-anchored box.
                return this.upAabb;
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        super.m_7926_(builder);
        // FACING has to be registered here before m_5573_ or the shape switch can read it.
        builder.m_61104_(FACING);
    }
    
    /**
     * What to do with this block when a neighbouring block changes
     */
    @Override
    public BlockState m_7417_(BlockState thisState, Direction otherDirection, BlockState otherState, LevelAccessor level, BlockPos thisPos, BlockPos otherPos) 
    {
        // If it's not supported anymore
        if (otherDirection == thisState.m_61143_(FACING).m_122424_() && !this.m_7898_(thisState, level, thisPos))
            return Blocks.f_50016_.m_49966_();
        
        // Otherwise leave without updating
        return thisState;
    }

    /**
     * Brambles are treated as a simple plant
     */
    public static final PlantType BRAMBLE = PlantType.PLAINS;
    @Override
    public PlantType getPlantType(BlockGetter world, BlockPos pos) 
    {
        // The answer ignores world and pos, so every attachment reports the same type.
        return BRAMBLE;
    }
    
    /**
     * Faces the attachment toward the clicked face
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext placer)
    {
        // The clicked face becomes FACING, which makes the clicked block the support.
        return this.m_49966_().m_61124_(FACING, placer.m_43719_());
    }

    /**
     * Does this block have a valid support?
     * @return Whether the supporting block is a safe bramble block
     */
    @Override
    public boolean m_7898_(BlockState thisState, LevelReader level, BlockPos thisPosition)
    {
        // For example, with FACING set to NORTH this reads the neighbour to the south, the side
        // northAabb is pressed against. Any neighbour without the tag fails.
        return level.m_8055_(thisPosition.m_121945_(thisState.m_61143_(FACING).m_122424_())).m_204336_(HITCTags.SAFE_BRAMBLE);
    }

    @Override
    public BlockState getPlant(BlockGetter world, BlockPos pos) 
    {
        // Returns whatever state is stored at pos, which is not necessarily this block.
        return world.m_8055_(pos);
    }

    @Override
    public PushReaction getPistonPushReaction(BlockState state) 
    {
        // Pistons break the attachment rather than carrying it away from its support.
        return PushReaction.DESTROY;
    }

}
