// Stand-in for Minecraft's LanternBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LanternBlock extends Block implements SimpleWaterloggedBlock {
    public static final BooleanProperty f_153459_ = BlockStateProperties.f_61435_;
    public static final BooleanProperty f_153460_ = BlockStateProperties.f_61362_;

    public LanternBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_153459_, false).m_61124_(f_153460_, false));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Each shape is one 6-wide box here; Minecraft's lantern adds a narrower 4-wide top,
        // spanning 6 to 10 on x and z.
        return state.m_61143_(f_153459_) ? m_49796_(5, 1, 5, 11, 10, 11) : m_49796_(5, 0, 5, 11, 9, 11);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_153459_, f_153460_);
    }
}
