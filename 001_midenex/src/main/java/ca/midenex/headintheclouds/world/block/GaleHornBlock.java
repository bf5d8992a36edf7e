/*
 * A horizontally facing block whose outline is built for each facing from a fixed set of boxes.
 * FACING is registered in m_7926_, defaults to NORTH in the constructor and is set from the
 * placement context in m_5573_. m_6843_ and m_6943_ turn FACING, so rotated or mirrored copies
 * keep the outline aligned. m_6227_ returns a result without changing any state.
 */
package ca.midenex.headintheclouds.world.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GaleHornBlock extends Block {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public GaleHornBlock() {
        super(BlockBehaviour.Properties.m_60944_(Material.f_76320_, MaterialColor.f_76406_).m_60918_(SoundType.f_56736_)
                .m_60913_(1.5f, 3F).m_60955_().m_60924_((bs, br, bp) -> false));
        // The starting facing is NORTH; m_5573_ replaces it when the block is placed.
        this.m_49959_((BlockState) ((BlockState) this.f_49792_.m_61090_()).m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    /**
     * Each case unions the same central column (x and z 4 to 12, height 0 to 14) with a low
     * 10-wide base on one side and two small top pieces on the opposite side, using values from 0
     * to 16. Example: NORTH puts the base at z 0 to 4 with the top pieces reaching z 16, while
     * EAST moves the base to x 12 to 16 with the top pieces toward x 0.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return switch (state.m_61143_(FACING)) {
            case NORTH -> Shapes.m_83124_(m_49796_(4, 0, 4, 12, 14, 12),
                    new VoxelShape[] { m_49796_(3, 0, 0, 13, 10, 4),
                            m_49796_(7, 14, 12, 9, 16, 16),
                            m_49796_(5, 14, 6, 11, 16, 12) });
            case EAST -> Shapes.m_83124_(m_49796_(4, 0, 4, 12, 14, 12),
                    new VoxelShape[] { m_49796_(12, 0, 3, 16, 10, 13),
                            m_49796_(0, 14, 7, 4, 16, 9),
                            m_49796_(4, 14, 5, 10, 16, 11) });
            case WEST -> Shapes.m_83124_(m_49796_(4, 0, 4, 12, 14, 12),
                    new VoxelShape[] { m_49796_(0, 0, 3, 4, 10, 13),
                            m_49796_(12, 14, 7, 16, 16, 9),
                            m_49796_(6, 14, 5, 12, 16, 11) });
            // The default arm covers every FACING value not named above and mirrors NORTH along z:
            // the base sits at z 12 to 16 and the top pieces reach down to z 0.
            default -> Shapes.m_83124_(m_49796_(4, 0, 4, 12, 14, 12),
                    new VoxelShape[] { m_49796_(3, 0, 12, 13, 10, 16),
                            m_49796_(7, 14, 0, 9, 16, 4),
                            m_49796_(5, 14, 4, 11, 16, 10) });
        };
    }

    /**
     * Without this registration, reading or setting FACING on any of this block's states would
     * fail.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[] { FACING });
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return (BlockState) this.m_49966_().m_61124_(FACING, context.m_8125_());
    }

    /**
     * Rotation and mirroring only move FACING, so the outline from m_5940_ follows along.
     */
    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return (BlockState) state.m_61124_(FACING, rot.m_55954_((Direction) state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_((Direction) state.m_61143_(FACING)));
    }

    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 5;
    }

    public PushReaction m_5537_(BlockState state) {
        return PushReaction.IGNORE;
    }

    /**
     * Both outcomes are accepted results. The branch on level.f_46443_ only picks which one is
     * returned, and no block state or world data changes.
     */
    @Override
    public InteractionResult m_6227_(BlockState blockstate, Level level, BlockPos pos, Player entity,
            InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) {
            return InteractionResult.CONSUME;
        } else {
            return InteractionResult.SUCCESS;
        }
    }
}
