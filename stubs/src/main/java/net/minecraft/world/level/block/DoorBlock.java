// Stand-in for Minecraft's DoorBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

public class DoorBlock extends Block {
    public static final DirectionProperty f_52726_ = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty f_52727_ = BlockStateProperties.f_61446_;
    public static final BooleanProperty f_52729_ = BlockStateProperties.f_61448_;
    public static final EnumProperty<DoubleBlockHalf> f_52730_ = BlockStateProperties.f_61401_;
    private final BlockSetType type;

    public DoorBlock(Properties properties, BlockSetType type) {
        super(properties);
        this.type = type;
        m_49959_(f_49792_.m_61090_().m_61124_(f_52726_, Direction.NORTH).m_61124_(f_52727_, false).m_61124_(f_52729_, false).m_61124_(f_52730_, DoubleBlockHalf.LOWER));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Opens even doors whose set type forbids hand opening and plays no sound; Minecraft
        // returns PASS for those.
        BlockState toggled = state.m_61122_(f_52727_);
        level.m_7731_(pos, toggled, 10);
        BlockPos other = state.m_61143_(f_52730_) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
        BlockState otherState = level.m_8055_(other);
        // Sets the other half directly, because this stub has no neighbour update to copy the
        // state across as Minecraft's door does.
        if (otherState.m_60713_(this)) {
            level.m_7731_(other, otherState.m_61124_(f_52727_, toggled.m_61143_(f_52727_)), 10);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52730_, f_52726_, f_52727_, f_52729_);
    }
}
