// Stand-in for Minecraft's ChestBlock: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ChestBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {
    public static final DirectionProperty f_51478_ = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<ChestType> f_51479_ = EnumProperty.m_61587_("type", ChestType.class);
    public static final BooleanProperty f_51480_ = BlockStateProperties.f_61362_;
    protected final Supplier<BlockEntityType<? extends ChestBlockEntity>> f_51485_;

    public ChestBlock(Properties properties, Supplier<BlockEntityType<? extends ChestBlockEntity>> blockEntityType) {
        super(properties);
        this.f_51485_ = blockEntityType;
        m_49959_(f_49792_.m_61090_().m_61124_(f_51478_, Direction.NORTH).m_61124_(f_51479_, ChestType.SINGLE).m_61124_(f_51480_, false));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return f_51485_.get().m_155264_(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Opens only this block's own menu; Minecraft merges a double chest into one menu and
        // refuses when the lid is blocked.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof MenuProvider menu) {
            player.m_5893_(menu);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The single-chest shape is used even for double-chest halves, which Minecraft shapes
        // differently.
        return m_49796_(1, 0, 1, 15, 14, 15);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        boolean water = context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_;
        // Always places a single chest, whereas Minecraft joins a same-facing neighbour into a
        // double chest unless the player sneaks.
        return m_49966_().m_61124_(f_51478_, context.m_8125_().m_122424_()).m_61124_(f_51480_, water);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(f_51480_) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_51478_, f_51479_, f_51480_);
    }
}
